/*
 * Maps the account_properties table, which holds name and value strings attached to one account
 * through account_id. It is a JPA entity whose setters return this for chaining.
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
@Table(name = "account_properties")
public class AccountPropertiesEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned through the database's identity column on insert; the field holds 0 before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	/**
	 * Many property rows can point at one account; the account_id join column holds that account's
	 * key.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "account_id")
	private AccountsEntity account;

	/**
	 * Name and value are free strings; nothing in this class limits an account to one value per
	 * name.
	 */
	@JsonIgnore
	@Column(name = "name")
	private String name;

	@JsonIgnore
	@Column(name = "value")
	private String value;

	/**
	 * Builds an object that carries only the key.
	 */
	public AccountPropertiesEntity(long id) {
		this.id = id;
	}

	public AccountPropertiesEntity() {
		super();
	}

	public long getId() {
		return id;
	}

	public AccountsEntity getAccount() {
		return account;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public AccountPropertiesEntity setId(long id) {
		this.id = id;
		return this;
	}

	public AccountPropertiesEntity setAccount(AccountsEntity account) {
		this.account = account;
		return this;
	}

	public AccountPropertiesEntity setName(String name) {
		this.name = name;
		return this;
	}

	public AccountPropertiesEntity setValue(String value) {
		this.value = value;
		return this;
	}

}
