/*
 * Pairs one Seller with the response code and message inherited from ResponseModel. Because of its
 * JsonInclude rule, accountSeller is left out of the serialized JSON when it is null.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.Seller;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class AccountSellerAPIResponse extends ResponseModel{
	
	
	private static final long serialVersionUID = 1L;
	
	
	@ApiModelProperty(value="${AccountSellerAPIResponse.accountSeller.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private Seller accountSeller;
	
	/**
	 * Assigns the code and message first. The seller is stored only when it is non-null, which
	 * leaves the field null otherwise.
	 */
	public AccountSellerAPIResponse(String codeSuccess, String msgSuccess, Seller accountSellerResponse) {
		responseCode = codeSuccess;
		responseMessage = msgSuccess;
		if(null != accountSellerResponse) {
			accountSeller = accountSellerResponse;
		}	
	}
	  
	public Seller getAccountSeller() {
		return accountSeller;
	}

	public void setAccountSeller(Seller accountSeller) {
		this.accountSeller = accountSeller;
	}

	public AccountSellerAPIResponse() {
	}
}
