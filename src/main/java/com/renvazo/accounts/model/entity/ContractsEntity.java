/*
 * Persists a contract for one account: its name, payment term id, credit limit, catalog,
 * merchandising and price list ids, status, payment method, start and end values, audit fields and
 * attached documents. The account link is loaded lazily, while the payment term is kept as a bare
 * id with no mapped relation. Setters return the entity for chaining; of the fields only id,
 * createdBy, updatedBy and documents are visible to Jackson.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.Config;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.validator.constraints.Length;

@Entity
@Config(defaultVariableName="contracts")
@Table(name = "contracts")
public class ContractsEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@Column(name = "name")
	private String name;

	/**
	 * Stored as a plain number, so this mapping declares no link to a payment term and loads
	 * nothing through it.
	 */
	@JsonIgnore
	@Column(name = "payment_term_id")
	private long paymentTermId;

	/**
	 * Lazy, so reading the account outside an open session can fail unless it was loaded earlier.
	 */
	@JsonIgnore
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "account_id")
	private AccountsEntity account;

	@JsonIgnore
	@Column(name = "credit_limit", precision=15, scale=4)
	private double creditLimit;

	@JsonIgnore
	@Column(name = "catalog_id")
	@Length(min=1)
	private String catalogId;

	@JsonIgnore
	@Column(name = "merch_navigation_id")
	private String merchNavigationId;

	@JsonIgnore
	@Column(name = "pricelist_id")
	@Length(min=1)
	private String priceListId;

	@JsonIgnore
	@Column(name = "status")
	private String status;

	@JsonIgnore
	@Column(name = "payment_method")
	private String paymentMethod;

	/**
	 * Start and end are raw long values; no unit or ordering between them is checked here.
	 */
	@JsonIgnore
	@Column(name = "start_time")
	private long startTime;

	@JsonIgnore
	@Column(name = "end_time")
	private long endTime;

	/**
	 * Hibernate fills createdTime on insert and updateTime on each update, replacing any value set
	 * through the setters.
	 */
	@JsonIgnore
	@CreationTimestamp
	@Column(name = "created_time", columnDefinition="DATETIME")
	private Date createdTime;

	@JsonIgnore
	@UpdateTimestamp
	@Column(name = "updated_time", columnDefinition="DATETIME")
	private Date updateTime;
	
	/**
	 * Primitive audit ids default to 0, so an unset creator or editor is stored as 0, not null.
	 */
	@Column(name = "createdby")
	private long createdBy;
	
	@Column(name = "updatedby")
	private long updatedBy;
	
	/**
	 * Documents are deleted with the contract and when dropped from this list, but are not
	 * persisted through it; save new documents on their own with their contract field set.
	 */
	@OneToMany(cascade=CascadeType.REMOVE,fetch=FetchType.LAZY,mappedBy="contract",orphanRemoval = true)
	private List<DocumentsEntity> documents;
	
	
	/**
	 * Builds a contract carrying only its id, as DocumentsEntity does to point a document at its
	 * contract without loading it.
	 */
	public ContractsEntity(long id) {
		super();
		this.id = id;
	}


	public long getId() {
		return id;
	}


	public String getName() {
		return name;
	}


	public long getPaymentTermId() {
		return paymentTermId;
	}


	public AccountsEntity getAccount() {
		return account;
	}


	public double getCreditLimit() {
		return creditLimit;
	}


	public String getCatalogId() {
		return catalogId;
	}


	public String getMerchNavigationId() {
		return merchNavigationId;
	}


	public String getPriceListId() {
		return priceListId;
	}


	public String getStatus() {
		return status;
	}


	public String getPaymentMethod() {
		return paymentMethod;
	}


	public long getStartTime() {
		return startTime;
	}


	public long getEndTime() {
		return endTime;
	}


	public Date getCreatedTime() {
		return createdTime;
	}


	public Date getUpdateTime() {
		return updateTime;
	}


	public List<DocumentsEntity> getDocuments() {
		return documents;
	}


	public ContractsEntity setId(long id) {
		this.id = id;
		return this;
	}


	public ContractsEntity setName(String name) {
		this.name = name;
		return this;
	}


	public ContractsEntity setPaymentTermId(long paymentTermId) {
		this.paymentTermId = paymentTermId;
		return this;
	}


	public ContractsEntity setAccount(AccountsEntity account) {
		this.account = account;
		return this;
	}


	public ContractsEntity setCreditLimit(double creditLimit) {
		this.creditLimit = creditLimit;
		return this;
	}


	public ContractsEntity setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}


	public ContractsEntity setMerchNavigationId(String merchNavigationId) {
		this.merchNavigationId = merchNavigationId;
		return this;
	}


	public ContractsEntity setPriceListId(String priceListId) {
		this.priceListId = priceListId;
		return this;
	}


	public ContractsEntity setStatus(String status) {
		this.status = status;
		return this;
	}


	public ContractsEntity setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
		return this;
	}


	public ContractsEntity setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
	}


	public ContractsEntity setEndTime(long endTime) {
		this.endTime = endTime;
		return this;
	}


	public ContractsEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}


	public ContractsEntity setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
		return this;
	}


	public ContractsEntity setDocuments(List<DocumentsEntity> documents) {
		this.documents = documents;
		return this;
	}


	/**
	 * No-argument constructor that JPA requires to instantiate loaded rows.
	 */
	public ContractsEntity() {
		super();
	}


	public long getCreatedBy() {
		return createdBy;
	}


	public ContractsEntity setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}


	public long getUpdatedBy() {
		return updatedBy;
	}


	public ContractsEntity setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	
}
