/*
 * Carries a buyer link between a user, a team and an account, and converts it to and from
 * AccountBuyerEntity. It also holds paging, filter and locale inputs that stay on this request
 * object only. Setters return this so fromEntity can chain them, and the conversions map only the
 * link fields.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;

import java.io.Serializable;

public class AccountBuyerDO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private long id;
	protected String userId;
	protected long teamId;
	protected long accountId;
	
	/**
	 * Paging, filter and locale are never read or written by fromEntity or toEntity.
	 */
	private int page;
	private int size;
	private String filter;
	private String locale;
	
	public AccountBuyerDO(long id, String userId) {
		this.id = id;
		this.userId = userId;
	}

	/**
	 * Overwrites this instance in place and returns it. The entity's account must be non-null
	 * because its id is read through getAccount().
	 */
	public AccountBuyerDO fromEntity(AccountBuyerEntity teamBuyer){
		return setId(teamBuyer.getId())
				.setTeamId(teamBuyer.getTeamId())
				.setUserId(teamBuyer.getUserId())
				.setAccountId(teamBuyer.getAccount().getId());
	}
	
	/**
	 * The team id and the account come from the arguments, so this object's teamId and accountId
	 * fields are ignored here.
	 */
	public AccountBuyerEntity toEntity(AccountsEntity account, long teamId){
		return new AccountBuyerEntity()
				.setId(this.id)
				.setUserId(this.userId)
				.setTeamId(teamId)
				.setAccount(account);
	}
	
	public AccountBuyerDO() {
		super();
	}
	
	public long getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}
	
	public long getTeamId() {
		return teamId;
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
	
	public String getFilter() {
		return filter;
	}
	
	public String getLocale() {
		return locale;
	}
	
	public AccountBuyerDO setId(long id) {
		this.id = id;
		return this;
	}
	
	public AccountBuyerDO setUserId(String userId) {
		this.userId = userId;
		return this;
	}
	
	public AccountBuyerDO setTeamId(long teamId) {
		this.teamId = teamId;
		return this;
	}
	
	public AccountBuyerDO setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}
	
	public AccountBuyerDO setPage(int page) {
		this.page = page;
		return this;
	}

	public AccountBuyerDO setSize(int size) {
		this.size = size;
		return this;
	}

	public AccountBuyerDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}
	
	public AccountBuyerDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}
	
}
