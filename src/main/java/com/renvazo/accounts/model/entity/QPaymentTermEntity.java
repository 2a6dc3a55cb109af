/*
 * Querydsl path model for PaymentTermEntity, with paymentterms as the root alias and typed paths
 * for id, name and term. The constructors end in the three-argument one, which builds the
 * collection path only when the inits include collection.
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
 * QPaymentTermEntity is a Querydsl query type for PaymentTermEntity
 */
public class QPaymentTermEntity extends EntityPathBase<PaymentTermEntity> {

	private static final long serialVersionUID = -1514829387L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QPaymentTermEntity paymentterms = new QPaymentTermEntity("paymentterms");

	/**
	 * Null unless the inits mark collection; dereferencing it otherwise throws
	 * NullPointerException.
	 */
	public final QCollectionsEntity collection;

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath name = createString("name");

	public final StringPath term = createString("term");

	public QPaymentTermEntity(String variable) {
		this(PaymentTermEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPaymentTermEntity(Path<? extends PaymentTermEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPaymentTermEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPaymentTermEntity(PathMetadata metadata, PathInits inits) {
		this(PaymentTermEntity.class, metadata, inits);
	}

	public QPaymentTermEntity(Class<? extends PaymentTermEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Unlike the account paths in the other query types here, the nested path gets only its
		// metadata and not inits.get("collection"), so its own nested properties follow whatever
		// its single-argument constructor picks.
		this.collection = inits.isInitialized("collection") ? new QCollectionsEntity(forProperty("collection")) : null;
	}

}
