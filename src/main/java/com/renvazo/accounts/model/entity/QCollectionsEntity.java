/*
 * Querydsl query type for CollectionsEntity, exposing one typed path per property. None of its
 * paths is a nested entity path, so every constructor passes straight to EntityPathBase without
 * any PathInits.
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
 * QCollectionsEntity is a Querydsl query type for CollectionsEntity
 */
public class QCollectionsEntity extends EntityPathBase<CollectionsEntity> {

	private static final long serialVersionUID = -1946482271L;

	/**
	 * Shared root instance under the variable name collections; a query that joins two collections
	 * needs a second instance from the String constructor.
	 */
	public static final QCollectionsEntity collections = new QCollectionsEntity("collections");

	/**
	 * The path name must equal the entity's property name exactly, spelling included.
	 */
	public final NumberPath<Long> bussinessId = createNumber("bussinessId", Long.class);

	public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final StringPath description = createString("description");

	/**
	 * Ids are Long paths, so comparisons take Long values, for example collections.id.eq(5L).
	 */
	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath name = createString("name");

	public final StringPath status = createString("status");

	public final NumberPath<Long> updatedBy = createNumber("updatedBy", Long.class);

	public final DateTimePath<java.util.Date> updatedTime = createDateTime("updatedTime", java.util.Date.class);

	public QCollectionsEntity(String variable) {
		super(CollectionsEntity.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Reuses the type and metadata of an existing path, such as an alias.
	 */
	public QCollectionsEntity(Path<? extends CollectionsEntity> path) {
		super(path.getType(), path.getMetadata());
	}

	public QCollectionsEntity(PathMetadata metadata) {
		super(CollectionsEntity.class, metadata);
	}

}
