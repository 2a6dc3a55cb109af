/*
 * Addresses owned by accounts, fetched or checked by id together with the account id, with a paged
 * Specification search.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.AddressesEntity;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.CrudRepository;

public interface AddressesRepository extends CrudRepository<AddressesEntity, Long>, QuerydslPredicateExecutor<AddressesEntity> {

	Page<AddressesEntity> findAll(Specification<AddressesEntity> spec, Pageable pageable);

	Optional<AddressesEntity> findByIdAndAccountId(long id, long accountId);

	boolean existsByIdAndAccountId(long id, long accountId);

	/**
	 * Passing true returns the account's default addresses and false returns the others. The
	 * result is a list, so every match is returned.
	 */
	List<AddressesEntity> findByIsDefaultAndAccountId(boolean isDefault, long accountId);

}
