/*
 * Account property records, checked or fetched by id together with the owning account id.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.AccountPropertiesEntity;

import org.springframework.data.repository.CrudRepository;

public interface AccountPropertiesRepository extends CrudRepository<AccountPropertiesEntity, Long> {

	boolean existsByIdAndAccountId(long id, Long accountId);

	/**
	 * Returns null, not an Optional, when no row has both this id and this account id.
	 */
	AccountPropertiesEntity findByIdAndAccountId(long id, Long accountId);

}
