/*
 * Response body that wraps a list of properties for Swagger-documented output. The argument
 * constructor copies the non-null entries into a new list; the setter and the empty constructor
 * assign the field as given.
 */
package com.renvazo.accounts.model.exchange.response;

import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(value = "PropertiesAPIResponse", description = "This model contains the collection properties response.")
public class PropertiesAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;
    
    /**
     * Not hidden, so it appears in the Swagger model. Without JsonInclude it follows the mapper's
     * default rules.
     */
    @ApiModelProperty(value = "${PropertiesAPIResponse.properties.ApiModelProperty.value}", required = false, hidden = false)
    private List<Properties> properties;
    
    /**
     * Null or empty input leaves properties null, not empty; [p, null, q] yields [p, q].
     */
    public PropertiesAPIResponse(List<Properties> allProperties) {
        if(null != allProperties && !allProperties.isEmpty()){
            properties = new ArrayList<>();
            for(Properties property : allProperties) {
                if(null != property) {
                    properties.add(property);
                }
            }
        }
    }

    public List<Properties> getProperties() {
        return properties;
    }

    public void setProperties(List<Properties> properties) {
        this.properties = properties;
    }

    public PropertiesAPIResponse() {
    }
    
}
