/*
 * Response body pairing one Payments value with the response code and message it inherits.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.Payments;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class PaymentAPIResponse extends ResponseModel {

    private static final long serialVersionUID = 1L;

    /**
     * Hidden from the Swagger model and left out of the JSON while null.
     */
    @ApiModelProperty(value = "${PaymentAPIResponse.payments.ApiModelProperty.value}", required = false, hidden = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private Payments payments;

    public Payments getPayments() {
        return payments;
    }

    public void setPayments(Payments payments) {
        this.payments = payments;
    }
    
    /**
     * Assigns code and message unconditionally. A null paymentResponse leaves payments null, so
     * the body can report a code with no payload.
     */
    public PaymentAPIResponse( String codeSuccess, String msgSuccess, Payments paymentResponse ) {
    	responseCode = codeSuccess;
        responseMessage = msgSuccess;
        
    	if (null != paymentResponse ) {
    		
    		this.payments = paymentResponse;
    	}
    }
    
    public PaymentAPIResponse() {
    }
}
