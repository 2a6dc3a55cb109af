/*
 * Collections scoped to a business id, with a paged Specification search, lookups by id and
 * business id, and a duplicate-name check.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.CollectionsEntity;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface CollectionsRepository extends  JpaRepository<CollectionsEntity, Long>, QuerydslPredicateExecutor<CollectionsEntity>  {
	
	Page<CollectionsEntity> findAll(Specification<CollectionsEntity> spec, Pageable pageable);

	Optional<CollectionsEntity> findByIdAndBussinessId(long id, long bussinessId);

	boolean existsByIdAndBussinessId(long id, long bussinessId);

	/**
	 * The name match ignores case, so "Retail" counts as taken when "retail" already exists under
	 * the same business id.
	 */
	boolean existsByNameIgnoreCaseAndBussinessId(String name, long bussinessId);

}
