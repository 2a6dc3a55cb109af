/*
 * Querydsl path model for PaymentsEntity, exposing the id, payment ids, payment method and the
 * created and updated times as typed paths. The paymentsEntity constant is the root alias. Every
 * constructor ends in the three-argument one, which hands the PathInits to EntityPathBase and
 * builds account only when they include it.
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
 * QPaymentsEntity is a Querydsl query type for PaymentsEntity
 */
public class QPaymentsEntity extends EntityPathBase<PaymentsEntity> {

	private static final long serialVersionUID = 607434123L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * The root alias is "paymentsEntity", unlike the plural names of the other query types, so
	 * generated query text uses that variable.
	 */
	public static final QPaymentsEntity paymentsEntity = new QPaymentsEntity("paymentsEntity");

	/**
	 * Null when the inits omit account; reading through it then throws NullPointerException.
	 */
	public final QAccountsEntity account;

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath paymentId = createString("paymentId");

	public final StringPath paymentItemId = createString("paymentItemId");

	public final StringPath paymentMethod = createString("paymentMethod");

	/**
	 * Named updatedTime here, while the contract and cost centre models use updateTime; predicates
	 * must use the field name of this model.
	 */
	public final DateTimePath<java.util.Date> updatedTime = createDateTime("updatedTime", java.util.Date.class);

	public QPaymentsEntity(String variable) {
		this(PaymentsEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QPaymentsEntity(Path<? extends PaymentsEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QPaymentsEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QPaymentsEntity(PathMetadata metadata, PathInits inits) {
		this(PaymentsEntity.class, metadata, inits);
	}

	public QPaymentsEntity(Class<? extends PaymentsEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.account = inits.isInitialized("account") ? new QAccountsEntity(forProperty("account"), inits.get("account"))
				: null;
	}

}
