/*
 * A plain JpaRepository for budget transaction entities, with no extra queries.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.BudgetTransactionEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BudgetTrancationRepository extends JpaRepository<BudgetTransactionEntity, Long> {

}
