/*
 * Carries one payment term and converts it to and from PaymentTermEntity, using the entity's
 * chainable setters for the reverse direction; the isDeleted, paging, filter and locale fields
 * take part in neither conversion.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.entity.PaymentTermEntity;

import java.io.Serializable;

public class PaymentTermDO implements Serializable {

	private static final long serialVersionUID = 1L;
	private long id;
	private int page;
	private int size;
	private boolean isDeleted;
	/**
	 * Boxed Long; fromEntity fills it from the entity's collection, but toEntity uses its
	 * collection argument instead.
	 */
	private Long collectionId;
	private String name;
	private String term;
	private String filter;
	private String locale;

	/**
	 * paymentTerm.getCollection() must be non-null, since its id is read directly. The last setter
	 * in the chain returns this, which becomes the result.
	 */
	public PaymentTermDO fromEntity(PaymentTermEntity paymentTerm) {
		return setId(paymentTerm.getId()).setName(paymentTerm.getName()).setTerm(paymentTerm.getTerm())
				.setCollectionId(paymentTerm.getCollection().getId());
	}

	/**
	 * Builds a fresh entity on each call. The caller must supply the parent collection because
	 * collectionId is not resolved here.
	 */
	public PaymentTermEntity toEntity(CollectionsEntity collections) {
		return new PaymentTermEntity().setId(this.id).setName(this.name).setTerm(this.term).setCollection(collections);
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

	public boolean isDeleted() {
		return isDeleted;
	}

	public Long getCollectionId() {
		return collectionId;
	}

	public String getName() {
		return name;
	}

	public String getTerm() {
		return term;
	}

	public String getFilter() {
		return filter;
	}

	public String getLocale() {
		return locale;
	}

	public PaymentTermDO setId(long id) {
		this.id = id;
		return this;
	}

	public PaymentTermDO setPage(int page) {
		this.page = page;
		return this;
	}

	public PaymentTermDO setSize(int size) {
		this.size = size;
		return this;
	}

	public PaymentTermDO setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	public PaymentTermDO setCollectionId(Long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public PaymentTermDO setName(String name) {
		this.name = name;
		return this;
	}

	public PaymentTermDO setTerm(String term) {
		this.term = term;
		return this;
	}

	public PaymentTermDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public PaymentTermDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

}
