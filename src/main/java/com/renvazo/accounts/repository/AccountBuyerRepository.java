/*
 * Data access for buyer entities linked to accounts, teams, users and account collections. It
 * combines derived queries, Querydsl predicates and a paged Specification search, and most lookups
 * pair a buyer id with an account id.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.AccountBuyerEntity;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.CrudRepository;

public interface AccountBuyerRepository extends CrudRepository<AccountBuyerEntity, Long>, QuerydslPredicateExecutor<AccountBuyerEntity> {
	
	Page<AccountBuyerEntity> findAll(Specification<AccountBuyerEntity> spec, Pageable pageable);

	Optional<AccountBuyerEntity> findByIdAndAccountId(long id, Long accountId);

	Page<AccountBuyerEntity> findAllByAccountId(Pageable pageable, Long accountId);
	
	boolean existsByIdAndAccountId(long id, long accountId);

	List<AccountBuyerEntity> findByTeamId(long teamId);

	List<AccountBuyerEntity> findByTeamIdAndAccountId(long teamId, long accountId);
	
	/**
	 * The words between find and By do not narrow what is loaded, so each matching buyer is
	 * returned as a whole entity, filtered by user id.
	 */
	List<AccountBuyerEntity> findAccountIdByUserId(String userId);

    boolean existsByAccountIdAndUserId( long accountId, String userId);

	List<AccountBuyerEntity> findAccountIdByUserIdAndAccountCollectionId(String userId, long accountCollectionId);

}
