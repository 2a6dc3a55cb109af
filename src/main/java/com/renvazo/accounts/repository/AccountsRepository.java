/*
 * Accounts held in collections, found by id and collection, by type, or through a paged search
 * that the default method limits to one collection.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.AccountsEntity;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.querydsl.QuerydslPredicateExecutor;
import org.springframework.data.repository.CrudRepository;

public interface AccountsRepository extends CrudRepository<AccountsEntity, Long> , QuerydslPredicateExecutor<AccountsEntity> {

	/**
	 * Specification.where accepts a null spec, so with no caller filter only the collection
	 * condition applies. For collectionId 7 the query becomes spec AND collection.id = 7. The
	 * attribute names are plain strings, so renaming the collection field fails only at runtime.
	 */
	default Page<AccountsEntity> findAllByCollectionId(Specification<AccountsEntity> spec, Pageable pageable,long collectionId) {
		return findAll(Specification.where(spec).and((root, query, builder) -> builder.equal(root.get("collection").get("id"), collectionId)), pageable);
	}

	Page<AccountsEntity> findAll(Specification<AccountsEntity> spec, Pageable pageable);

	Optional<AccountsEntity> findByIdAndCollectionId(long id, Long collectionId);
	
	Optional<AccountsEntity> findStatusByIdAndCollectionId(long id, long collectionId);

	boolean existsByIdAndCollectionId(long id, Long collectionId);

	List<AccountsEntity> findByTypeId(long typeId);

}
