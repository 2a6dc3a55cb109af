/*
 * Carries a payment request with a locale, an account id and a Payments payload, and builds a
 * PaymentsDO from id, account id, locale, page, size and sort.
 */
package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.PaymentsDO;
import com.renvazo.accounts.model.exchange.Payments;

public class PaymentRequestInternal extends RequestInternal {

	private static final long serialVersionUID = 6349010406814232924L;

	private String locale;

	private long accountId;

	private Payments payments;

	@JsonIgnore
	public PaymentsDO toDomainObject() {
		// Built in one chained expression, since each setter returns the PaymentsDO; the filter
		// and payload are not copied.
		return new PaymentsDO().setId(super.getId()).setAccountId(this.getAccountId())
				.setLocale(this.locale).setPage(super.getPage()).setSize(super.getSize())
				.setSort(super.getSort());

	}

	public String getLocale() {
		return locale;
	}

	public long getAccountId() {
		return accountId;
	}

	public Payments getPayments() {
		return payments;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setPayments(Payments payments) {
		this.payments = payments;
	}

}
