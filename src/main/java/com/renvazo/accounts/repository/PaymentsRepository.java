/*
 * Payments owned by accounts, listed page by page overall or per account, and fetched or checked
 * by id together with the account id.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.PaymentsEntity;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;

public interface PaymentsRepository extends CrudRepository<PaymentsEntity, Long> {

	Page<PaymentsEntity> findAll(Pageable pageable);

	Page<PaymentsEntity> findAllByAccountId(long accountId, Pageable pageable);

	/**
	 * Returns an empty Optional when the payment id belongs to a different account.
	 */
	Optional<PaymentsEntity> findByIdAndAccountId(long id, long accountId);
	
	boolean existsByIdAndAccountId(long id, long accountId);

}
