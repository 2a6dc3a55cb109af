/*
 * Querydsl path model for ContractsEntity: each public field is a typed path used to build
 * predicates and orderings over one entity property, and contracts is the ready root alias. Every
 * constructor ends in the three-argument one. That constructor passes the PathInits to
 * EntityPathBase and then creates account only when those inits mark it. With DIRECT2 at the root,
 * contracts.account is built, so an expression such as contracts.account.id.eq(5L) works without
 * an explicit join variable.
 */
package com.renvazo.accounts.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QContractsEntity is a Querydsl query type for ContractsEntity
 */
public class QContractsEntity extends EntityPathBase<ContractsEntity> {

	private static final long serialVersionUID = 1764230419L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root alias named "contracts"; a query that refers to two contracts at once needs a
	 * second instance made with another variable name.
	 */
	public static final QContractsEntity contracts = new QContractsEntity("contracts");

	/**
	 * Null when the inits passed in do not mark account, so reading through it then throws
	 * NullPointerException.
	 */
	public final QAccountsEntity account;

	public final StringPath catalogId = createString("catalogId");

	public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final NumberPath<Double> creditLimit = createNumber("creditLimit", Double.class);

	/**
	 * Start and end times are numeric paths, not date paths, so they compare with numeric
	 * operators such as loe and goe, unlike createdTime and updateTime.
	 */
	public final NumberPath<Long> endTime = createNumber("endTime", Long.class);

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath merchNavigationId = createString("merchNavigationId");

	public final StringPath name = createString("name");

	public final StringPath paymentMethod = createString("paymentMethod");

	public final NumberPath<Long> paymentTermId = createNumber("paymentTermId", Long.class);

	public final StringPath priceListId = createString("priceListId");

	public final NumberPath<Long> startTime = createNumber("startTime", Long.class);

	public final StringPath status = createString("status");

	public final NumberPath<Long> updatedBy = createNumber("updatedBy", Long.class);

	public final DateTimePath<java.util.Date> updateTime = createDateTime("updateTime", java.util.Date.class);

	public QContractsEntity(String variable) {
		this(ContractsEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QContractsEntity(Path<? extends ContractsEntity> path) {
		// Takes the type from the given path, so a subclass path keeps its own type; the inits
		// come from PathInits.getFor on that path's metadata, with INITS as the root setting.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QContractsEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QContractsEntity(PathMetadata metadata, PathInits inits) {
		this(ContractsEntity.class, metadata, inits);
	}

	public QContractsEntity(Class<? extends ContractsEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Hands the account part of the inits down, so the nested path can in turn initialize its
		// own properties.
		this.account = inits.isInitialized("account") ? new QAccountsEntity(forProperty("account"), inits.get("account"))
				: null;
	}

}
