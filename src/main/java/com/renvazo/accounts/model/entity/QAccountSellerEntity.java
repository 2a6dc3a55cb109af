/*
 * Describes AccountSellerEntity for Querydsl queries, with id and userId as typed paths and a
 * nested account path of type QAccountsEntity. The constructors chain into the last one, which
 * builds the account path only when the PathInits mark it as initialized.
 */
package com.renvazo.accounts.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAccountSellerEntity is a Querydsl query type for AccountSellerEntity
 */
public class QAccountSellerEntity extends EntityPathBase<AccountSellerEntity> {

	private static final long serialVersionUID = 83359978L;

	/**
	 * Applies when a constructor is called without explicit inits.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root instance; its name "accountSellerEntity" serves as the query alias.
	 */
	public static final QAccountSellerEntity accountSellerEntity = new QAccountSellerEntity("accountSellerEntity");

	public final QAccountsEntity account;

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath userId = createString("userId");

	public QAccountSellerEntity(String variable) {
		this(AccountSellerEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QAccountSellerEntity(Path<? extends AccountSellerEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QAccountSellerEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QAccountSellerEntity(PathMetadata metadata, PathInits inits) {
		this(AccountSellerEntity.class, metadata, inits);
	}

	public QAccountSellerEntity(Class<? extends AccountSellerEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Builds account only when the inits allow it, passing down the inits scoped to account.
		// Otherwise the field is null, and dereferencing it while building a query throws
		// NullPointerException.
		this.account = inits.isInitialized("account") ? new QAccountsEntity(forProperty("account"), inits.get("account"))
				: null;
	}

}
