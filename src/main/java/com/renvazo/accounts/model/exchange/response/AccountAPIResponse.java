/*
 * Pairs one Accounts result with the response code and message inherited from ResponseModel. The
 * Jackson inclusion rule on account leaves the field out of the JSON when it is null.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class AccountAPIResponse extends ResponseModel{
	
	
	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value="${AccountAPIResponse.account.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private Accounts account;
	
	/**
	 * The null check only skips an assignment that would leave account null anyway. A null
	 * accountResponse still yields a response that carries the code and message.
	 */
	public AccountAPIResponse(String codeSuccess, String msgSuccess, Accounts accountResponse) {
		responseCode = codeSuccess;
		responseMessage = msgSuccess;
		if(null != accountResponse) {
			account = accountResponse;
		}	
	}
	
	

	public Accounts getAccount() {
		return account;
	}



	public void setAccount(Accounts account) {
		this.account = account;
	}



	public AccountAPIResponse() {
	}
	  
}
