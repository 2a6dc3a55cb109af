/*
 * Account types grouped by collection: each is fetched or checked by id together with the
 * collection id, and a name check looks within one collection.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.AccountTypesEntity;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.CrudRepository;

public interface AccountTypesRepository extends CrudRepository<AccountTypesEntity, Long>, QuerydslPredicateExecutor<AccountTypesEntity> {

	Page<AccountTypesEntity> findAll(Specification<AccountTypesEntity> spec, Pageable pageable);

	Optional<AccountTypesEntity> findByIdAndCollectionId(long id, long collectionId);
	
	boolean existsByIdAndCollectionId(long id, long collectionId);
	
	/**
	 * Loads the whole entity for the id, not only its name, and returns null when no type has that
	 * id.
	 */
	AccountTypesEntity findNameById(long id);

	/**
	 * True when the collection already holds a type with this name.
	 */
	boolean existsByCollectionIdAndName(long collectionId, String name);

}
