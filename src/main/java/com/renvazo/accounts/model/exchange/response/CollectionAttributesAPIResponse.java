/*
 * Carries a list of collection attributes and a total count as a response body documented for
 * Swagger. The argument constructor copies the non-null attributes into a new list, so later
 * changes to the caller's list do not show here. The setters and the no-argument constructor store
 * values as given, so a serializer or caller can fill the fields directly.
 */
package com.renvazo.accounts.model.exchange.response;

import com.renvazo.accounts.model.exchange.CollectionAttributes;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(value = "CollectionAttributesAPIResponse", description = "This model contains the collection attributes response.")
public class CollectionAttributesAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;
    
    @ApiModelProperty(value = "${CollectionAttributesAPIResponse.attributes.ApiModelProperty.value}", required = false, hidden = false)
    private List<CollectionAttributes> attributes;
    
    @ApiModelProperty(value = "${CollectionAttributesAPIResponse.totalCount.ApiModelProperty.value}", required = false, hidden = false)
    private long totalCount;
    
    /**
     * A null or empty list leaves attributes null, not empty. The count is stored as given and is
     * not checked against the list: count 10 with [a, null, b] keeps two attributes and a
     * totalCount of 10.
     */
    public CollectionAttributesAPIResponse(long count, List<CollectionAttributes> collectionAttributes) {
        this.totalCount = count;
        if(null != collectionAttributes && !collectionAttributes.isEmpty()){
            attributes = new ArrayList<>();
            for(CollectionAttributes attribute : collectionAttributes) {
                if(null != attribute) {
                    attributes.add(attribute);
                }
            }
        }
    }

    public List<CollectionAttributes> getAttributes() {
        return attributes;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setAttributes(List<CollectionAttributes> attributes) {
        this.attributes = attributes;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
    
    public CollectionAttributesAPIResponse() {
    }
    
}
