/*
 * Teams owned by accounts, with a paged search, per-account paging, lookups by id and account id,
 * and lookup by cost centre.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.TeamEntity;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface TeamRepository extends JpaRepository<TeamEntity, Long>, QuerydslPredicateExecutor<TeamEntity>  {

	Page<TeamEntity> findAll(Specification<TeamEntity> spec, Pageable pageable);

	Optional<TeamEntity> findByIdAndAccountId(long id, long accountId);
	
	Page<TeamEntity> findAllByAccountId(long accountId, Pageable page);
	
	boolean existsByIdAndAccountId(long id, long accountId); 
	
	/**
	 * Returns every team attached to the given cost centre id, or an empty list when there are
	 * none.
	 */
	List<TeamEntity> findByCostCentreId(long costcenterId);

}
