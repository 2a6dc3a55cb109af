/*
 * Seller records scoped to accounts, with a paged Specification search, lookups by id and account
 * id, and a paged listing per user.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.AccountSellerEntity;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.repository.CrudRepository;

public interface AccountSellerRepository extends CrudRepository<AccountSellerEntity, Long> {

	Page<AccountSellerEntity> findAll(Specification<AccountSellerEntity> spec, Pageable pageable);

	Optional<AccountSellerEntity> findByIdAndAccountId(long id, Long accountId);

	Page<AccountSellerEntity> findAllByAccountId(Pageable pageable, Long accountId);
	
	boolean existsByIdAndAccountId(long id, long accountId);
	
	/**
	 * Returns whole seller entities for the user id, one page at a time, because accountId in the
	 * method name does not limit the columns that are selected.
	 */
	Page<AccountSellerEntity> findAccountIdByUserId(String userId, Pageable pageable);

}
