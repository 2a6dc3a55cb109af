/*
 * Maps an account type (name, description and owning collection) between AccountTypesEntity and a
 * serializable form, with paging, filter, locale and a deleted flag for requests. fromEntity reads
 * the collection's id, whereas toEntity needs the caller to pass the CollectionsEntity itself.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;

import java.io.Serializable;

public class AccountTypesDO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private int page;
	private int size;
	/**
	 * Neither conversion sets this, so it is false after fromEntity unless setDeleted was called
	 * first.
	 */
	private boolean isDeleted;
	private Long collectionId;
	private String name;
	private String description;
	private String filter;
	private String locale;
	
	/**
	 * Needs a non-null collection on the entity. For example, an entity whose collection has id 7
	 * yields collectionId 7, boxed into the Long field.
	 */
	public AccountTypesDO fromEntity(AccountTypesEntity accountType){
		return setId(accountType.getId())
				.setName(accountType.getName())
				.setDescription(accountType.getDescription())
				.setCollectionId(accountType.getCollection().getId());
	}
	
	/**
	 * The collectionId field is ignored here and the passed collection is attached as given. Page,
	 * size, filter and locale are not carried over.
	 */
	public AccountTypesEntity toEntity(CollectionsEntity collections){
		return new AccountTypesEntity()
				.setId(this.id)
				.setName(this.name)
				.setDescription(this.description)
				.setCollection(collections);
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

	public String getDescription() {
		return description;
	}

	public String getFilter() {
		return filter;
	}

	public String getLocale() {
		return locale;
	}

	public AccountTypesDO setId(long id) {
		this.id = id;
		return this;
	}

	public AccountTypesDO setPage(int page) {
		this.page = page;
		return this;
	}

	public AccountTypesDO setSize(int size) {
		this.size = size;
		return this;
	}

	public AccountTypesDO setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	public AccountTypesDO setCollectionId(Long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public AccountTypesDO setName(String name) {
		this.name = name;
		return this;
	}

	public AccountTypesDO setDescription(String description) {
		this.description = description;
		return this;
	}

	public AccountTypesDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public AccountTypesDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}


}
