/*
 * Carries one cost centre with its budgets and converts it to and from CostCentreEntity.
 * fromEntity copies the scalar fields and turns each BudgetEntity from the entity's own budget
 * list into a BudgetDO. toEntity builds a new entity with a stub account holding only the id and,
 * when budgets exist, converts each BudgetDO back while passing it the new parent entity. Setters
 * return this so fields can be set in one chain.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.entity.CostCentreEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class CostCentreDO implements Serializable {
	private static final long serialVersionUID = 1L;
	private long id;
	/**
	 * page, size, filter, sort and locale are not used by either conversion.
	 */
	private int page;
	private int size;
	private String filter;
	private String sort;
	private long accountId;
	private String name;
	private String status;
	/**
	 * Filled from the entity's getCreatedTime and getUpdateTime, but toEntity does not copy them
	 * back.
	 */
	protected Date createdTime;
	protected Date updatedTime;
	private String locale;
	private long createdBy;
	private long updatedBy;
	private List<BudgetDO> budgets;

	/**
	 * The cost centre must have an account, since its id is read without a check.
	 */
	public CostCentreDO fromEntity(CostCentreEntity costCentre) {
		setId(costCentre.getId()).setAccountId(costCentre.getAccount().getId()).setName(costCentre.getName())
				.setCreatedTime(costCentre.getCreatedTime()).setUpdatedTime(costCentre.getUpdateTime())
				.setStatus(costCentre.getStatus()).setCreatedBy(costCentre.getCreatedBy())
				.setUpdatedBy(costCentre.getUpdatedBy());

		List<BudgetEntity> budgetsEntity = costCentre.getBudgets();
		// A null or empty budget list leaves the budgets field as it was; otherwise the field is
		// replaced by a new list in the same order.
		if (budgetsEntity != null && !budgetsEntity.isEmpty()) {
			this.budgets = new ArrayList<BudgetDO>();
			for (int i = 0; i < budgetsEntity.size(); i++) {
				BudgetDO budgetDO = new BudgetDO().fromEntity(budgetsEntity.get(i));
				this.budgets.add(budgetDO);
			}
		}
		return this;
	}

	public CostCentreEntity toEntity() {
		CostCentreEntity costCentreEntity = new CostCentreEntity();
		AccountsEntity account = new AccountsEntity();
		account.setId(this.getAccountId());
		costCentreEntity.setId(this.getId());
		costCentreEntity.setAccount(account);
		costCentreEntity.setName(this.getName());
		costCentreEntity.setStatus(this.getStatus());
		costCentreEntity.setCreatedBy(this.getCreatedBy());
		costCentreEntity.setUpdatedBy(this.getUpdatedBy());
		// The parent entity is fully set up before the budgets are built, and each BudgetDO
		// receives it through toEntity. With no budgets, the entity's budget list is not set at
		// all.
		if (isBudgetPresent())
			costCentreEntity.setBudgets(
					budgets.stream().map(budget -> budget.toEntity(costCentreEntity)).collect(Collectors.toList()));
		return costCentreEntity;
	}

	/**
	 * True only for a non-null, non-empty list, so an empty list and null are treated alike.
	 */
	private boolean isBudgetPresent() {
		return budgets != null && !budgets.isEmpty();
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

	public long getCreatedBy() {
		return createdBy;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public List<BudgetDO> getBudgets() {
		return budgets;
	}

	public CostCentreDO setId(long id) {
		this.id = id;
		return this;
	}

	public CostCentreDO setPage(int page) {
		this.page = page;
		return this;
	}

	public CostCentreDO setSize(int size) {
		this.size = size;
		return this;
	}

	public CostCentreDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public CostCentreDO setSort(String sort) {
		this.sort = sort;
		return this;
	}

	public CostCentreDO setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	public CostCentreDO setName(String name) {
		this.name = name;
		return this;
	}

	public CostCentreDO setStatus(String status) {
		this.status = status;
		return this;
	}

	public CostCentreDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public CostCentreDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public CostCentreDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public CostCentreDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public CostCentreDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public CostCentreDO setBudgets(List<BudgetDO> budgets) {
		this.budgets = budgets;
		return this;
	}

}
