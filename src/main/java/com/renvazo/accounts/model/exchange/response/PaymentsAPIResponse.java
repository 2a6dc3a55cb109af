/*
 * Response body holding a list of payments and its paging details. It declares no constructor, so
 * both fields start null and are filled only through the setters. The setters store the list as
 * given, null entries included.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.Payments;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class PaymentsAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;

    /**
     * NON_EMPTY omits the list from the JSON when it is null or empty. hidden = true keeps it out
     * of the Swagger model.
     */
    @ApiModelProperty(value = "${PaymentsAPIResponse.payments.ApiModelProperty.value}", required = false, hidden = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private List<Payments> payments;

    @ApiModelProperty(value = "${PaymentsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private PageableInfo pageableInfo;

    public List<Payments> getPayments() {
        return payments;
    }

    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    public void setPayments(List<Payments> payments) {
        this.payments = payments;
    }

    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }

}
