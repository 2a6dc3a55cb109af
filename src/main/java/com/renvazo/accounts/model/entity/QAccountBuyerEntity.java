/*
 * Describes AccountBuyerEntity for Querydsl queries, exposing id, teamId and userId as typed paths
 * and the account link as a nested QAccountsEntity. Every constructor funnels into the last one,
 * which uses the PathInits to decide whether the nested account path is built.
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
 * QAccountBuyerEntity is a Querydsl query type for AccountBuyerEntity
 */
public class QAccountBuyerEntity extends EntityPathBase<AccountBuyerEntity> {

	private static final long serialVersionUID = 1304597966L;

	/**
	 * DIRECT2 sets how deeply nested entity paths are built when a caller passes no inits of its
	 * own.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root instance; its variable name "accountbuyer" serves as the alias in queries built
	 * from it.
	 */
	public static final QAccountBuyerEntity accountbuyer = new QAccountBuyerEntity("accountbuyer");

	public final QAccountsEntity account;

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final NumberPath<Long> teamId = createNumber("teamId", Long.class);

	public final StringPath userId = createString("userId");

	public QAccountBuyerEntity(String variable) {
		this(AccountBuyerEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QAccountBuyerEntity(Path<? extends AccountBuyerEntity> path) {
		// Chooses the inits for this path from its metadata, with INITS as the root setting.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QAccountBuyerEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QAccountBuyerEntity(PathMetadata metadata, PathInits inits) {
		this(AccountBuyerEntity.class, metadata, inits);
	}

	public QAccountBuyerEntity(Class<? extends AccountBuyerEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// The account path is built only when the inits mark it as initialized, and it receives
		// the inits scoped to account. Otherwise the field stays null, and a query that reaches
		// through it throws NullPointerException.
		this.account = inits.isInitialized("account") ? new QAccountsEntity(forProperty("account"), inits.get("account"))
				: null;
	}

}
