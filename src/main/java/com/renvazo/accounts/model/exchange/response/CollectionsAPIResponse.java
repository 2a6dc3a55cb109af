/*
 * Wraps one page of collections and its paging details as a response body. The argument
 * constructor filters nulls out of the given list into a new list and stores the PageableInfo as
 * passed. The setters replace fields without filtering.
 */
package com.renvazo.accounts.model.exchange.response;

import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(value = "CollectionsAPIResponse", description = "This model contains the collections response.")
public class CollectionsAPIResponse extends OutputModel {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${CollectionsAPIResponse.collections.ApiModelProperty.value}", required = false, hidden = false)
    private List<Collections> collections;

    /**
     * Unlike the list, this field has no Swagger annotation, so it is documented with default
     * property settings.
     */
    private PageableInfo pageableInfo;

    /**
     * A null or empty list leaves collections null; [x, null] becomes [x]. A null pageableInfo is
     * stored as null.
     */
    public CollectionsAPIResponse(List<Collections> collections, PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
        if(null != collections && !collections.isEmpty()){
            this.collections = new ArrayList<>();
            for (Collections collection : collections) {
                if (null != collection) {
                    this.collections.add(collection);
                }
            }
        }
    }

    public List<Collections> getCollections() {
        return collections;
    }

    public PageableInfo getPageableInfo() {
        return pageableInfo;
    }

    public void setCollections(List<Collections> collections) {
        this.collections = collections;
    }

    public void setPageableInfo(PageableInfo pageableInfo) {
        this.pageableInfo = pageableInfo;
    }
    
    public CollectionsAPIResponse() {
    }
}
