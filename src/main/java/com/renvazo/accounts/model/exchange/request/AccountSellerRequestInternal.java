package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AccountSellerDO;
import com.renvazo.accounts.model.exchange.Seller;

import io.swagger.annotations.ApiModelProperty;

public class AccountSellerRequestInternal extends RequestInternal{

	private static final long serialVersionUID = -8120485297727930527L;

	@ApiModelProperty(value = "${AccountSellerRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value = "${AccountSellerRequestInternal.accountSeller.ApiModelProperty.value}", required = false, hidden = true)
	private Seller		accountSeller;

	@ApiModelProperty(value = "${AccountSellerRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long	accountId;
	
	/**
	 * A primitive long that defaults to 0; it is not part of the domain object.
	 */
	@ApiModelProperty(value = "${AccountSellerRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long	storeId;



	@JsonIgnore
	public AccountSellerDO toDomainObject(){
		
		// A fresh AccountSellerDO is built on each call from the values current at that moment, so
		// later setter calls do not affect an object already returned.
		return new AccountSellerDO()
				.setPage(super.getPage())
				.setSize(super.getSize())
				.setId(super.getId())
				.setSort(super.getSort())
				.setAccountId(accountId);
			
	}

	public String getLocale() {
		return locale;
	}

	public Seller getAccountSeller() {
		return accountSeller;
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

	public void setAccountSeller(Seller accountSeller) {
		this.accountSeller = accountSeller;
	}



	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}


	
	
	
}
