/*
 * Contracts owned by accounts, queried by account, by payment term, by time window, or counted
 * with a Querydsl predicate.
 */
package com.renvazo.accounts.repository;

import com.querydsl.core.types.Predicate;
import com.renvazo.accounts.model.entity.ContractsEntity;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface ContractsRepository extends JpaRepository<ContractsEntity, Long>, QuerydslPredicateExecutor<ContractsEntity>  {

	Page<ContractsEntity> findAll(Specification<ContractsEntity> spec, Pageable pageable);

	Optional<ContractsEntity> findByIdAndAccountId(long id, long accountId);
	
	Page<ContractsEntity> findAllByAccountId(long accountId, Pageable page);

	boolean existsByIdAndAccountId(long id, long accountId);
	
	List<ContractsEntity> findByPaymentTermId(long paymentTermId);
	
	/**
	 * Matches contracts whose startTime is at or before the second argument and whose endTime is
	 * at or after the third. A contract running from 100 to 500 is returned for arguments 200 and
	 * 300, because it covers the whole window.
	 */
	List<ContractsEntity> findAllByAccountIdAndStartTimeLessThanEqualAndEndTimeGreaterThanEqual(long accountId, long startTime, long endTime);

	/**
	 * Counts the rows that match the Querydsl predicate without loading them.
	 */
	long count(Predicate predicate);

}
