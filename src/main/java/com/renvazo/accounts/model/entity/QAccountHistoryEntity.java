/*
 * Describes AccountHistoryEntity for Querydsl queries as flat typed paths for its id, account id,
 * type, summary, comments, creator id and creation time. It has no nested entity paths, so it
 * needs no PathInits, and each constructor passes the type and metadata straight to
 * EntityPathBase.
 */
package com.renvazo.accounts.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAccountHistoryEntity is a Querydsl query type for AccountHistoryEntity
 */
public class QAccountHistoryEntity extends EntityPathBase<AccountHistoryEntity> {

	private static final long serialVersionUID = 1893914095L;

	/**
	 * Shared root instance with the alias "accounthistory"; a query that refers to this entity
	 * twice needs a second instance with another name.
	 */
	public static final QAccountHistoryEntity accounthistory = new QAccountHistoryEntity("accounthistory");

	/**
	 * accountId is a plain number path, not a join, so a link to accounts has to compare it
	 * explicitly with QAccountsEntity.id.
	 */
	public final NumberPath<Long> accountId = createNumber("accountId", Long.class);

	public final StringPath comments = createString("comments");

	public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath summary = createString("summary");

	public final StringPath type = createString("type");

	public QAccountHistoryEntity(String variable) {
		super(AccountHistoryEntity.class, PathMetadataFactory.forVariable(variable));
	}

	public QAccountHistoryEntity(Path<? extends AccountHistoryEntity> path) {
		super(path.getType(), path.getMetadata());
	}

	public QAccountHistoryEntity(PathMetadata metadata) {
		super(AccountHistoryEntity.class, metadata);
	}

}
