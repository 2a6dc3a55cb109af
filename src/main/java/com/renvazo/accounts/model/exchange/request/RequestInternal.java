/*
 * Holds the paging, filtering, sorting and scoping values of an internal request as a mutable
 * InputModel. Values arrive through the six-argument constructor or the setters and are read back
 * through the getters. TeamRequestInternal reads page, size, id, filter and collectionId from here
 * when it builds a TeamDO. Every field except page is marked hidden, so page is the only one the
 * Swagger model shows.
 */
package com.renvazo.accounts.model.exchange.request;

import com.renvazo.core.validation.InputModel;

import io.swagger.annotations.ApiModelProperty;

public class RequestInternal extends InputModel{
	
	private static final long serialVersionUID = 888536375039707568L;

	/**
	 * Required yet hidden in Swagger. As a primitive long it reads 0 when never set, so 0 cannot
	 * be told apart from an absent collection id.
	 */
	@ApiModelProperty(value="${RequestInternal.collectionId.ApiModelProperty.value}", required = true, hidden = true)	
	private long collectionId;
	
	/**
	 * Neither constructor assigns it, so getAuthToken returns null until setAuthToken runs.
	 */
	@ApiModelProperty(value="${RequestInternal.authToken.ApiModelProperty.value}", required = true, hidden = true)	
	private String authToken;
	
	@ApiModelProperty(value="${RequestInternal.id.ApiModelProperty.value}", required = false, hidden = true)
	private long id;
	
	@ApiModelProperty(value="${RequestInternal.page.ApiModelProperty.value}")
	private int page;
	
	@ApiModelProperty(value="${RequestInternal.size.ApiModelProperty.value}", required = false, hidden = true)
	private int size;
	
	@ApiModelProperty(value="${RequestInternal.filter.ApiModelProperty.value}", required = false, hidden = true)
	private String filter;
	
	@ApiModelProperty(value="${RequestInternal.sort.ApiModelProperty.value}", required = false, hidden = true)	
	private String sort;
	
	@ApiModelProperty(value="${RequestInternal.name.ApiModelProperty.value}", required = false, hidden = true)
	private String name;
	
	
	
    /**
     * Sets six of the eight fields and leaves authToken and name null. collectionId is the last
     * parameter, so new RequestInternal(5, 0, 20, null, null, 9) gives id 5, page 0, size 20 and
     * collectionId 9.
     */
    public RequestInternal(long id, int page, int size, String filter, String sort, long collectionId) {
	super();
	this.id = id;
	this.page = page;
	this.size = size;
	this.filter = filter;
	this.collectionId = collectionId;
	this.sort = sort;
    }
    
	public long getCollectionId() {
		return collectionId;
	}

	public String getAuthToken() {
		return authToken;
	}

	public long getId() {
		return id;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public String getFilter() {
		return filter;
	}

	public String getSort() {
		return sort;
	}
	
	public String getName() {
		return name;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
	
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/**
     * Empty constructor
     */
    public RequestInternal() {
    }

}
