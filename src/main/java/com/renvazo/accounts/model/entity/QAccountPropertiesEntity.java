/*
 * Describes AccountPropertiesEntity for Querydsl queries, with string paths for name and value, a
 * number path for id and a nested account path of type QAccountsEntity. The constructors chain
 * toward the one that takes a type, metadata and PathInits, and that one builds account only when
 * the inits ask for it. QAccountsEntity.properties uses this type for its list elements, so each
 * class refers to the other.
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
 * QAccountPropertiesEntity is a Querydsl query type for AccountPropertiesEntity
 */
public class QAccountPropertiesEntity extends EntityPathBase<AccountPropertiesEntity> {

    private static final long serialVersionUID = 1317768094L;

    /**
     * The String and PathMetadata constructors fall back on DIRECT2 when the caller gives no
     * inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance; its name "accountPropertiesEntity" serves as the query alias.
     */
    public static final QAccountPropertiesEntity accountPropertiesEntity = new QAccountPropertiesEntity("accountPropertiesEntity");

    public final QAccountsEntity account;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    public final StringPath value = createString("value");

    public QAccountPropertiesEntity(String variable) {
        this(AccountPropertiesEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAccountPropertiesEntity(Path<? extends AccountPropertiesEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAccountPropertiesEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAccountPropertiesEntity(PathMetadata metadata, PathInits inits) {
        this(AccountPropertiesEntity.class, metadata, inits);
    }

    public QAccountPropertiesEntity(Class<? extends AccountPropertiesEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Builds account only when the inits mark it as initialized, and hands it the inits scoped
        // to account. Otherwise the field is null, so paths such as account.name cannot be reached
        // from this instance.
        this.account = inits.isInitialized("account") ? new QAccountsEntity(forProperty("account"), inits.get("account")) : null;
    }

}
