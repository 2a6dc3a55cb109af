/*
 * Maps a row of the budgettransaction table: one amount charged against a budget for an order. The
 * budget, account and cost centre are stored as plain numeric ids rather than relations, so
 * callers set them directly, and JPA neither checks nor loads the rows they name.
 * BudgetTransactionTrigger sums the value column per budget into budgets.used_budget, so these
 * rows feed the budget totals.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "budgettransaction")
public class BudgetTransactionEntity implements Serializable {
		
	private static final long serialVersionUID = 1L;	
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;	
	/**
	 * Loaded only on first access; this entity owns collection_id.
	 */
	@JsonIgnore
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="collection_id")
	private CollectionsEntity collection;
	
	/**
	 * These ids are BigInteger columns rather than relations, so an id that is never set stays
	 * null.
	 */
	@JsonIgnore
	@Column(name = "budget_Id")
	private BigInteger budgetId;
	@JsonIgnore
	@Column(name = "account_Id")
	private BigInteger accountId;
	@JsonIgnore
	@Column(name = "costcentre_id")
	private BigInteger costcentreId;
	@JsonIgnore
	@Column(name = "order_Id")
	private String orderId;
	/**
	 * Defaults to the moment the object is constructed, so a new transaction saved without
	 * setOrderDate records the time the object was built. When a row is loaded, the column value
	 * replaces this default.
	 */
	@JsonIgnore
	@Column(name = "order_date", columnDefinition="DATETIME")
	private Date orderDate = new Date();
	/**
	 * The amount that the trigger's SUM adds into the budget's used total; held as a double.
	 */
	@JsonIgnore
	@Column(name = "value")
	private double value;	
	@JsonIgnore
	@Column(name = "description")
	private String description;
	/**
	 * Hibernate sets the creation time on insert and refreshes the update time on each save,
	 * replacing any values given to the setters.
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
	 * Creates a transaction holding only its key; the field initializer still sets orderDate to
	 * now.
	 */
	public BudgetTransactionEntity(long id) {		
		this.id = id;
	}
	public long getId() {
		return id;
	}
	public CollectionsEntity getCollection() {
		return collection;
	}
	public BigInteger getBudgetId() {
		return budgetId;
	}
	public BigInteger getAccountId() {
		return accountId;
	}
	public BigInteger getCostcentreId() {
		return costcentreId;
	}
	public String getOrderId() {
		return orderId;
	}
	public Date getOrderDate() {
		return orderDate;
	}
	public double getValue() {
		return value;
	}
	public String getDescription() {
		return description;
	}
	public Date getCreatedTime() {
		return createdTime;
	}
	
	public Date getUpdateTime() {
		return updateTime;
	}
	/**
	 * Setters store the value and return this for chaining, as in
	 * setBudgetId(BigInteger.valueOf(3)).setValue(25.0).
	 */
	public BudgetTransactionEntity setId(long id) {
		this.id = id;
		return this;
	}
	public BudgetTransactionEntity setCollection(CollectionsEntity collection) {
		this.collection = collection;
		return this;
	}
	public BudgetTransactionEntity setBudgetId(BigInteger budgetId) {
		this.budgetId = budgetId;
		return this;
	}
	public BudgetTransactionEntity setAccountId(BigInteger accountId) {
		this.accountId = accountId;
		return this;
	}
	public BudgetTransactionEntity setCostcentreId(BigInteger costcentreId) {
		this.costcentreId = costcentreId;
		return this;
	}
	public BudgetTransactionEntity setOrderId(String orderId) {
		this.orderId = orderId;
		return this;
	}
	public BudgetTransactionEntity setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
		return this;
	}
	public BudgetTransactionEntity setValue(double value) {
		this.value = value;
		return this;
	}
	public BudgetTransactionEntity setDescription(String description) {
		this.description = description;
		return this;
	}
	public BudgetTransactionEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}
	
	public BudgetTransactionEntity setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
		return this;
	}
	/**
	 * JPA's no-argument constructor; the field initializer still sets orderDate to now.
	 */
	public BudgetTransactionEntity() {
		
	}
	
}
