/*
 * Pairs one AccountProperties result with the response code and message inherited from
 * ResponseModel. The JsonInclude rule on accountProperty omits the field from the JSON when no
 * property object was supplied.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.AccountProperties;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class AccountPropertyAPIResponse extends ResponseModel{
	
	
	private static final long serialVersionUID = 1L;
	
	
	@ApiModelProperty(value="${AccountPropertyAPIResponse.accountProperty.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private AccountProperties accountProperty;
	
	/**
	 * A null accountPropResponse leaves accountProperty null. The code and message are still set,
	 * so the response can report an outcome that carries no property.
	 */
	public AccountPropertyAPIResponse(String codeSuccess, String msgSuccess, AccountProperties accountPropResponse) {
		responseCode = codeSuccess;
		responseMessage = msgSuccess;
		if(null != accountPropResponse) {
			accountProperty = accountPropResponse;
		}	
	}
	  
	public AccountProperties getAccountProperty() {
		return accountProperty;
	}

	public void setAccountProperty(AccountProperties accountProperty) {
		this.accountProperty = accountProperty;
	}

	public AccountPropertyAPIResponse() {
	}
}
