/*
 * Pairs one AccountTypes result with the response code and message inherited from ResponseModel.
 * The accountType field is omitted from the JSON when no result was supplied.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.AccountTypes;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class AccountTypeAPIResponse extends ResponseModel{
	
	
	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value="${AccountTypeAPIResponse.accountType.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private AccountTypes accountType;
	
	/**
	 * Stores code and msg as given. The null check means a missing accountTypeResponse simply
	 * leaves accountType unset.
	 */
	public AccountTypeAPIResponse(String code, String msg, AccountTypes accountTypeResponse) {
		responseCode = code;
		responseMessage = msg;
		if(null != accountTypeResponse) {
			accountType = accountTypeResponse;
		}	
	}
	  
	public AccountTypes getAccountType() {
		return accountType;
	}

	public void setAccountType(AccountTypes accountType) {
		this.accountType = accountType;
	}

	public AccountTypeAPIResponse() {
	}
}
