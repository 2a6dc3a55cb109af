/*
 * Maps the accountseller table, which ties a user id to an account. It has the same shape as the
 * buyer link but no team column.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "accountseller")
public class AccountSellerEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned through the database's identity column on insert; the field holds 0 until the row
	 * is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	/**
	 * Many seller rows can reference one account through account_id. Jackson ignores this field
	 * and userId, so only id is serialized.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "account_id")
	private AccountsEntity account;

	/**
	 * Kept as a String, unlike the numeric ids in this class.
	 */
	@JsonIgnore
	@Column(name = "user_id")
	private String userId;

	/**
	 * Sets only the key and leaves the account and user unset.
	 */
	public AccountSellerEntity(long id) {
		this.id = id;
	}

	public AccountSellerEntity() {
		super();
	}

	public long getId() {
		return id;
	}

	public AccountsEntity getAccount() {
		return account;
	}

	public String getUserId() {
		return userId;
	}

	public AccountSellerEntity setId(long id) {
		this.id = id;
		return this;
	}

	public AccountSellerEntity setAccount(AccountsEntity account) {
		this.account = account;
		return this;
	}

	public AccountSellerEntity setUserId(String userId) {
		this.userId = userId;
		return this;
	}

}
