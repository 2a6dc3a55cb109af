/*
 * Response body carrying a single cost centre next to the inherited response fields. It declares
 * no constructor, so only the implicit no-argument one exists, and the value is set through
 * setCostCentre.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.CostCentre;
import com.renvazo.core.ResponseModel;

import io.swagger.annotations.ApiModelProperty;

public class CostCentreAPIResponse extends ResponseModel {

    private static final long serialVersionUID = 1L;
    
    /**
     * Omitted from the JSON while null and hidden from the Swagger model.
     */
    @ApiModelProperty(value = "${CostCentreAPIResponse.costCentre.ApiModelProperty.value}", required = false, hidden = true)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private CostCentre costCentre;

    public CostCentre getCostCentre() {
        return costCentre;
    }

    public void setCostCentre(CostCentre costCentre) {
        this.costCentre = costCentre;
    }

}
