/*
 * Collection attributes, listed page by page or fetched by name.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.CollectionAttributesEntity;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;

public interface CollectionAttributesRepository extends CrudRepository<CollectionAttributesEntity, Long> {

	Page<CollectionAttributesEntity> findAll(Pageable pageable);

	/**
	 * Returns an empty Optional when no attribute has this name.
	 */
	Optional<CollectionAttributesEntity> findByName(String name);


}
