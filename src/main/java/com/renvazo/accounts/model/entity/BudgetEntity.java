/*
 * Maps a row of the budgets table: a budget with total and used amounts over a period, tied to one
 * cost centre. BudgetTransactionTrigger overwrites the used_budget column with the sum of the
 * matching transaction values, so a value set here can be replaced whenever that trigger fires.
 * Setters return this for chaining.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "budgets")
public class BudgetEntity implements Serializable {
		
	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;	
	/**
	 * No fetch type is set, so JPA's default loads the cost centre eagerly; JsonIgnore keeps it
	 * out of JSON.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "costcentre_id")
	private CostCentreEntity costcentres;
	/**
	 * Stored as double, so amounts follow binary floating-point rounding; for example, 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	@JsonIgnore
	@Column(name = "total_budget")
	private double totalBudget;
	@JsonIgnore
	@Column(name = "used_budget")
	private double usedBudget;
	/**
	 * The field startDate maps to the column start_time. Both dates are held as raw long numbers
	 * rather than Date, so each is 0 when unset.
	 */
	@JsonIgnore
	@Column(name = "start_time")
	private long startDate;
	@JsonIgnore
	@Column(name = "end_date")
	private long endDate;
	@JsonIgnore
	@CreationTimestamp
	@Column(name = "created_time", columnDefinition="DATETIME")
	private Date createdTime;
	/**
	 * Hibernate refreshes this on every insert and update. The accessor pair is named
	 * getUpdateTime and setUpdateTime.
	 */
	@JsonIgnore
	@UpdateTimestamp
	@Column(name = "updated_time", columnDefinition="DATETIME")
	private Date updateTime;
	
	/**
	 * The audit ids default to 0 and are not stamped automatically.
	 */
	@Column(name = "createdby")
	private long createdBy;
	
	@Column(name = "updatedby")
	private long updatedBy;
	
	public BudgetEntity(long id) {		
		this.id = id;
	}
	public long getId() {
		return id;
	}
	public CostCentreEntity getCostcentres() {
		return costcentres;
	}
	public double getTotalBudget() {
		return totalBudget;
	}
	public double getUsedBudget() {
		return usedBudget;
	}
	public long getStartDate() {
		return startDate;
	}
	public long getEndDate() {
		return endDate;
	}
	public Date getCreatedTime() {
		return createdTime;
	}
	
	public Date getUpdateTime() {
		return updateTime;
	}
	public BudgetEntity setId(long id) {
		this.id = id;
		return this;
	}
	public BudgetEntity setCostcentres(CostCentreEntity costcentres) {
		this.costcentres = costcentres;
		return this;
	}
	public BudgetEntity setTotalBudget(double totalBudget) {
		this.totalBudget = totalBudget;
		return this;
	}
	public BudgetEntity setUsedBudget(double usedBudget) {
		this.usedBudget = usedBudget;
		return this;
	}
	public BudgetEntity setStartDate(long startDate) {
		this.startDate = startDate;
		return this;
	}
	public BudgetEntity setEndDate(long endDate) {
		this.endDate = endDate;
		return this;
	}
	public BudgetEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}
	
	public BudgetEntity setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
		return this;
	}
	/**
	 * No-argument constructor that JPA uses to create instances when reading rows.
	 */
	public BudgetEntity() {
		
	}
	public long getCreatedBy() {
		return createdBy;
	}
	public BudgetEntity setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}
	public long getUpdatedBy() {
		return updatedBy;
	}
	public BudgetEntity setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}	
	
}
