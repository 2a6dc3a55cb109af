/*
 * Pairs one Addresses result with the response code and message inherited from ResponseModel. When
 * no address was supplied, the JsonInclude rule omits the address field from the JSON.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.Addresses;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class AddressAPIResponse extends ResponseModel{
	
	
	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value="${AddressAPIResponse.address.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private Addresses address;
	
	
	/**
	 * Sets code and message unconditionally, and sets the address only when it is non-null.
	 */
	public AddressAPIResponse(String codeSuccess, String msgSuccess, Addresses addressResponse) {
		responseCode = codeSuccess;
		responseMessage = msgSuccess;
		if(null != addressResponse) {
			address = addressResponse;
		}	
	}
	  
	public Addresses getAddress() {
		return address;
	}

	public void setAddress(Addresses address) {
		this.address = address;
	}

	public AddressAPIResponse() {
	}
}
