/*
 * Response body holding a page of payment terms and its paging details. The argument constructor
 * copies the non-null terms into a new list and keeps the PageableInfo as given. The setters and
 * the empty constructor let a serializer or caller set fields directly, without filtering.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.PaymentTerm;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class PaymentTermsAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;

    /**
     * Hidden from the Swagger model. With no JsonInclude here, it is written to JSON under the
     * mapper's default inclusion rules.
     */
    @ApiModelProperty(value = "${PaymentTermsAPIResponse.paymentTerms.ApiModelProperty.value}", required = false, hidden = true)
    private List<PaymentTerm> paymentTerms;

    @ApiModelProperty(value = "${PaymentTermsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private PageableInfo pageableInfo;

    /**
     * A null or empty input leaves paymentTerms null. [t1, null, t2] gives [t1, t2], and pageable
     * is not checked against the resulting size.
     */
    public PaymentTermsAPIResponse(List<PaymentTerm> paymentTermResponse, PageableInfo pageable) {
        this.pageableInfo = pageable;
        if (null != paymentTermResponse && !paymentTermResponse.isEmpty()) {
            this.paymentTerms = new ArrayList<>();
            for (PaymentTerm paymentTerm : paymentTermResponse) {
                if (null != paymentTerm) {
                    this.paymentTerms.add(paymentTerm);
                }
            }
        }
    }

    public List<PaymentTerm> getPaymentTerms() {
        return paymentTerms;
    }

    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    public void setPaymentTerms(List<PaymentTerm> paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }

    public PaymentTermsAPIResponse() {
    }
}
