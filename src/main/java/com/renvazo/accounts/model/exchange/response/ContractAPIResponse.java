/*
 * Response body holding one contract next to the response code and message, which it inherits from
 * ResponseModel because they are assigned here but not declared.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.Contracts;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class ContractAPIResponse extends ResponseModel {

    private static final long serialVersionUID = 1L;

    /**
     * hidden = true keeps the field out of the Swagger model, and NON_EMPTY leaves it out of the
     * JSON while it is null.
     */
    @ApiModelProperty(value = "${ContractAPIResponse.contract.ApiModelProperty.value}", required = false, hidden = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private Contracts contract;

    public Contracts getContract() {
        return contract;
    }

    public void setContract(Contracts contract) {
        this.contract = contract;
    }
    
    /**
     * Sets the inherited code and message first. A null contract leaves the field null.
     */
    public ContractAPIResponse( String codeSuccess, String msgSuccess, Contracts contractResponse ) {
    	responseCode = codeSuccess;
        responseMessage = msgSuccess;
        
    	if (null != contractResponse ) {
    		
    		this.contract = contractResponse;
    	}
    }
    
    public ContractAPIResponse() {
    }
}
