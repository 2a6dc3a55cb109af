/*
 * Response body carrying a single Properties value. The constructor stores the value only when it
 * is non-null, and the setter and the empty constructor allow direct assignment.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "PropertyAPIResponse", description = "This model contains the collection property response.")
public class PropertyAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;
    
    /**
     * Visible in the Swagger model, unlike the hidden payloads of the other single-item responses,
     * and omitted from the JSON while null.
     */
    @ApiModelProperty(value = "${PropertyAPIResponse.properties.ApiModelProperty.value}", required = false, hidden = false)
    @JsonInclude(value = Include.NON_EMPTY, content = Include.NON_NULL)
    private Properties properties;
    
    /**
     * A null argument leaves the field at its default of null, the same state the empty
     * constructor gives.
     */
    public PropertyAPIResponse(Properties properties) {
        if (null != properties) {
            this.properties = properties;
        }
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public PropertyAPIResponse() {
    }
    
}
