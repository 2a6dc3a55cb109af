package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AccountTypesDO;
import com.renvazo.accounts.model.exchange.AccountTypes;

import io.swagger.annotations.ApiModelProperty;

public class AccountTypeRequestInternal extends RequestInternal  {

	private static final long	serialVersionUID	= 6160323207845164929L;

	/**
	 * Passes all six values straight to the RequestInternal constructor, in the same order.
	 */
	public AccountTypeRequestInternal(long id, int page, int size, String filter, String sort, long collectionId) {
		super(id,page,size,filter,sort,collectionId);
	}

	@ApiModelProperty(value = "${AccountTypeRequestInternal.accountType.ApiModelProperty.value}", required = false, hidden = true)
	private AccountTypes	accountType;
	
	@ApiModelProperty(value = "${AccountTypeRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;

	@JsonIgnore
	public AccountTypesDO toDomainObject() {
		return new AccountTypesDO()
				.setPage(super.getPage())
				.setSize(super.getSize())
				.setId(super.getId())
				.setFilter(super.getFilter())
				.setCollectionId(super.getCollectionId())
				.setLocale(locale);
	}

	public AccountTypes getAccountType() {
		return accountType;
	}

	public String getLocale() {
		return locale;
	}

	public void setAccountType(AccountTypes accountType) {
		this.accountType = accountType;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Declaring the six-argument constructor removes Java's implicit no-argument one, so this
	 * constructor is what allows creation with no values, such as by a JSON binder.
	 */
	public AccountTypeRequestInternal() {
		super();
	}

	
}
