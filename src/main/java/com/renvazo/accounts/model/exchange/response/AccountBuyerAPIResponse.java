/*
 * Pairs one AccountBuyer with the response code and message fields inherited from ResponseModel.
 * The JsonInclude rule on accountBuyer drops the field from the JSON output when no buyer was
 * supplied.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.AccountBuyer;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class AccountBuyerAPIResponse extends ResponseModel{
	
	
	private static final long serialVersionUID = 1L;
	
	
	@ApiModelProperty(value="${AccountBuyerAPIResponse.accountBuyer.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private AccountBuyer accountBuyer;
	
	/**
	 * Code and message are stored exactly as passed. A null buyer leaves accountBuyer null, and it
	 * can be filled later through setAccountBuyer.
	 */
	public AccountBuyerAPIResponse(String codeSuccess, String msgSuccess, AccountBuyer accountBuyerResponse) {
		responseCode = codeSuccess;
		responseMessage = msgSuccess;
		if(null != accountBuyerResponse) {
			accountBuyer = accountBuyerResponse;
		}	
	}
	
	public AccountBuyer getAccountBuyer() {
		return accountBuyer;
	}

	public void setAccountBuyer(AccountBuyer accountBuyer) {
		this.accountBuyer = accountBuyer;
	}

	public AccountBuyerAPIResponse() {
	}
	  
}
