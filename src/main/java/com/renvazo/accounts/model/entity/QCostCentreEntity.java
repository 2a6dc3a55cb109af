/*
 * Querydsl path model for CostCentreEntity, with costcentres as the root alias and one typed path
 * per mapped property. Every constructor ends in the three-argument one, which hands the PathInits
 * to EntityPathBase and builds the account path only when the inits include it.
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
 * QCostCentreEntity is a Querydsl query type for CostCentreEntity
 */
public class QCostCentreEntity extends EntityPathBase<CostCentreEntity> {

	private static final long serialVersionUID = -1188460742L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Root alias "costcentres"; a query that refers to two cost centres at once needs a second
	 * instance with its own variable name.
	 */
	public static final QCostCentreEntity costcentres = new QCostCentreEntity("costcentres");

	/**
	 * Left null when the inits do not include account; code that navigates costcentres.account
	 * depends on DIRECT2 marking it at the root.
	 */
	public final QAccountsEntity account;

	public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath name = createString("name");

	public final StringPath status = createString("status");

	public final NumberPath<Long> updatedBy = createNumber("updatedBy", Long.class);

	public final DateTimePath<java.util.Date> updateTime = createDateTime("updateTime", java.util.Date.class);

	public QCostCentreEntity(String variable) {
		this(CostCentreEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QCostCentreEntity(Path<? extends CostCentreEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QCostCentreEntity(PathMetadata metadata) {
		// Chooses the inits from the metadata through PathInits.getFor, with INITS as the root
		// setting.
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QCostCentreEntity(PathMetadata metadata, PathInits inits) {
		this(CostCentreEntity.class, metadata, inits);
	}

	public QCostCentreEntity(Class<? extends CostCentreEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.account = inits.isInitialized("account") ? new QAccountsEntity(forProperty("account"), inits.get("account"))
				: null;
	}

}
