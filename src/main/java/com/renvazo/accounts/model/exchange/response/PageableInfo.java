/*
 * Serializable value object describing a page of results through page, size, count and totalCount.
 * These are set all at once by the four-argument constructor or one by one through the setters.
 * Nothing checks the numbers or relates them to each other, so keeping them consistent is up to
 * the code that builds the object.
 */
package com.renvazo.accounts.model.exchange.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "PageableInfo", description = "This model contains pageable information of the response.")
public class PageableInfo implements Serializable {

    /**
     * Fixed serialization id. Changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -630014818044316619L;

    @ApiModelProperty(value = "${PageableInfo.page.ApiModelProperty.value}", required = false, readOnly = true)
    private int        page;

    @ApiModelProperty(value = "${PageableInfo.size.ApiModelProperty.value}", required = false, readOnly = true)
    private int        size;

    @ApiModelProperty(value = "${PageableInfo.count.ApiModelProperty.value}", required = false, readOnly = true)
    private long       count;

    @ApiModelProperty(value = "${PageableInfo.totalCount.ApiModelProperty.value}", required = false, readOnly = true)
    private long totalCount;

    /**
     * Stores the arguments without validation: (0, 20, 20, 57) is kept exactly as given.
     */
    public PageableInfo(int page, int size, long count, long totalCount) {
        this.page = page;
        this.size = size;
        this.count = count;
        this.totalCount = totalCount;
    }

    public int getPage () {
        return page;
    }

    public int getSize () {
        return size;
    }

    public long getCount () {
        return count;
    }

    public long getTotalCount () {
        return totalCount;
    }

    public void setPage (int page) {
        this.page = page;
    }

    public void setSize (int size) {
        this.size = size;
    }

    public void setCount (long count) {
        this.count = count;
    }

    public void setTotalCount (long totalCount) {
        this.totalCount = totalCount;
    }
    
    public PageableInfo() {
    }
}
