package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AccountHistoryDO;

import io.swagger.annotations.ApiModelProperty;

public class AccountHistoryRequestInternal extends RequestInternal {

	private static final long serialVersionUID = -8120485297727930527L;

	@ApiModelProperty(value = "${AccountHistoryRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	/**
	 * This is a primitive, so it is 0 when the request never sets it, and that 0 is copied to the
	 * domain object.
	 */
	@ApiModelProperty(value = "${AccountHistoryRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long accountId;

	@JsonIgnore
	public AccountHistoryDO toDomainObject() {
		return new AccountHistoryDO()
		.setPage(super.getPage())
		.setSize(super.getSize())
		.setId(super.getId())
		.setSort(super.getSort())
		.setLocale(locale)
		.setAccountId(accountId)
		.setFilter(super.getFilter());
	}

	public String getLocale() {
		return locale;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}



}
