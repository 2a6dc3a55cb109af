/*
 * Querydsl query type for AddressesEntity, in which each public field is a typed path to one
 * entity property for building type-checked predicates and orderings. The shared instance
 * addresses serves as the usual root. The account reference is a nested QAccountsEntity, and
 * whether it is created depends on the PathInits passed down the constructor chain. Every
 * constructor ends in the three-argument one, which builds the simple paths through the base class
 * and then decides whether to create account.
 */
package com.renvazo.accounts.model.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAddressesEntity is a Querydsl query type for AddressesEntity
 */
public class QAddressesEntity extends EntityPathBase<AddressesEntity> {

	private static final long serialVersionUID = -1356784401L;

	/**
	 * DIRECT2 initializes references two levels deep, so addresses.account and that account path's
	 * own direct references exist without further setup.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root instance with the variable name addresses; a query that needs a second alias of
	 * this entity creates another instance through the String constructor.
	 */
	public static final QAddressesEntity addresses = new QAddressesEntity("addresses");

	/**
	 * Null when the inits in force do not cover account; the simple paths below are created in
	 * every case.
	 */
	public final QAccountsEntity account;

	/**
	 * Each string passed to createString, createNumber, createBoolean or createDateTime names the
	 * AddressesEntity property that the path refers to.
	 */
	public final StringPath city = createString("city");

	public final StringPath country = createString("country");

	public final StringPath county = createString("county");

	public final NumberPath<Long> createdBy = createNumber("createdBy", Long.class);

	public final DateTimePath<java.util.Date> createdTime = createDateTime("createdTime", java.util.Date.class);

	public final StringPath email = createString("email");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final BooleanPath isDefault = createBoolean("isDefault");

	public final StringPath name = createString("name");

	public final StringPath phone = createString("phone");

	public final StringPath state = createString("state");

	public final StringPath street1 = createString("street1");

	public final StringPath street2 = createString("street2");

	public final StringPath street3 = createString("street3");

	public final StringPath type = createString("type");

	public final NumberPath<Long> updatedBy = createNumber("updatedBy", Long.class);

	public final DateTimePath<java.util.Date> updatedTime = createDateTime("updatedTime", java.util.Date.class);

	public final BooleanPath validated = createBoolean("validated");

	public final StringPath zipCode = createString("zipCode");

	public QAddressesEntity(String variable) {
		this(AddressesEntity.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	/**
	 * Copies the type and metadata of an existing path; PathInits.getFor uses INITS when that
	 * metadata is a root.
	 */
	public QAddressesEntity(Path<? extends AddressesEntity> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QAddressesEntity(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QAddressesEntity(PathMetadata metadata, PathInits inits) {
		this(AddressesEntity.class, metadata, inits);
	}

	public QAddressesEntity(Class<? extends AddressesEntity> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// forProperty builds the metadata for account beneath this path, and inits.get passes the
		// nested part of the inits on to QAccountsEntity.
		this.account = inits.isInitialized("account") ? new QAccountsEntity(forProperty("account"), inits.get("account"))
				: null;
	}

}
