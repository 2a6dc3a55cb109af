package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.exchange.Accounts;

import io.swagger.annotations.ApiModelProperty;

public class AccountRequestInternal extends RequestInternal{

	private static final long serialVersionUID = -8120485297727930527L;

	@ApiModelProperty(value = "${AccountRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value = "${AccountRequestInternal.account.ApiModelProperty.value}", required = false, hidden = true)
	private Accounts		account;

	@ApiModelProperty(value = "Refers to the unique identifier of the store.", required = false, hidden = true)
	private long	storeId;

	@JsonIgnore
	public AccountsDO toDomainObject(){
		
		// Each chained setter returns the AccountsDO, so a single expression builds and returns
		// it, and a new object is made on every call.
		return new AccountsDO()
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

	public Accounts getAccount() {
		return account;
	}

	public long getStoreId() {
		return storeId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setAccount(Accounts account) {
		this.account = account;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}
	
	

}
