package com.renvazo.accounts.model.exchange;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * The API docs publish this model under the name BudgetListener, not Payload. It has no domain
 * conversion. It only carries a response code and message with the related cost centre, budget and
 * account ids.
 */
@ApiModel(value = "BudgetListener", description = "This model holds the budget information, that is the total budget amount allocated for the respective cost centers. Budgets are allocated for buyer accounts (cost center in that account) who will be purchasing from the seller user accounts.")
public class Payload implements Serializable {
	
	/**
	 * Serial Version Id.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All fields are Strings, including the ids, and stay null until set.
	 */
	private String responseMessage;

	private String responseCode;

	private String costCentreId;

	private String budgetId;

	private String accountId;

	/**
	 * Default constructor.
	 */
	public Payload() {
	}

	/**
	 * @return the responseMessage
	 */
	public String getResponseMessage() {
		return responseMessage;
	}

	/**
	 * @return the responseCode
	 */
	public String getResponseCode() {
		return responseCode;
	}

	/**
	 * @return the costCentreId
	 */
	public String getCostCentreId() {
		return costCentreId;
	}

	/**
	 * @return the budgetId
	 */
	public String getBudgetId() {
		return budgetId;
	}

	/**
	 * @return the accountId
	 */
	public String getAccountId() {
		return accountId;
	}

	/**
	 * @param responseMessage the responseMessage to set
	 */
	public Payload setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
		// Setters return this so that several values can be set in one chained expression.
		return this;
	}

	/**
	 * @param responseCode the responseCode to set
	 */
	public Payload setResponseCode(String responseCode) {
		this.responseCode = responseCode;
		return this;
	}

	/**
	 * @param costCentreId the costCentreId to set
	 */
	public Payload setCostCentreId(String costCentreId) {
		this.costCentreId = costCentreId;
		return this;
	}

	/**
	 * @param budgetId the budgetId to set
	 */
	public Payload setBudgetId(String budgetId) {
		this.budgetId = budgetId;
		return this;
	}

	/**
	 * @param accountId the accountId to set
	 */
	public Payload setAccountId(String accountId) {
		this.accountId = accountId;
		return this;
	}

}
