/*
 * Holds one budget for a cost centre: a total and a used amount, start and end values, and audit
 * fields. fromEntity copies a BudgetEntity in and reduces its cost centre to an id. toEntity
 * writes the fields back into a new BudgetEntity, but takes the cost centre object from its caller
 * instead of from costCentreId.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.entity.CostCentreEntity;

import java.io.Serializable;
import java.util.Date;

public class BudgetDO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * 0 when the entity had no cost centre; toEntity does not read this field and uses its
	 * argument instead.
	 */
	private long costCentreId;
	/**
	 * Amounts are plain doubles; usedBudget is copied as given and is not checked against
	 * totalBudget here.
	 */
	private double totalBudget;
	private double usedBudget;
	/**
	 * Start and end are longs that are copied unchanged in both directions; this class assigns
	 * them no unit.
	 */
	private long startDate;
	private long endDate;
	protected Date createdTime;
	protected Date updatedTime;
	private long createdBy;
	private long updatedBy;

	/**
	 * Returns the result of the setter chain, which is this instance, since every setter returns
	 * this; a null budget throws at the first getter call.
	 */
	public BudgetDO fromEntity(BudgetEntity budget) {
		long costCentreID = 0;
		if (budget.getCostcentres() != null) {
			costCentreID = budget.getCostcentres().getId();
		}
		// The entity's update time is read through getUpdateTime, while this class names the same
		// value updatedTime.
		return setId(budget.getId()).setCostCentreId(costCentreID).setTotalBudget(budget.getTotalBudget())
				.setUsedBudget(budget.getUsedBudget()).setStartDate(budget.getStartDate())
				.setEndDate(budget.getEndDate()).setCreatedTime(budget.getCreatedTime())
				.setUpdatedTime(budget.getUpdateTime()).setCreatedBy(budget.getCreatedBy())
				.setUpdatedBy(budget.getUpdatedBy());
	}

	/**
	 * The caller supplies the cost centre entity and it is stored as given, null included; created
	 * and updated times are not set on the result.
	 */
	public BudgetEntity toEntity(CostCentreEntity costCentre) {
		return new BudgetEntity()
				.setId(this.id)
				.setCostcentres(costCentre)
				.setTotalBudget(this.totalBudget)
				.setUsedBudget(this.usedBudget)
				.setStartDate(this.startDate)
				.setEndDate(this.endDate)
				.setCreatedBy(this.createdBy)
				.setUpdatedBy(this.updatedBy);
	}

	public BudgetDO() {
		super();
	}

	public long getId() {
		return id;
	}

	public long getCostCentreId() {
		return costCentreId;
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

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public BudgetDO setId(long id) {
		this.id = id;
		return this;
	}

	public BudgetDO setCostCentreId(long costCentreId) {
		this.costCentreId = costCentreId;
		return this;
	}

	public BudgetDO setTotalBudget(double totalBudget) {
		this.totalBudget = totalBudget;
		return this;
	}

	public BudgetDO setUsedBudget(double usedBudget) {
		this.usedBudget = usedBudget;
		return this;
	}

	public BudgetDO setStartDate(long startDate) {
		this.startDate = startDate;
		return this;
	}

	public BudgetDO setEndDate(long endDate) {
		this.endDate = endDate;
		return this;
	}

	public BudgetDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public BudgetDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public BudgetDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public BudgetDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

}
