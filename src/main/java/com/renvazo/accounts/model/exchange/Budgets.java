package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.BudgetDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * This model holds the budget information, that is the total budget amount
 * allocated for the respective cost centers. Budgets are allocated for buyer
 * accounts(cost center in that account) who will be purchasing from the seller
 * user accounts.
 */
@ApiModel(value = "Budgets", description = "This model holds the budget information, that is the total budget amount allocated for the respective cost centers."
		+ " Budgets are allocated for buyer accounts (cost center in that account) who will be purchasing from the seller user accounts.")
public class Budgets implements Serializable {

	/**
	 * Keep fixed so Budgets instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${Budgets.id.ApiModelProperty.value}", required = false, hidden = true)
	private long id;

	/**
	 * Primitive, so an absent cost centre id binds as 0 even though empty values are allowed.
	 */
	@ApiModelProperty(value = "${Budgets.costCentreId.ApiModelProperty.value}", required = false, hidden = true, allowEmptyValue = true)
	private long costCentreId;

	/**
	 * Both amounts are plain doubles. Nothing here checks that usedBudget stays within
	 * totalBudget, or that either amount is non-negative.
	 */
	@ApiModelProperty(value = "${Budgets.totalBudget.ApiModelProperty.value}", required = false, hidden = false, example = "1000000", allowEmptyValue = true)
	private double totalBudget;

	@ApiModelProperty(value = "${Budgets.usedBudget.ApiModelProperty.value}", required = false, hidden = false, example = "1000000", allowEmptyValue = true)
	private double usedBudget;

	/**
	 * Both dates are raw long values and bind as 0 when absent. This class does not check that
	 * startDate comes before endDate.
	 */
	@ApiModelProperty(value = "${Budgets.startDate.ApiModelProperty.value}", required = false, hidden = false, example = "1346524199000", allowEmptyValue = false)
	private long startDate;

	@ApiModelProperty(value = "${Budgets.endDate.ApiModelProperty.value}", required = false, hidden = false, example = "1546524199000", allowEmptyValue = false)
	private long endDate;

	@ApiModelProperty(value = "${Budgets.createdTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date createdTime;

	@ApiModelProperty(value = "${Budgets.updatedTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date updatedTime;

	@ApiModelProperty(value = "${Addresses.createdBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long createdBy;

	@ApiModelProperty(value = "${Addresses.updatedBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long updatedBy;

	/**
	 * Overwrites this instance's fields from budgetDO and returns this, so new
	 * Budgets().fromDomainObject(d) works in one expression. A null budgetDO throws
	 * NullPointerException on the first getter call.
	 */
	@JsonIgnore
	public Budgets fromDomainObject(BudgetDO budgetDO) {
		this.setId(budgetDO.getId());
		this.setCreatedTime(budgetDO.getCreatedTime());
		this.setUpdatedTime(budgetDO.getUpdatedTime());
		this.setCostCentreId(budgetDO.getCostCentreId());
		this.setStartDate(budgetDO.getStartDate());
		this.setEndDate(budgetDO.getEndDate());
		this.setTotalBudget(budgetDO.getTotalBudget());
		this.setCreatedBy(budgetDO.getCreatedBy());
		this.setUpdatedBy(budgetDO.getUpdatedBy());
		this.setUsedBudget(budgetDO.getUsedBudget());
		return this;
	}

	/**
	 * Returns a new BudgetDO built from the current field values. The id and audit fields are
	 * passed through exactly as they were set.
	 */
	@JsonIgnore
	public BudgetDO toDomainObject() {
		BudgetDO budgetDO = new BudgetDO();
		budgetDO.setId(this.getId());
		budgetDO.setCreatedTime(this.getCreatedTime());
		budgetDO.setUpdatedTime(this.getUpdatedTime());
		budgetDO.setCostCentreId(this.getCostCentreId());
		budgetDO.setStartDate(this.getStartDate());
		budgetDO.setEndDate(this.getEndDate());
		budgetDO.setTotalBudget(this.getTotalBudget());
		budgetDO.setCreatedBy(this.getCreatedBy());
		budgetDO.setUpdatedBy(this.getUpdatedBy());
		return budgetDO;
	}


	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the costCentreId
	 */
	public long getCostCentreId() {
		return costCentreId;
	}

	/**
	 * @return the totalBudget
	 */
	public double getTotalBudget() {
		return totalBudget;
	}

	/**
	 * @return the usedBudget
	 */
	public double getUsedBudget() {
		return usedBudget;
	}

	/**
	 * @return the startDate
	 */
	public long getStartDate() {
		return startDate;
	}

	/**
	 * @return the endDate
	 */
	public long getEndDate() {
		return endDate;
	}

	/**
	 * @return the createdTime
	 */
	public Date getCreatedTime() {
		return createdTime;
	}

	/**
	 * @return the updatedTime
	 */
	public Date getUpdatedTime() {
		return updatedTime;
	}

	/**
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @param id
	 *            the id to set
	 * @return
	 */
	public Budgets setId(long id) {
		// Every setter returns this so calls can be chained, e.g. new
		// Budgets().setId(1).setTotalBudget(500).
		this.id = id;
		return this;
	}

	/**
	 * @param costCentreId
	 *            the costCentreId to set
	 * @return
	 */
	public Budgets setCostCentreId(long costCentreId) {
		this.costCentreId = costCentreId;
		return this;
	}

	/**
	 * @param totalBudget
	 *            the totalBudget to set
	 * @return
	 */
	public Budgets setTotalBudget(double totalBudget) {
		this.totalBudget = totalBudget;
		return this;
	}

	/**
	 * @param usedBudget
	 *            the usedBudget to set
	 * @return
	 */
	public Budgets setUsedBudget(double usedBudget) {
		this.usedBudget = usedBudget;
		return this;
	}

	/**
	 * @param startDate
	 *            the startDate to set
	 * @return
	 */
	public Budgets setStartDate(long startDate) {
		this.startDate = startDate;
		return this;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 * @return
	 */
	public Budgets setEndDate(long endDate) {
		this.endDate = endDate;
		return this;
	}

	/**
	 * @param createdTime
	 *            the createdTime to set
	 * @return
	 */
	public Budgets setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	/**
	 * @param updatedTime
	 *            the updatedTime to set
	 * @return
	 */
	public Budgets setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 * @return
	 */
	public Budgets setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 * @return
	 */
	public Budgets setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

}
