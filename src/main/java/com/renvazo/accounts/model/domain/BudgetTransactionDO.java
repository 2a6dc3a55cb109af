package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.BudgetTransactionEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;

import java.io.Serializable;
import java.math.BigInteger;

import org.json.JSONObject;

public class BudgetTransactionDO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 0 when the JSON has no collectionId; toTransactionEntityBudget treats 0 or less as no
	 * collection.
	 */
	private long collectionId;
	private long budgetId;
	private long accountId;
	private long costCentreId;
	private String orderId;
	private double value;
	private String description;

	/**
	 * Reads the budget transaction from the "budgets" object of an event payload.
	 * Returns a new instance, so that one instance can serve concurrent messages.
	 */
	public BudgetTransactionDO toDomain(JSONObject budgets) {
		// optLong gives 0 for a missing key and the optString calls fall back to null. For
		// example, the payload {"budgetId":7} yields budgetId 7, every other id 0, orderId and
		// description null, and value 0.
		return new BudgetTransactionDO()
				.setCollectionId(budgets.optLong("collectionId"))
				.setBudgetId(budgets.optLong("budgetId"))
				.setAccountId(budgets.optLong("accountId"))
				.setCostCentreId(budgets.optLong("costCentreId"))
				.setOrderId(budgets.optString("orderId", null))
				.setValue(budgets.optDouble("value", 0d))
				.setDescription(budgets.optString("description", null));
	}

	/**
	 * Builds a new entity on each call. For example, collectionId 0 and budgetId 7 give a null
	 * collection and budgetId BigInteger 7, while accountId 0 becomes BigInteger 0 rather than
	 * null.
	 */
	public BudgetTransactionEntity toTransactionEntityBudget() {
		CollectionsEntity collection = null;
		// Zero or negative ids leave the collection null instead of creating a collection object
		// with that id.
		if (this.collectionId > 0) {
			collection = new CollectionsEntity(this.collectionId);
		}
		return new BudgetTransactionEntity()
				.setCollection(collection)
				.setBudgetId(BigInteger.valueOf(this.budgetId))
				.setAccountId(BigInteger.valueOf(this.accountId))
				.setCostcentreId(BigInteger.valueOf(this.costCentreId))
				.setOrderId(this.orderId)
				.setValue(this.value)
				.setDescription(this.description);
	}

	public BudgetTransactionDO() {
		super();
	}

	public long getCollectionId() {
		return collectionId;
	}

	public long getBudgetId() {
		return budgetId;
	}

	public long getAccountId() {
		return accountId;
	}

	public long getCostCentreId() {
		return costCentreId;
	}

	public String getOrderId() {
		return orderId;
	}

	public double getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}

	public BudgetTransactionDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public BudgetTransactionDO setBudgetId(long budgetId) {
		this.budgetId = budgetId;
		return this;
	}

	public BudgetTransactionDO setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	public BudgetTransactionDO setCostCentreId(long costCentreId) {
		this.costCentreId = costCentreId;
		return this;
	}

	public BudgetTransactionDO setOrderId(String orderId) {
		this.orderId = orderId;
		return this;
	}

	public BudgetTransactionDO setValue(double value) {
		this.value = value;
		return this;
	}

	public BudgetTransactionDO setDescription(String description) {
		this.description = description;
		return this;
	}

}
