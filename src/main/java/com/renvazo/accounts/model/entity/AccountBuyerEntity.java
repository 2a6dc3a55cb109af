/*
 * Maps a row of the accountbuyer table, which links a user id and a team id to an account, for JPA
 * persistence and Querydsl queries. Its setters return this so they can be chained.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.Config;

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
@Config(defaultVariableName = "accountbuyer")
@Table(name = "accountbuyer")
public class AccountBuyerEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database fills this through an identity column on insert; a new, unsaved object holds 0.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "account_id")
	private AccountsEntity account;

	/**
	 * A plain column value, not a mapped relation to a team entity.
	 */
	@JsonIgnore
	@Column(name = "team_id")
	private long teamId;

	@JsonIgnore
	@Column(name = "user_id")
	private String userId;

	/**
	 * Sets only the key and leaves the account, team and user unset.
	 */
	public AccountBuyerEntity(long id) {
		this.id = id;
	}

	public AccountBuyerEntity() {
		super();
	}

	public long getId() {
		return id;
	}

	public AccountsEntity getAccount() {
		return account;
	}

	public long getTeamId() {
		return teamId;
	}

	public String getUserId() {
		return userId;
	}

	public AccountBuyerEntity setId(long id) {
		this.id = id;
		return this;
	}

	public AccountBuyerEntity setAccount(AccountsEntity account) {
		this.account = account;
		return this;
	}

	public AccountBuyerEntity setTeamId(long teamId) {
		this.teamId = teamId;
		return this;
	}

	public AccountBuyerEntity setUserId(String userId) {
		this.userId = userId;
		return this;
	}

}
