/*
 * Describes AccountTypesEntity for Querydsl queries, with id, name and description as typed paths
 * and a nested collection path of type QCollectionsEntity. The constructors chain into the last
 * one, which builds the collection path only when the PathInits mark it as initialized.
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
 * QAccountTypesEntity is a Querydsl query type for AccountTypesEntity
 */
public class QAccountTypesEntity extends EntityPathBase<AccountTypesEntity> {

	private static final long serialVersionUID = -1787084780L;

	/**
	 * Used whenever a constructor receives no inits of its own.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root instance; its name "accounttypes" serves as the query alias.
	 */
	public static final QAccountTypesEntity accounttypes = new QAccountTypesEntity("accounttypes");

	public final QCollectionsEntity collection;

	public final StringPath description = createString("description");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath name = createString("name");

	public QAccountTypesEntity(String variable) {
		this(AccountTypesEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QAccountTypesEntity(Path<? extends AccountTypesEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QAccountTypesEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QAccountTypesEntity(PathMetadata metadata, PathInits inits) {
		this(AccountTypesEntity.class, metadata, inits);
	}

	public QAccountTypesEntity(Class<? extends AccountTypesEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// The collection path uses the constructor that takes only a path, so the inits given here
		// are not passed on to QCollectionsEntity. When collection is not initialized, the field
		// is null.
		this.collection = inits.isInitialized("collection") ? new QCollectionsEntity(forProperty("collection")) : null;
	}

}
