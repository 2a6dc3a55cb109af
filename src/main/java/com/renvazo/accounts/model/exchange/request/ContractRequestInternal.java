/*
 * Carries a contract request with a locale, a Contracts payload, an account id and a store id, and
 * maps paging, id, filter, sort, locale and account id into a ContractsDO. The payload and store
 * id are not copied and remain reachable through their getters.
 */
package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.ContractsDO;
import com.renvazo.accounts.model.exchange.Contracts;

import io.swagger.annotations.ApiModelProperty;

public class ContractRequestInternal extends RequestInternal{

	private static final long serialVersionUID = -8120485297727930527L;

	@ApiModelProperty(value = "${ContractRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value = "${ContractRequestInternal.contract.ApiModelProperty.value}", required = false, hidden = true)
	private Contracts		contract;

	@ApiModelProperty(value = "${ContractRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long	accountId;

	/**
	 * A primitive long that defaults to 0; it is not copied into the ContractsDO.
	 */
	@ApiModelProperty(value = "Refers to the unique identifier of the store.", required = false, hidden = true)
	private long	storeId;

	@JsonIgnore
	public ContractsDO toDomainObject(){
		
		// Creates a new ContractsDO on each call. The chained setters return the object, so the
		// whole chain is one return expression that uses the values current at call time.
		return new ContractsDO()
				.setPage(super.getPage())
				.setSize(super.getSize())
				.setId(super.getId())
				.setFilter(super.getFilter())
				.setSort(super.getSort())
				.setLocale(locale)
				.setAccountId(accountId)
				.setFilter(super.getFilter())
				.setPage(super.getPage())
				.setSize(super.getSize());
	
	}

	public String getLocale() {
		return locale;
	}

	public Contracts getContract() {
		return contract;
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

	public void setContract(Contracts contract) {
		this.contract = contract;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}
	
	
}
