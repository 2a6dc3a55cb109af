package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.PaymentTermDO;
import com.renvazo.accounts.model.exchange.PaymentTerm;

import io.swagger.annotations.ApiModelProperty;

public class PaymentTermRequestInternal extends RequestInternal {

	private static final long	serialVersionUID	= -893697620387345027L;

	/**
	 * Forwards the six values to RequestInternal unchanged and in the same order.
	 */
	public PaymentTermRequestInternal(long id, int page, int size, String filter, String sort, long collectionId) {
		super(id,page,size,filter,sort,collectionId);
	}

	@ApiModelProperty(value = "${PaymentTermRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value = "${PaymentTermRequestInternal.paymentTerm.ApiModelProperty.value}", required = false, hidden = true)
	private PaymentTerm		paymentTerm;

	@JsonIgnore
	public PaymentTermDO toDomainObject() {
		return new PaymentTermDO()
				.setPage(super.getPage())
				.setSize(super.getSize())
				.setId(super.getId())
				.setFilter(super.getFilter())
				.setCollectionId(super.getCollectionId())
				.setLocale(locale);
	}

	public String getLocale() {
		return locale;
	}

	public PaymentTerm getPaymentTerm() {
		return paymentTerm;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setPaymentTerm(PaymentTerm paymentTerm) {
		this.paymentTerm = paymentTerm;
	}

	/**
	 * Required because declaring the six-argument constructor removes the implicit no-argument
	 * one, and creating an instance without values depends on it.
	 */
	public PaymentTermRequestInternal() {
		super();
	}

	
}
