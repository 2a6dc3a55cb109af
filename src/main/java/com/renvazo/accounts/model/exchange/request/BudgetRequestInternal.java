package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.BudgetDO;
import com.renvazo.accounts.model.exchange.Budgets;

import io.swagger.annotations.ApiModelProperty;

public class BudgetRequestInternal extends RequestInternal{

	private static final long serialVersionUID = -8120485297727930527L;

	@ApiModelProperty(value = "${BudgetRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value = "${BudgetRequestInternal.budget.ApiModelProperty.value}", required = false, hidden = true)
	private Budgets		budget;

	/**
	 * A primitive long: it is 0 when not set, and that 0 is what the BudgetDO receives.
	 */
	@ApiModelProperty(value = "${BudgetRequestInternal.costCentreId.ApiModelProperty.value}", required = false, hidden = true)
	private long	costCentreId;
	
	@ApiModelProperty(value = "${BudgetRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long	accountId;



	@JsonIgnore
	public BudgetDO toDomainObject(){
		
		// Each call returns a new BudgetDO, and paging and filter are not set on it.
		return new BudgetDO()
		.setId(super.getId())
		.setCostCentreId(costCentreId);
	
	}

	public String getLocale() {
		return locale;
	}

	public Budgets getBudget() {
		return budget;
	}

	public long getCostCentreId() {
		return costCentreId;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setBudget(Budgets budget) {
		this.budget = budget;
	}

	public void setCostCentreId(long costCentreId) {
		this.costCentreId = costCentreId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	
	
}
