/*
 * Response body carrying a single payment term next to the response code and message it inherits
 * from ResponseModel.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.PaymentTerm;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class PaymentTermAPIResponse extends ResponseModel {

    private static final long serialVersionUID = 1L;

    /**
     * hidden = true removes the field from the Swagger model; NON_EMPTY drops it from the JSON
     * when it is null.
     */
    @ApiModelProperty(value = "${PaymentTermAPIResponse.paymentTerm.ApiModelProperty.value}", required = false, hidden = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private PaymentTerm paymentTerm;

    public PaymentTerm getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(PaymentTerm paymentTerm) {
        this.paymentTerm = paymentTerm;
    }
    
    /**
     * Sets the inherited fields first, then stores the term only if it is non-null. A null
     * argument leaves paymentTerm null, as the empty constructor does.
     */
    public PaymentTermAPIResponse( String codeSuccess, String msgSuccess, PaymentTerm paymentTermResponse ) {
    	responseCode = codeSuccess;
        responseMessage = msgSuccess;
        
    	if (null != paymentTermResponse ) {
    		
    		this.paymentTerm = paymentTermResponse;
    	}
    }
    
    public PaymentTermAPIResponse() {
    }
}
