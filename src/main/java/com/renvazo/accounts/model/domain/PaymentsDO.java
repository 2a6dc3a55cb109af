/*
 * Carries one payment record for an account, with string payment, item and method identifiers, and
 * converts it to and from PaymentsEntity. fromEntity copies the id, account id, identifiers and
 * timestamps. toEntity builds a new entity with an AccountsEntity made from the account id alone
 * and copies the identifiers, but not the timestamps. The remaining fields take part in neither
 * conversion, and setters return this for chaining.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.PaymentsEntity;

import java.io.Serializable;
import java.util.Date;

public class PaymentsDO implements Serializable {
	/**
	 * Fixed explicit value; changing it makes instances serialized earlier unreadable through Java
	 * serialization.
	 */
	private static final long serialVersionUID = -402835073014960734L;
	private long id;
	private long accountId;
	/**
	 * page, size, filter, sort and locale are carried only through their getters and setters.
	 */
	private int page;
	private int size;
	private String filter;
	private String sort;
	private String paymentId;
	private String paymentItemId;
	private String paymentMethod;
	private Date createdTime;
	private Date updatedTime;
	private String locale;

	public PaymentsDO fromEntity(PaymentsEntity paymentsEntity) {

		// paymentsEntity.getAccount() must be non-null, since its id is read without a check.
		setId(paymentsEntity.getId()).setAccountId(paymentsEntity.getAccount().getId())
				.setPaymentId(paymentsEntity.getPaymentId()).setPaymentItemId(paymentsEntity.getPaymentItemId())
				.setPaymentMethod(paymentsEntity.getPaymentMethod()).setCreatedTime(paymentsEntity.getCreatedTime())
				.setUpdatedTime(paymentsEntity.getUpdatedTime());

		return this;
	}

	public PaymentsEntity toEntity() {

		PaymentsEntity paymentsEntity = new PaymentsEntity();
		paymentsEntity.setId(this.getId());
		// Uses the AccountsEntity constructor taking an id, giving a stub that carries only the
		// account id. createdTime and updatedTime are not set on this entity.
		paymentsEntity.setAccount(new AccountsEntity(this.getAccountId()));
		paymentsEntity.setPaymentId(this.getPaymentId());
		paymentsEntity.setPaymentItemId(this.getPaymentItemId());
		paymentsEntity.setPaymentMethod(this.getPaymentMethod());
		return paymentsEntity;
	}

	public long getId() {
		return id;
	}

	public long getAccountId() {
		return accountId;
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

	public String getPaymentId() {
		return paymentId;
	}

	public String getPaymentItemId() {
		return paymentItemId;
	}

	public String getPaymentMethod() {
		return paymentMethod;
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

	public PaymentsDO setId(long id) {
		this.id = id;
		return this;
	}

	public PaymentsDO setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	public PaymentsDO setPage(int page) {
		this.page = page;
		return this;
	}

	public PaymentsDO setSize(int size) {
		this.size = size;
		return this;
	}

	public PaymentsDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public PaymentsDO setSort(String sort) {
		this.sort = sort;
		return this;
	}

	public PaymentsDO setPaymentId(String paymentId) {
		this.paymentId = paymentId;
		return this;
	}

	public PaymentsDO setPaymentItemId(String paymentItemId) {
		this.paymentItemId = paymentItemId;
		return this;
	}

	public PaymentsDO setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
		return this;
	}

	public PaymentsDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public PaymentsDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public PaymentsDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}
}
