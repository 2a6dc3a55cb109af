/*
 * Persists a cost centre belonging to an account, with its name, status, audit fields and budgets.
 * The account is fetched eagerly by the JPA default for many-to-one, and budgets are fully
 * cascaded from the cost centre. Setters return the entity for chaining.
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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Config(defaultVariableName="costcentres")
@Table(name = "costcentres")
public class CostCentreEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@Column(name = "name")
	private String name;

	/**
	 * No fetch type is given, so JPA loads the account together with each cost centre.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "account_id")
	private AccountsEntity account;

	@JsonIgnore
	@Column(name = "status")
	private String status;

	/**
	 * Hibernate sets createdTime on insert and updateTime on each update, overriding the setters.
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
	 * Primitive longs, so an unset creator or editor is stored as 0.
	 */
	@Column(name = "createdby")
	private long createdBy;
	
	@Column(name = "updatedby")
	private long updatedBy;
	
	/**
	 * BudgetEntity holds the key through a field named costcentres; persist, merge and delete
	 * cascade, and a budget removed from this list is deleted. When one cost centre's budgets are
	 * first read, SUBSELECT fetches the budgets of every cost centre loaded by the same query in
	 * one extra query instead of one per cost centre.
	 */
	@Fetch(FetchMode.SUBSELECT)
	@OneToMany(cascade=CascadeType.ALL, fetch=FetchType.LAZY,mappedBy="costcentres",orphanRemoval = true)
	private List<BudgetEntity> budgets;

	
	/**
	 * Builds a cost centre holding only its id, for referring to an existing row without loading
	 * it.
	 */
	public CostCentreEntity(long id) {
		super();
		this.id = id;
	}


	public long getId() {
		return id;
	}


	public String getName() {
		return name;
	}


	public AccountsEntity getAccount() {
		return account;
	}


	public String getStatus() {
		return status;
	}


	public Date getCreatedTime() {
		return createdTime;
	}


	public Date getUpdateTime() {
		return updateTime;
	}


	public List<BudgetEntity> getBudgets() {
		return budgets;
	}


	public CostCentreEntity setId(long id) {
		this.id = id;
		return this;
	}


	public CostCentreEntity setName(String name) {
		this.name = name;
		return this;
	}


	public CostCentreEntity setAccount(AccountsEntity account) {
		this.account = account;
		return this;
	}


	public CostCentreEntity setStatus(String status) {
		this.status = status;
		return this;
	}


	public CostCentreEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}


	public CostCentreEntity setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
		return this;
	}


	public CostCentreEntity setBudgets(List<BudgetEntity> budgets) {
		this.budgets = budgets;
		return this;
	}


	/**
	 * JPA requires this no-argument constructor because another constructor is declared.
	 */
	public CostCentreEntity() {
		super();
	}


	public long getCreatedBy() {
		return createdBy;
	}


	public CostCentreEntity setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}


	public long getUpdatedBy() {
		return updatedBy;
	}


	public CostCentreEntity setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	
}
