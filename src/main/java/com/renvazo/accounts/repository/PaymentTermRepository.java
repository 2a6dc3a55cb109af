/*
 * Payment terms grouped by collection: each is fetched or checked by id together with the
 * collection id, and a name check looks within one collection.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.PaymentTermEntity;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.CrudRepository;

public interface PaymentTermRepository extends CrudRepository<PaymentTermEntity, Long>, QuerydslPredicateExecutor<PaymentTermEntity> {
	
	Page<PaymentTermEntity> findAll(Specification<PaymentTermEntity> spec, Pageable pageable);

	Optional<PaymentTermEntity> findByIdAndCollectionId(long id, long collectionId);
	
	boolean existsByNameAndCollectionId(String name, long collectionId);
	
	boolean existsByIdAndCollectionId(long id, long collectionId);
	
	/**
	 * Loads the whole entity for the id, not only its name, and returns null when no term has that
	 * id.
	 */
	PaymentTermEntity findNameById(long id);

}
