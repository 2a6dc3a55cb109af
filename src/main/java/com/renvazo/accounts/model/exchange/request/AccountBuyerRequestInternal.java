package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AccountBuyerDO;
import com.renvazo.accounts.model.exchange.AccountBuyer;

import io.swagger.annotations.ApiModelProperty;

public class AccountBuyerRequestInternal extends RequestInternal{

	private static final long serialVersionUID = -8120485297727930527L;

	/**
	 * Every property in this class is hidden from the Swagger model, and each value is a
	 * placeholder key rather than literal text.
	 */
	@ApiModelProperty(value = "${AccountBuyerRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value = "${AccountBuyerRequestInternal.accountBuyer.ApiModelProperty.value}", required = false, hidden = true)
	private AccountBuyer		accountBuyer;

	/**
	 * This is a primitive long, so an account id that is never set reaches the domain object as 0.
	 */
	@ApiModelProperty(value = "${AccountBuyerRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long	accountId;
	
	@ApiModelProperty(value = "Refers to the unique identifier of the store.", required = false, hidden = true)
	private long	storeId;



	@JsonIgnore
	public AccountBuyerDO toDomainObject(){
		
		// Builds a new AccountBuyerDO on each call through chained setters, each of which returns
		// the object. A null locale or filter is passed through as it is.
		return new AccountBuyerDO()
				.setPage(super.getPage())
				.setSize(super.getSize())
				.setId(super.getId())
				.setAccountId(accountId)
				.setFilter(super.getFilter())
				.setLocale(locale);
		
	}

	public String getLocale() {
		return locale;
	}

	public AccountBuyer getAccountBuyer() {
		return accountBuyer;
	}

	public long getAccountId() {
		return accountId;
	}



	public long getStoreId() {
		return storeId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setAccountBuyer(AccountBuyer accountBuyer) {
		this.accountBuyer = accountBuyer;
	}



	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}


	
	
	
}
