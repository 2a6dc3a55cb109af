/*
 * Cost centres owned by accounts, with a paged Specification search, a paged per-account listing,
 * and lookup and existence checks by id and account id.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.CostCentreEntity;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;

public interface CostCentreRepository extends JpaRepository<CostCentreEntity, Long>, QuerydslPredicateExecutor<CostCentreEntity>  {

	Page<CostCentreEntity> findAll(Specification<CostCentreEntity> spec, Pageable pageable);

	Optional<CostCentreEntity> findByIdAndAccountId(long id, long accountId);
	
	/**
	 * The pageable sets page number, size and sort, and the returned page also carries the total
	 * count of matching rows.
	 */
	Page<CostCentreEntity> findAllByAccountId(long accountId, Pageable page);

	boolean existsByIdAndAccountId(long id, long accountId);

	

}
