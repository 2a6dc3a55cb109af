/*
 * Carries an address request with a locale, an account id and an Addresses payload, and converts
 * id, account id and locale into an AddressesDO; the inherited paging and filter are not copied.
 */
package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AddressesDO;
import com.renvazo.accounts.model.exchange.Addresses;

public class AddressRequestInternal extends RequestInternal {

	private static final long serialVersionUID = 6349010406814232924L;

	private String locale;

	private long accountId;

	private Addresses address;

	@JsonIgnore
	public AddressesDO toDomainObject() {
		// Reads the account id through its getter rather than the field. Both give the same value
		// here, and an unset id gives 0.
		return new AddressesDO().setId(super.getId()).setAccountId(this.getAccountId())
				.setLocale(this.locale);
	}

	public String getLocale() {
		return locale;
	}

	public long getAccountId() {
		return accountId;
	}

	public Addresses getAddress() {
		return address;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setAddress(Addresses address) {
		this.address = address;
	}
	
	

}
