/*
 * Response body holding a page of cost centres and its paging details. The argument constructor
 * drops null entries while copying into a new list and keeps the PageableInfo as passed. The
 * setters store whatever they are given, without filtering or copying.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.CostCentre;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class CostCentresAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${CostCentresAPIResponse.costCentres.ApiModelProperty.value}", required = false, hidden = true)
    private List<CostCentre> costCentres;
    
    /**
     * readOnly marks the field as read-only in the Swagger model, and NON_EMPTY drops it from the
     * JSON when it is null.
     */
    @ApiModelProperty(value = "${CostCentresAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private PageableInfo pageableInfo;

    /**
     * A null or empty list leaves costCentres null instead of an empty list; [a, null] gives a
     * one-element list.
     */
    public CostCentresAPIResponse(List<CostCentre> costCentres, PageableInfo pageable) {
        this.pageableInfo = pageable;
        if(null != costCentres && !costCentres.isEmpty()){
            this.costCentres = new ArrayList<>();
            for (CostCentre costCentre : costCentres) {
                if (null != costCentre) {
                    this.costCentres.add(costCentre);
                }
            }
        }
    }
    
    public List<CostCentre> getCostCentres() {
        return costCentres;
    }

    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    public void setCostCentres(List<CostCentre> costCentres) {
        this.costCentres = costCentres;
    }

    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }

    public CostCentresAPIResponse() {
    }
}
