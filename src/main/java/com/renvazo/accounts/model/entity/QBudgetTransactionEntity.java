/*
 * Describes BudgetTransactionEntity for Querydsl queries. It exposes the order id and date,
 * description, value, timestamps, and the budget, account and cost-centre ids as typed paths. It
 * also has a nested collection path of type QCollectionsEntity. The constructors chain into the
 * last one, which creates the collection path only when the PathInits mark it as initialized.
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

import java.math.BigInteger;

/**
 * QBudgetTransactionEntity is a Querydsl query type for BudgetTransactionEntity
 */
public class QBudgetTransactionEntity extends EntityPathBase<BudgetTransactionEntity> {

	private static final long serialVersionUID = -1630522377L;

	/**
	 * Applies when a constructor is called without explicit inits.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root instance; its name "budgetTransactionEntity" serves as the query alias.
	 */
	public static final QBudgetTransactionEntity budgetTransactionEntity = new QBudgetTransactionEntity(
			"budgetTransactionEntity");

	/**
	 * The account, budget and cost-centre ids are BigInteger paths while id is Long. Comparing
	 * them with a Long path such as QAccountsEntity.id therefore needs a BigInteger argument or a
	 * conversion.
	 */
	public final NumberPath<BigInteger> accountId = createNumber("accountId", BigInteger.class);

	public final NumberPath<BigInteger> budgetId = createNumber("budgetId", BigInteger.class);

	public final QCollectionsEntity collection;

	public final NumberPath<java.math.BigInteger> costcentreId = createNumber("costcentreId", java.math.BigInteger.class);

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final StringPath description = createString("description");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final DateTimePath<java.util.Date> orderDate = createDateTime("orderDate", java.util.Date.class);

	public final StringPath orderId = createString("orderId");

	/**
	 * The property is named updateTime, not updatedTime as in the account query types, so code
	 * that addresses it by name must use this spelling.
	 */
	public final DateTimePath<java.util.Date> updateTime = createDateTime("updateTime", java.util.Date.class);

	/**
	 * value is a Double path, so sums and comparisons over it follow floating-point arithmetic.
	 */
	public final NumberPath<Double> value = createNumber("value", Double.class);

	public QBudgetTransactionEntity(String variable) {
		this(BudgetTransactionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QBudgetTransactionEntity(Path<? extends BudgetTransactionEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QBudgetTransactionEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QBudgetTransactionEntity(PathMetadata metadata, PathInits inits) {
		this(BudgetTransactionEntity.class, metadata, inits);
	}

	public QBudgetTransactionEntity(Class<? extends BudgetTransactionEntity> type, PathMetadata metadata,
			PathInits inits) {
		super(type, metadata, inits);
		// Builds collection from the path alone, without passing down inits. The field is null
		// unless the inits mark collection as initialized.
		this.collection = inits.isInitialized("collection") ? new QCollectionsEntity(forProperty("collection")) : null;
	}

}
