/*
 * Describes AccountsEntity for Querydsl queries. Scalar columns such as name, status, tax and
 * phone numbers and the audit fields are typed paths, and collection is a nested path. Sellers,
 * buyers, teams, addresses, contracts, cost centres, payments and properties are list paths. Each
 * list path yields an element query type such as QPaymentsEntity, so a filter can reach into child
 * rows through any() or get(index). The query types for sellers, buyers and properties each hold
 * an account path that points back to this class.
 */
package com.renvazo.accounts.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAccountsEntity is a Querydsl query type for AccountsEntity
 */
public class QAccountsEntity extends EntityPathBase<AccountsEntity> {

	private static final long serialVersionUID = -1407395666L;

	/**
	 * Used by the String and PathMetadata constructors when the caller gives no inits.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root instance; its name "accounts" serves as the query alias.
	 */
	public static final QAccountsEntity accounts = new QAccountsEntity("accounts");

	/**
	 * Each list is created with its own PathInits.DIRECT2, so its element query types get that
	 * depth whatever inits this instance was built with.
	 */
	public final ListPath<AccountSellerEntity, QAccountSellerEntity> accountSeller = this
			.<AccountSellerEntity, QAccountSellerEntity>createList("accountSeller", AccountSellerEntity.class,
					QAccountSellerEntity.class, PathInits.DIRECT2);

	public final StringPath accountSize = createString("accountSize");

	public final ListPath<AddressesEntity, QAddressesEntity> addressesEntity = this
			.<AddressesEntity, QAddressesEntity>createList("addressesEntity", AddressesEntity.class,
					QAddressesEntity.class, PathInits.DIRECT2);

	public final QCollectionsEntity collection;

	public final ListPath<ContractsEntity, QContractsEntity> contracts = this
			.<ContractsEntity, QContractsEntity>createList("contracts", ContractsEntity.class, QContractsEntity.class,
					PathInits.DIRECT2);

	public final ListPath<CostCentreEntity, QCostCentreEntity> costCenters = this
			.<CostCentreEntity, QCostCentreEntity>createList("costCenters", CostCentreEntity.class, QCostCentreEntity.class,
					PathInits.DIRECT2);

	public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final StringPath dunsNumber = createString("dunsNumber");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath name = createString("name");

	/**
	 * parentAccountId, like typeId further down, is a plain number rather than a nested path, so
	 * reaching a parent account or an account type means comparing ids explicitly.
	 */
	public final NumberPath<Long> parentAccountId = createNumber("parentAccountId", Long.class);

	public final ListPath<PaymentsEntity, QPaymentsEntity> paymentsEntity = this
			.<PaymentsEntity, QPaymentsEntity>createList("paymentsEntity", PaymentsEntity.class, QPaymentsEntity.class,
					PathInits.DIRECT2);

	public final StringPath phoneNumber = createString("phoneNumber");

	public final ListPath<AccountPropertiesEntity, QAccountPropertiesEntity> properties = this
			.<AccountPropertiesEntity, QAccountPropertiesEntity>createList("properties", AccountPropertiesEntity.class,
					QAccountPropertiesEntity.class, PathInits.DIRECT2);

	public final StringPath status = createString("status");

	public final StringPath taxNumber = createString("taxNumber");

	public final ListPath<TeamEntity, QTeamEntity> team = this.<TeamEntity, QTeamEntity>createList("team",
			TeamEntity.class, QTeamEntity.class, PathInits.DIRECT2);

	/**
	 * The elements of teamBuyerEntity are AccountBuyerEntity rows, queried through
	 * QAccountBuyerEntity.
	 */
	public final ListPath<AccountBuyerEntity, QAccountBuyerEntity> teamBuyerEntity = this
			.<AccountBuyerEntity, QAccountBuyerEntity>createList("teamBuyerEntity", AccountBuyerEntity.class,
					QAccountBuyerEntity.class, PathInits.DIRECT2);

	public final NumberPath<Long> typeId = createNumber("typeId", Long.class);

	public final NumberPath<Long> updatedBy = createNumber("updatedBy", Long.class);

	public final DateTimePath<java.util.Date> updatedTime = createDateTime("updatedTime", java.util.Date.class);

	public QAccountsEntity(String variable) {
		this(AccountsEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QAccountsEntity(Path<? extends AccountsEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QAccountsEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QAccountsEntity(PathMetadata metadata, PathInits inits) {
		this(AccountsEntity.class, metadata, inits);
	}

	public QAccountsEntity(Class<? extends AccountsEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// The collection path uses the constructor that takes only a path, so the inits passed
		// here do not reach QCollectionsEntity. When the inits leave collection uninitialized, the
		// field is null.
		this.collection = inits.isInitialized("collection") ? new QCollectionsEntity(forProperty("collection")) : null;
	}

}
