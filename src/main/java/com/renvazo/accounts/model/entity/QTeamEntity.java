/*
 * Querydsl path model for TeamEntity: teams matches the defaultVariableName in TeamEntity's
 * @Config, and each mapped field there has a typed path here. Every constructor chains to the
 * three-argument one, which passes the PathInits to EntityPathBase and creates account only when
 * they include it.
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
 * QTeamEntity is a Querydsl query type for TeamEntity
 */
public class QTeamEntity extends EntityPathBase<TeamEntity> {

	private static final long serialVersionUID = 1095232921L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QTeamEntity teams = new QTeamEntity("teams");

	public final QAccountsEntity account;

	/**
	 * A plain number path, since TeamEntity stores the cost centre id as a column rather than a
	 * relation, so reaching a cost centre needs an explicit join condition or an id comparison.
	 */
	public final NumberPath<Long> costCentreId = createNumber("costCentreId", Long.class);

	public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final StringPath description = createString("description");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath name = createString("name");

	public final StringPath status = createString("status");

	public final NumberPath<Long> updatedBy = createNumber("updatedBy", Long.class);

	public final DateTimePath<java.util.Date> updatedTime = createDateTime("updatedTime", java.util.Date.class);

	public QTeamEntity(String variable) {
		this(TeamEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QTeamEntity(Path<? extends TeamEntity> path) {
		// Keeps the type of the given path and picks the inits from its metadata.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QTeamEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QTeamEntity(PathMetadata metadata, PathInits inits) {
		this(TeamEntity.class, metadata, inits);
	}

	public QTeamEntity(Class<? extends TeamEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.account = inits.isInitialized("account") ? new QAccountsEntity(forProperty("account"), inits.get("account"))
				: null;
	}

}
