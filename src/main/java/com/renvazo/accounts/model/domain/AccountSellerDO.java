/*
 * Represents a seller user attached to an account and converts it to and from AccountSellerEntity,
 * plus page, size and sort values for listing queries. The conversions carry only the id, the user
 * id and the account link. The sort field has no constructor argument and is set only through its
 * setter.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountSellerEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;

import java.io.Serializable;

public class AccountSellerDO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private long id;
	private int page;
	private int size;
	private String sort;
	protected String userId;
	private Long accountId;
	
	/**
	 * The primitive accountId argument is boxed into the Long field, so this constructor never
	 * leaves accountId null.
	 */
	public AccountSellerDO(long id, int page, int size,long accountId, String userId) {
		this.id = id;
		this.page = page;
		this.size = size;
		this.accountId = accountId;
		this.userId = userId;
	}
	
	/**
	 * Overwrites id, accountId and userId on this instance, while page, size and sort keep their
	 * values. The entity's account must be non-null.
	 */
	public AccountSellerDO fromEntity(AccountSellerEntity accountSeller){
		return setId(accountSeller.getId())
				.setAccountId(accountSeller.getAccount().getId())
				.setUserId(accountSeller.getUserId());
	}
	
	public AccountSellerEntity toEntity(AccountsEntity account){
		return new AccountSellerEntity()
				.setId(this.id)
				.setUserId(this.userId)
				.setAccount(account);
	}
	
	public AccountSellerDO() {
		super();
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
	
	public String getSort() {
		return sort;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public Long getAccountId() {
		return accountId;
	}

	public AccountSellerDO setId(long id) {
		this.id = id;
		return this;
	}
	
	public AccountSellerDO setPage(int page) {
		this.page = page;
		return this;
	}

	public AccountSellerDO setSize(int size) {
		this.size = size;
		return this;
	}

	public AccountSellerDO setSort(String sort) {
		this.sort = sort;
		return this;
	}

	public AccountSellerDO setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public AccountSellerDO setAccountId(Long accountId) {
		this.accountId = accountId;
		return this;
	}

}
