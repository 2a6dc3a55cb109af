/*
 * Response body holding a page of contracts and its paging details. The constructor copies the
 * non-null contracts into a new list and keeps the PageableInfo reference as passed. The setters
 * and the empty constructor let a serializer fill the fields directly.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.Contracts;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class ContractsAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;

    /**
     * Hidden from the Swagger model. It has no JsonInclude, so unlike pageableInfo it is not
     * filtered by that rule.
     */
    @ApiModelProperty(value = "${ContractsAPIResponse.contracts.ApiModelProperty.value}", required = false, hidden = true)
    private List<Contracts> contracts;

    @ApiModelProperty(value = "${ContractsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private PageableInfo pageableInfo;

    /**
     * [c1, null, c2] becomes [c1, c2]. A null or empty list leaves contracts null, and a null
     * pageable is stored as null.
     */
    public ContractsAPIResponse(List<Contracts> contracts, PageableInfo pageable) {
        this.pageableInfo = pageable;
        if(null != contracts && !contracts.isEmpty()){
            this.contracts = new ArrayList<>();
            for (Contracts contract : contracts) {
                if (null != contract) {
                    this.contracts.add(contract);
                }
            }
        }
    }

    public List<Contracts> getContracts() {
        return contracts;
    }

    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    public void setContracts(List<Contracts> contracts) {
        this.contracts = contracts;
    }

    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }
    
    public ContractsAPIResponse() {
    }
}
