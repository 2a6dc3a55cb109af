/*
 * Pairs one Budgets result with the response code and message inherited from ResponseModel. The
 * budgets field is left out of the JSON when it is null.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.Budgets;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class BudgetAPIResponse extends ResponseModel {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${BudgetAPIResponse.budgets.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private Budgets budgets;

	/**
	 * A null budgets argument leaves the field null. The code and message are still assigned.
	 */
	public BudgetAPIResponse(String codeSuccess, String msgSuccess, Budgets budgets) {
		responseCode = codeSuccess;
		responseMessage = msgSuccess;
		if (null != budgets) {
			this.budgets = budgets;
		}
	}

	public Budgets getBudgets() {
		return budgets;
	}

	public void setBudgets(Budgets budgets) {
		this.budgets = budgets;
	}

	public BudgetAPIResponse() {
	}
}
