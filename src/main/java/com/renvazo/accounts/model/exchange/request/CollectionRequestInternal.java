/*
 * Carries a collection request with a locale, a business id and a Collections payload, and turns
 * id, page, size, filter and business id into a CollectionsDO through its constructor.
 */
package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.exchange.Collections;

import io.swagger.annotations.ApiModelProperty;

public class CollectionRequestInternal extends RequestInternal {

	private static final long			serialVersionUID	= 8885965750397067508L;

	@ApiModelProperty(value = "${CollectionRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String					locale;
	
	/**
	 * Unlike the other fields, this one has no Swagger annotation. It is a primitive, so it stays
	 * 0 until setBusinessId runs.
	 */
	private long					businessId;

	@ApiModelProperty(value = "${CollectionRequestInternal.collection.ApiModelProperty.value}", required = false, hidden = true)
	private Collections				collection;

	/**
	 * Always passes 0L as the sixth RequestInternal argument, so a collection request built this
	 * way has collection id 0.
	 */
	public CollectionRequestInternal(long id, int page, int size, String filter, String sort) {
		super(id, page, size, filter, sort,0L);
	}
	@JsonIgnore
	public CollectionsDO toDomainObject() {

		return new CollectionsDO(super.getId(), super.getPage(), super.getSize(),super.getFilter(),businessId);
	}

	public String getLocale() {
		return locale;
	}

	public long getBusinessId() {
		return businessId;
	}

	public Collections getCollection() {
		return collection;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setCollection(Collections collection) {
		this.collection = collection;
	}

	/**
	 * Needed because the five-argument constructor removes the implicit default constructor.
	 */
	public CollectionRequestInternal() {
		super();
	}
	
}
