/*
 * Persists a business's collection with its name, description, status, audit fields and four child
 * lists. Each child table holds the foreign key through its own collection field, so a child joins
 * a collection only when that field is set, not by being added to a list here. Setters return the
 * entity for chaining.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.validator.constraints.Length;

@Entity
@Config(defaultVariableName="collections")
@Table(name = "collections", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "name", "business_id" }) })
public class CollectionsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@Length(min=2)
	@Column(name = "name")
	private String name;

	@JsonIgnore
	@Column(name = "description", length = 1000)
	private String description;

	@Column(name = "business_id", nullable = false)
	private long bussinessId;
	
	// Hibernate sets createdTime when the row is inserted and updatedTime on each update, so
	// values given through the setters are replaced.
	@JsonIgnore
	@CreationTimestamp
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "created_time")
	protected Date createdTime;

	@JsonIgnore
	@UpdateTimestamp
	@Column(name = "updated_time")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date updatedTime;
	
	@Column(name = "createdBy")
	protected Long createdBy;
	
	@Column(name = "updatedBy")
	protected Long updatedBy;

	// Hibernate writes every mapped column on insert here, so a null status is sent as NULL; the
	// ACTIVE default in the column definition only helps rows inserted by other SQL.
	@Column(name = "status", nullable = false, columnDefinition = "VARCHAR(255) NOT NULL DEFAULT 'ACTIVE'")
	private String status;
	
	// Full cascade: persisting, merging or deleting the collection does the same to its
	// properties.
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "collection", orphanRemoval = true)
	private List<PropertiesEntity> properties;

	// Account types and payment terms follow persist and delete but not merge, so changes to them
	// on a detached collection must be saved on their own.
	@OneToMany(cascade = { CascadeType.REMOVE, CascadeType.PERSIST }, mappedBy = "collection", orphanRemoval = true)
	private List<AccountTypesEntity> accountTypes;

	@OneToMany(cascade = { CascadeType.REMOVE, CascadeType.PERSIST }, mappedBy = "collection", orphanRemoval = true)
	private List<PaymentTermEntity> paymentTerm;

	// Accounts cascade only on delete; new accounts are never persisted through this list.
	@OneToMany(cascade = CascadeType.REMOVE, mappedBy = "collection", orphanRemoval = true)
	private List<AccountsEntity> accounts;
	
	
	// Builds an entity holding only the id, for use as a reference; a null argument fails when
	// unboxed into the primitive field.
	public CollectionsEntity(Long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public long getBussinessId() {
		return bussinessId;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public List<PropertiesEntity> getProperties() {
		return properties;
	}

	public List<AccountTypesEntity> getAccountTypes() {
		return accountTypes;
	}

	public List<PaymentTermEntity> getPaymentTerm() {
		return paymentTerm;
	}

	public List<AccountsEntity> getAccounts() {
		return accounts;
	}

	public CollectionsEntity setId(long id) {
		this.id = id;
		return this;
	}

	public CollectionsEntity setName(String name) {
		this.name = name;
		return this;
	}

	public CollectionsEntity setDescription(String description) {
		this.description = description;
		return this;
	}

	public CollectionsEntity setBussinessId(long bussinessId) {
		this.bussinessId = bussinessId;
		return this;
	}

	public CollectionsEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public CollectionsEntity setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public CollectionsEntity setProperties(List<PropertiesEntity> properties) {
		this.properties = properties;
		return this;
	}

	public CollectionsEntity setAccountTypes(List<AccountTypesEntity> accountTypes) {
		this.accountTypes = accountTypes;
		return this;
	}

	public CollectionsEntity setPaymentTerm(List<PaymentTermEntity> paymentTerm) {
		this.paymentTerm = paymentTerm;
		return this;
	}

	public CollectionsEntity setAccounts(List<AccountsEntity> accounts) {
		this.accounts = accounts;
		return this;
	}

	// JPA needs this no-argument constructor, since the id constructor would otherwise be the only
	// one.
	public CollectionsEntity() {
		super();
	}

	public Long getCreatedBy() {
		return createdBy;
	}

	public CollectionsEntity setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public Long getUpdatedBy() {
		return updatedBy;
	}

	public CollectionsEntity setUpdatedBy(Long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public String getStatus() {
		return status;
	}

	public CollectionsEntity setStatus(String status) {
		this.status = status;
		return this;
	}

}
