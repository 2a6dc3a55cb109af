/*
 * Response body that carries one Documents value with the response code and message inherited from
 * ResponseModel. The three-argument constructor fills all three; the empty one leaves them for
 * setters or deserialization.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.Documents;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class DocumentsAPIResponse extends ResponseModel {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${DocumentsAPIResponse.documents.ApiModelProperty.value}", required = false, hidden = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private Documents documents;

    public Documents getDocuments() {
        return documents;
    }

    public void setDocuments(Documents documents) {
        this.documents = documents;
    }
    
    /**
     * Code and message are assigned even when documentsResponse is null. In that case documents
     * stays null and NON_EMPTY keeps it out of the JSON.
     */
    public DocumentsAPIResponse( String codeSuccess, String msgSuccess, Documents documentsResponse ) {
        responseCode = codeSuccess;
        responseMessage = msgSuccess;
        
        if (null != documentsResponse ) {
            
            this.documents = documentsResponse;
        }
    }
    
    public DocumentsAPIResponse() {
    }
}
