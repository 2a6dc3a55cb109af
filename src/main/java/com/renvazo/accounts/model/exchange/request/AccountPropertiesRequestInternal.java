package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AccountPropertiesDO;
import com.renvazo.accounts.model.exchange.AccountProperties;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class AccountPropertiesRequestInternal extends RequestInternal {

	private static final long serialVersionUID = 8883965754397567508L;

	@ApiModelProperty(value = "${AccountPropertiesRequestInternal.accountproperties.ApiModelProperty.value}", required = false, hidden = true)
	private AccountProperties accountproperties;
	/**
	 * List form of the payload. It is null until setAccountproperty is called, and the getter
	 * returns that same list reference.
	 */
	private List<AccountProperties> accountproperty;

	@ApiModelProperty(value = "${AccountPropertiesRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;

	@JsonIgnore
	public AccountPropertiesDO toDomainObject() {
		// Paging values, locale and payloads are not passed, so the domain object receives only
		// the id, filter and name.
		return new AccountPropertiesDO(super.getId(),	super.getFilter(), super.getName());
	}

	public AccountProperties getAccountproperties() {
		return accountproperties;
	}

	public List<AccountProperties> getAccountproperty() {
		return accountproperty;
	}

	public String getLocale() {
		return locale;
	}

	public void setAccountproperties(AccountProperties accountproperties) {
		this.accountproperties = accountproperties;
	}

	public void setAccountproperty(List<AccountProperties> accountproperty) {
		this.accountproperty = accountproperty;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

}
