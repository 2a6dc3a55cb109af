/*
 * Carries one contract document, including its raw content bytes and URL, and converts it to and
 * from DocumentsEntity. fromEntity copies the fields and takes the contract id from the document's
 * contract. toEntity does not use that id but attaches whatever ContractsEntity the caller passes
 * in. Setters return this so fromEntity can fill everything in one chain.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.ContractsEntity;
import com.renvazo.accounts.model.entity.DocumentsEntity;

import java.io.Serializable;
import java.util.Date;

public class DocumentsDO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	/**
	 * page, size, filter and locale are not used by either conversion.
	 */
	private int page;
	private int size;
	private String filter;
	/**
	 * Filled only from the entity's contract; toEntity ignores it in favour of its contract
	 * argument.
	 */
	private long contractId;
	private String type;
	private String name;
	/**
	 * Held by reference: the setter stores the given array and the getter returns that same array,
	 * so a caller's changes to it are seen here.
	 */
	private byte[] content;
	private String url;
	protected Date createdTime;
	protected Date updatedTime;
	private long createdBy;
	private long updatedBy;
	private String locale;

	/**
	 * Needs document.getContract() to be non-null, as its id is read without a check.
	 */
	public DocumentsDO fromEntity(DocumentsEntity document) {
		setId(document.getId()).setContent(document.getContent()).setContractId(document.getContract().getId())
				.setCreatedTime(document.getCreatedTime()).setUpdatedTime(document.getUpdatedTime())
				.setName(document.getName()).setType(document.getType()).setUrl(document.getUrl())
				.setCreatedBy(document.getCreatedBy()).setUpdatedBy(document.getUpdatedBy());
		return this;
	}

	/**
	 * The caller supplies the parent contract entity, which is passed to setContract as is.
	 * contractId plays no part here, and createdTime and updatedTime are not set on the new
	 * entity.
	 */
	public DocumentsEntity toEntity(ContractsEntity contract) {
		DocumentsEntity documentEntity = new DocumentsEntity();
		documentEntity.setId(this.getId());
		documentEntity.setContent(this.getContent());
		documentEntity.setName(this.getName());
		documentEntity.setType(this.getType());
		documentEntity.setContract(contract);
		documentEntity.setUrl(this.getUrl());
		documentEntity.setCreatedBy(this.getCreatedBy());
		documentEntity.setUpdatedBy(this.getUpdatedBy());
		return documentEntity;
	}

	public long getId() {
		return id;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public String getFilter() {
		return filter;
	}

	public long getContractId() {
		return contractId;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public byte[] getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public String getLocale() {
		return locale;
	}

	public DocumentsDO setId(long id) {
		this.id = id;
		return this;
	}

	public DocumentsDO setPage(int page) {
		this.page = page;
		return this;
	}

	public DocumentsDO setSize(int size) {
		this.size = size;
		return this;
	}

	public DocumentsDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public DocumentsDO setContractId(long contractId) {
		this.contractId = contractId;
		return this;
	}

	public DocumentsDO setType(String type) {
		this.type = type;
		return this;
	}

	public DocumentsDO setName(String name) {
		this.name = name;
		return this;
	}

	public DocumentsDO setContent(byte[] content) {
		this.content = content;
		return this;
	}

	public DocumentsDO setUrl(String url) {
		this.url = url;
		return this;
	}

	public DocumentsDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public DocumentsDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public DocumentsDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public DocumentsDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public DocumentsDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

}
