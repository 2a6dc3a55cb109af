/*
 * Wraps one Collections result as an OutputModel, without a response code or message. Unlike most
 * of these responses, its field is not hidden, so the Swagger model documents the collection. The
 * field is omitted from the JSON when null.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(
        value = "CollectionAPIResponse", 
        description = "This model contains the collections response."
)
public class CollectionAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${CollectionAPIResponse.collection.ApiModelProperty.value}", required = false, hidden = false)
    @JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
    private Collections collection;

    /**
     * Only this constructor and setCollection assign the field. A null argument leaves collection
     * null, and Jackson then omits it from the output.
     */
    public CollectionAPIResponse(Collections collectionResponse) {

	if (null != collectionResponse) {
	    collection = collectionResponse;
	}
    }

    public Collections getCollection() {
	return collection;
    }

    public void setCollection(Collections collection) {
	this.collection = collection;
    }

    public CollectionAPIResponse() {
    }
}
