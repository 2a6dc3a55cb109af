package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.BudgetDO;
import com.renvazo.accounts.model.domain.CostCentreDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This model holds the cost center details. A cost center is a department within a business to which costs can be allocated. The term includes departments
 * which do not produce directly but incur costs to the business when the manager and employees of the cost center are not accountable for the profitability.
 * For each account, there are cost centers for which budgets are allocated.
 */
@ApiModel(value = "CostCentre", description = "This model holds the cost center details. A cost center is a department within a business to which costs can be allocated. The term includes departments which do not produce directly but incur costs to the business when the manager and employees of the cost center are not accountable for the profitability. For each account, there are cost centers for which budgets are allocated.")
public class CostCentre implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * hidden only removes id and accountId from the generated API documentation; Jackson still
	 * reads and writes them. The ranges and allowEmptyValue flags below are not checked in this
	 * class either.
	 */
	@ApiModelProperty(value = "${CostCentre.id.ApiModelProperty.value}", required = false, hidden = true)
	private long id;

	@ApiModelProperty(value = "${CostCentre.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long accountId;

	@ApiModelProperty(value = "${CostCentre.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "costCentre",
			allowEmptyValue = false)
	private String name;

	@ApiModelProperty(value = "${CostCentre.status.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "active",
			allowEmptyValue = false)
	private String status;

	@ApiModelProperty(value = "${CostCentre.createdTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date createdTime;

	@ApiModelProperty(value = "${CostCentre.updatedTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date updatedTime;

	@ApiModelProperty(value = "${Addresses.createdBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long createdBy;

	@ApiModelProperty(value = "${Addresses.updatedBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long updatedBy;

	@ApiModelProperty(value = "${CostCentre.budgets.ApiModelProperty.value}", required = false, hidden = false)
	private List<Budgets> budgets;

	/**
	 * @param costCentreDO
	 *            domain object
	 * @return object of exchange model
	 */
	@JsonIgnore
	public CostCentre fromDomainObject(CostCentreDO costCentreDO) {
		// A null budget list in the source leaves this object's existing budgets untouched; a
		// non-null one replaces them in the same order.
		this.setId(costCentreDO.getId());
		this.setAccountId(costCentreDO.getAccountId());
		this.setName(costCentreDO.getName());
		// Status is copied as a free string, with no check against allowed values.
		this.setStatus(costCentreDO.getStatus());
		this.setCreatedTime(costCentreDO.getCreatedTime());
		this.setUpdatedTime(costCentreDO.getUpdatedTime());
		this.setCreatedBy(costCentreDO.getCreatedBy());
		this.setUpdatedBy(costCentreDO.getUpdatedBy());
		if (costCentreDO.getBudgets() != null) {
			this.budgets = new ArrayList<>();
			for (int i = 0; i < costCentreDO.getBudgets().size(); i++) {
				Budgets budget = new Budgets().fromDomainObject(costCentreDO.getBudgets().get(i));
				// Each converted budget takes the cost centre's audit ids, overriding those from
				// its own domain object. These setters act on the new exchange object, not on the
				// source BudgetDO.
				budget.setCreatedBy(costCentreDO.getCreatedBy());
				budget.setUpdatedBy(costCentreDO.getUpdatedBy());
				this.budgets.add(budget);
			}
		}
		return this;
	}

	/**
	 * @return domain object
	 */
	@JsonIgnore
	public CostCentreDO toDomainObject() {
		CostCentreDO costcentreDO = new CostCentreDO();
		costcentreDO.setId(this.getId());
		costcentreDO.setName(this.getName());
		costcentreDO.setAccountId(this.getAccountId());
		costcentreDO.setStatus(this.getStatus());
		costcentreDO.setCreatedTime(this.getCreatedTime());
		costcentreDO.setUpdatedTime(this.getUpdatedTime());
		costcentreDO.setCreatedBy(this.getCreatedBy());
		costcentreDO.setUpdatedBy(this.getUpdatedBy());
		
		// An empty budget list is treated like null and leaves the domain budgets unset.
		if(isBudgetPresent()) {
			List<BudgetDO> budgetDOs = new ArrayList<>();
			for (int i = 0; i < budgets.size(); i++) {
				BudgetDO budget = getBudgets().get(i).toDomainObject();
				budget.setCreatedBy(costcentreDO.getCreatedBy());
				budget.setUpdatedBy(costcentreDO.getUpdatedBy());
				budgetDOs.add(budget);
			}
			costcentreDO.setBudgets(budgetDOs);
		}

		return costcentreDO;
	}

	private boolean isBudgetPresent() {
		return this.budgets != null && !this.budgets.isEmpty();
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the accountId
	 */
	public long getAccountId() {
		return accountId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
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
	 * @return the budgets
	 */
	public List<Budgets> getBudgets() {
		return budgets;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public CostCentre setId(long id) {
		this.id = id;
		return this;
	}

	/**
	 * @param accountId
	 *            the accountId to set
	 */
	public CostCentre setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public CostCentre setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public CostCentre setStatus(String status) {
		this.status = status;
		return this;
	}

	/**
	 * @param createdTime
	 *            the createdTime to set
	 */
	public CostCentre setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	/**
	 * @param updatedTime
	 *            the updatedTime to set
	 */
	public CostCentre setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public CostCentre setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	public CostCentre setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * @param budgets
	 *            the budgets to set
	 */
	public CostCentre setBudgets(List<Budgets> budgets) {
		this.budgets = budgets;
		return this;
	}

}
