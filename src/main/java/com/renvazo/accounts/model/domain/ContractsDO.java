/*
 * Holds one contract as a chainable value object and converts it to and from the persistence
 * entity. fromEntity fills the fields from a ContractsEntity plus a separately supplied document
 * list, turning each DocumentsEntity into a DocumentsDO. toEntity goes the other way, but builds
 * only a stub AccountsEntity carrying the account id and leaves documents, timestamps, locale and
 * the paging fields behind. Every setter returns this, which lets fromEntity assign all fields in
 * one chain.
 */
package com.renvazo.accounts.model.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.ContractsEntity;
import com.renvazo.accounts.model.entity.DocumentsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContractsDO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	/**
	 * page, size, filter and sort are never read by fromEntity or toEntity; they travel with the
	 * object only through their getters and setters.
	 */
	private int page;
	private int size;
	private String filter;
	private String sort;
	/**
	 * Kept as a bare id; toEntity wraps it in a new AccountsEntity that has only its id set.
	 */
	private long accountId;
	private String name;
	/**
	 * Boxed so it can be null; in that case toEntity skips setCreditLimit and the entity keeps the
	 * value it was constructed with.
	 */
	private Double creditLimit;
	private String catalogId;
	private String priceListId;
	private String merchNavigationId;
	private String paymentMethod;
	/**
	 * Also boxed; a null here likewise leaves the entity's payment term untouched in toEntity.
	 */
	private Long paymentTermId;
	private String status;
	/**
	 * createdTime and updatedTime are filled by fromEntity but not written back by toEntity.
	 */
	protected Date createdTime;
	protected Date updatedTime;
	private String locale;
	/**
	 * startTime and endTime are plain longs copied both ways without conversion, so their unit is
	 * whatever ContractsEntity uses.
	 */
	private long startTime;
	private long endTime;
	private long createdBy;
	private long updatedBy;
	/**
	 * Jackson skips this list when serializing or deserializing, so it is filled only by
	 * fromEntity or setDocuments.
	 */
	@JsonIgnore
	private List<DocumentsDO> documents;

	/**
	 * Reads contract.getAccount().getId() without a check, so the contract must have an account.
	 * The entity's getUpdateTime feeds updatedTime.
	 */
	public ContractsDO fromEntity(ContractsEntity contract, List<DocumentsEntity> documentsEntity) {
		setId(contract.getId()).setAccountId(contract.getAccount().getId()).setCatalogId(contract.getCatalogId())
				.setCreditLimit(contract.getCreditLimit()).setName(contract.getName())
				.setPriceListId(contract.getPriceListId()).setMerchNavigationId(contract.getMerchNavigationId())
				.setPaymentTermId(contract.getPaymentTermId()).setCreatedTime(contract.getCreatedTime())
				.setUpdatedTime(contract.getUpdateTime()).setStatus(contract.getStatus())
				.setStartTime(contract.getStartTime()).setEndTime(contract.getEndTime())
				.setPaymentMethod(contract.getPaymentMethod()).setCreatedBy(contract.getCreatedBy())
				.setUpdatedBy(contract.getUpdatedBy());
		// A null or empty list leaves the documents field as it was, so a reused instance keeps
		// any earlier list. With two entities, for example, the field becomes a new list of two
		// DocumentsDO in the same order.
		if (documentsEntity != null && !documentsEntity.isEmpty()) {
			this.documents = new ArrayList<DocumentsDO>();
			for (int i = 0; i < documentsEntity.size(); i++) {
				// Each DocumentsDO reads its contract id from the document's own contract, which
				// must therefore be set.
				DocumentsDO documentDO = new DocumentsDO().fromEntity(documentsEntity.get(i));
				this.documents.add(documentDO);
			}
		}
		return this;
	}

	/**
	 * Creates a new entity on each call; the account is a fresh AccountsEntity holding only the
	 * id.
	 */
	public ContractsEntity toEntity() {
		ContractsEntity contractEntity = new ContractsEntity();
		AccountsEntity account = new AccountsEntity();
		account.setId(this.getAccountId());
		contractEntity.setId(this.getId());
		contractEntity.setAccount(account);
		contractEntity.setCatalogId(this.getCatalogId());
		if (this.getCreditLimit() != null)
			contractEntity.setCreditLimit(this.getCreditLimit());
		contractEntity.setName(this.getName());
		if (this.getPaymentTermId() != null)
			contractEntity.setPaymentTermId(this.getPaymentTermId());
		contractEntity.setPriceListId(this.getPriceListId());
		contractEntity.setMerchNavigationId(this.getMerchNavigationId());
		contractEntity.setStatus(this.getStatus());
		contractEntity.setStartTime(this.startTime);
		contractEntity.setEndTime(this.endTime);
		contractEntity.setPaymentMethod(this.paymentMethod);
		contractEntity.setCreatedBy(this.createdBy);
		contractEntity.setUpdatedBy(this.updatedBy);
		return contractEntity;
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

	public String getSort() {
		return sort;
	}

	public long getAccountId() {
		return accountId;
	}

	public String getName() {
		return name;
	}

	public Double getCreditLimit() {
		return creditLimit;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public String getPriceListId() {
		return priceListId;
	}

	public String getMerchNavigationId() {
		return merchNavigationId;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public Long getPaymentTermId() {
		return paymentTermId;
	}

	public String getStatus() {
		return status;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public String getLocale() {
		return locale;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public List<DocumentsDO> getDocuments() {
		return documents;
	}

	public ContractsDO setId(long id) {
		this.id = id;
		return this;
	}

	public ContractsDO setPage(int page) {
		this.page = page;
		return this;
	}

	public ContractsDO setSize(int size) {
		this.size = size;
		return this;
	}

	public ContractsDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public ContractsDO setSort(String sort) {
		this.sort = sort;
		return this;
	}

	public ContractsDO setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	public ContractsDO setName(String name) {
		this.name = name;
		return this;
	}

	public ContractsDO setCreditLimit(Double creditLimit) {
		this.creditLimit = creditLimit;
		return this;
	}

	public ContractsDO setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	public ContractsDO setPriceListId(String priceListId) {
		this.priceListId = priceListId;
		return this;
	}

	public ContractsDO setMerchNavigationId(String merchNavigationId) {
		this.merchNavigationId = merchNavigationId;
		return this;
	}

	public ContractsDO setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
		return this;
	}

	public ContractsDO setPaymentTermId(Long paymentTermId) {
		this.paymentTermId = paymentTermId;
		return this;
	}

	public ContractsDO setStatus(String status) {
		this.status = status;
		return this;
	}

	public ContractsDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public ContractsDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public ContractsDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public ContractsDO setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
	}

	public ContractsDO setEndTime(long endTime) {
		this.endTime = endTime;
		return this;
	}

	public ContractsDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public ContractsDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public ContractsDO setDocuments(List<DocumentsDO> documents) {
		this.documents = documents;
		return this;
	}

}
