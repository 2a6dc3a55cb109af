/*
 * Moves an account history entry (type, summary, comments, author id and creation time) between
 * AccountHistoryEntity and a serializable form, with paging, locale, filter and sort fields kept
 * for queries. fromEntity fills this instance through chained setters that each return this.
 * toEntity builds a fresh entity from the current field values.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountHistoryEntity;

import java.io.Serializable;
import java.util.Date;

public class AccountHistoryDO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long accountId;
	/**
	 * These are query inputs only: neither conversion copies page, size, locale, filter or sort,
	 * so they keep their defaults after fromEntity.
	 */
	private int page;
	private int size;
	private String locale;
	private String filter;
	private String sort;
	private String type;
	private String comments;
	private String summary;
	private long createdBy;
	/**
	 * Protected, so subclasses and classes in this package can read it without the getter.
	 */
	protected Date createdTime;
	
	/**
	 * Copies seven fields onto this existing instance and returns it, so an instance reused for a
	 * second entity keeps its earlier query inputs.
	 */
	public AccountHistoryDO fromEntity(AccountHistoryEntity accountsHistoryEntity) {
		this.setId(accountsHistoryEntity.getId())
		.setAccountId(accountsHistoryEntity.getAccountId())
		.setComments(accountsHistoryEntity.getComments())
		.setCreatedBy(accountsHistoryEntity.getCreatedBy())
		.setCreatedTime(accountsHistoryEntity.getCreatedTime())
		.setSummary(accountsHistoryEntity.getSummary())
		.setType(accountsHistoryEntity.getType());
		return this;
	}
	
	/**
	 * Every mapped field, id included, is copied from this object, so a default id of 0 reaches
	 * the entity unchanged.
	 */
	public AccountHistoryEntity toEntity(){
		AccountHistoryEntity accountsHistoryEntity = new AccountHistoryEntity();
		accountsHistoryEntity.setAccountId(this.accountId);
		accountsHistoryEntity.setComments(this.comments);
		accountsHistoryEntity.setCreatedBy(this.createdBy);
		accountsHistoryEntity.setCreatedTime(this.createdTime);
		accountsHistoryEntity.setSummary(this.summary);
		accountsHistoryEntity.setId(this.id);
		accountsHistoryEntity.setType(this.type);
		
		return accountsHistoryEntity;
	}
	
	public long getId() {
		return id;
	}
	public long getAccountId() {
		return accountId;
	}
	public int getPage() {
		return page;
	}
	public int getSize() {
		return size;
	}
	public String getLocale() {
		return locale;
	}
	public String getFilter() {
		return filter;
	}
	public String getSort() {
		return sort;
	}
	public String getType() {
		return type;
	}
	public String getComments() {
		return comments;
	}
	public String getSummary() {
		return summary;
	}
	public long getCreatedBy() {
		return createdBy;
	}
	public Date getCreatedTime() {
		return createdTime;
	}
	/**
	 * Setters return this, and fromEntity depends on that to chain its seven calls.
	 */
	public AccountHistoryDO setId(long id) {
		this.id = id;
		return this;
	}
	public AccountHistoryDO setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}
	public AccountHistoryDO setPage(int page) {
		this.page = page;
		return this;
	}
	public AccountHistoryDO setSize(int size) {
		this.size = size;
		return this;
	}
	public AccountHistoryDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}
	public AccountHistoryDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}
	public AccountHistoryDO setSort(String sort) {
		this.sort = sort;
		return this;
	}
	public AccountHistoryDO setType(String type) {
		this.type = type;
		return this;
	}
	public AccountHistoryDO setComments(String comments) {
		this.comments = comments;
		return this;
	}
	public AccountHistoryDO setSummary(String summary) {
		this.summary = summary;
		return this;
	}
	public AccountHistoryDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}
	public AccountHistoryDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}
	
	
	
}
