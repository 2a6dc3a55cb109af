/*
 * Budgets belonging to cost centres, found one at a time, per cost centre, or for several cost
 * centres in one query.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.BudgetEntity;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;

public interface BudgetRepository extends JpaRepository<BudgetEntity, Long> {

	Page<BudgetEntity> findAll(Specification<BudgetEntity> spec, Pageable pageable);

	BudgetEntity findByIdAndCostcentresId(long id, long costCentreId);

	List<BudgetEntity> findAllByCostcentresId(long costCentreId);
	
	/**
	 * Matches on a set of ids, so ids 3 and 5 return the budgets of both cost centres in a single
	 * list.
	 */
	List<BudgetEntity> findAllByCostcentresIdIn(List<Long> costCentreIds);
}
