/*
 * Properties that tie an attribute to a collection, looked up by id, by attribute id or by
 * attribute name within a collection, and removed per collection.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.PropertiesEntity;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.CrudRepository;
import org.springframework.transaction.annotation.Transactional;

public interface PropertiesRepository extends CrudRepository<PropertiesEntity, Long> {

	Page<PropertiesEntity> findAll(Pageable pageable);

	Page<PropertiesEntity> findAllByCollectionId(Pageable pageable,Long collectionId);
	
	PropertiesEntity findByAttributeIdAndCollectionId(Long attrId,Long collectionId);
	
	PropertiesEntity findByIdAndCollectionId(Long id,Long collectionId);
	
	/**
	 * A derived delete loads the matching rows and removes each one, which needs a transaction.
	 * This annotation opens one when the caller has none.
	 */
	@Transactional
	void deleteByCollectionId(Long collId);

	PropertiesEntity findByAttributeNameAndCollectionId(String name, Long collectionId);


}
