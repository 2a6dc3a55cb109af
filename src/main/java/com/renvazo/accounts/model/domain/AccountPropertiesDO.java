/*
 * Holds one name/value property of an account and maps it to and from AccountPropertiesEntity,
 * with a filter field for lookups. The account link is kept here as a boxed id, but toEntity needs
 * a whole AccountsEntity to link back to.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountPropertiesEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;

import java.io.Serializable;

@SuppressWarnings("unused")
public class AccountPropertiesDO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	protected String name;
	protected String value;
	private Long accountId;
	private String filter;
	
	/**
	 * Leaves value and accountId unset, so accountId stays null until it is set directly or filled
	 * by fromEntity.
	 */
	public AccountPropertiesDO(long id, String filter, String name) {
		this.id = id;
		this.filter = filter;
		this.name = name;
	}

	/**
	 * Requires the entity's account to be non-null. Filter keeps whatever value it had before.
	 */
	public AccountPropertiesDO fromEntity(AccountPropertiesEntity properties){
		return setId(properties.getId())
				.setName(properties.getName())
				.setValue(properties.getValue())
				.setAccountId(properties.getAccount().getId());
	}
	
	/**
	 * The accountId field is not used here; the given account becomes the owner.
	 */
	public AccountPropertiesEntity toEntity(AccountsEntity account){
		return new AccountPropertiesEntity()
				.setId(this.id)
				.setName(this.name)
				.setValue(this.value)
				.setAccount(account);
	}
	
	public AccountPropertiesDO() {
		super();
	}
	
	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	public String getValue() {
		return value;
	}
	
	public Long getAccountId() {
		return accountId;
	}
	
	public String getFilter() {
		return filter;
	}
	
	public AccountPropertiesDO setId(long id) {
		this.id = id;
		return this;
	}
	
	public AccountPropertiesDO setName(String name) {
		this.name = name;
		return this;
	}
	
	public AccountPropertiesDO setValue(String value) {
		this.value = value;
		return this;
	}
	
	public AccountPropertiesDO setAccountId(Long accountId) {
		this.accountId = accountId;
		return this;
	}
	
	public AccountPropertiesDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

}
