/*
 * Read access to account history records through JpaRepository, Querydsl predicates and a paged
 * Specification search.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.AccountHistoryEntity;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface AccountHistoryRepository extends JpaRepository<AccountHistoryEntity, Long>, QuerydslPredicateExecutor<AccountHistoryEntity>  {

	/**
	 * Applies the given Specification as the filter and returns one page, with page number, size
	 * and sort taken from pageable.
	 */
	Page<AccountHistoryEntity> findAll(Specification<AccountHistoryEntity> spec, Pageable pageable);

	
}
