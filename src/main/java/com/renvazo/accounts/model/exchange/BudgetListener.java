package com.renvazo.accounts.model.exchange;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * This model holds the budget information, that is the total budget amount
 * allocated for the respective cost centers. Budgets are allocated for buyer
 * accounts(cost center in that account) who will be purchasing from the seller
 * user accounts.
 */
@ApiModel(value = "BudgetListener", description = "This model holds the budget information, that is the total budget amount allocated for the respective cost centers."
		+ " Budgets are allocated for buyer accounts (cost center in that account) who will be purchasing from the seller user accounts.")
public class BudgetListener implements Serializable {

	/**
	 * Keep fixed so serialized instances remain compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Payload payload;

	/**
	 * @return the payload
	 */
	public Payload getPayload() {
		return payload;
	}

	/**
	 * @param payload
	 *            the payload to set
	 */
	public BudgetListener setPayload(Payload payload) {
		// Returns this so a listener can be built in one expression, e.g. new
		// BudgetListener().setPayload(p).
		this.payload = payload;
		return this;
	}

}
