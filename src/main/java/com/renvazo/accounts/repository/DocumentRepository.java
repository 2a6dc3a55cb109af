/*
 * Contract documents, loaded as full entities by id and contract, or listed in a lighter form that
 * leaves out the stored content.
 */
package com.renvazo.accounts.repository;

import com.renvazo.accounts.model.entity.DocumentsEntity;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.web.ProjectedPayload;

public interface DocumentRepository extends CrudRepository<DocumentsEntity, Long> {

	DocumentsEntity findByIdAndContractId(long id, Long contractId);
	
	boolean existsByIdAndContractId(long id, long contractId);
	
	boolean existsByNameAndContractId(String name, long contractId);
	
	List<DocumentsEntity> findByContractId(long contractId);
	
	/**
	 * Interface projection filled by the native query below, with each getter read from the column
	 * alias of the same name.
	 */
	@ProjectedPayload
	interface DocumentWithoutContent {
		Long getId();
		Long getContractId();
		String getName();
		String getType();
		String getUrl();
		Date getCreatedTime();
		Date getUpdatedTime();
	}
	
	/**
	 * Selects every listed column except the document body and binds contractId to ?1. Any new
	 * getter needs a matching alias here.
	 */
	@Query(value="SELECT id, contract_id as contractId, name, type, url, updated_time as updatedTime, created_time as createdTime FROM documents where contract_id = ?1", nativeQuery = true)
	List<DocumentWithoutContent> findDocumentsWithoutContent(long contractId);

}
