/*
 * Maps one entry of the accounts_history table: an account id, a type, a summary, comments, the
 * creator's id and a creation time. The database assigns the id, and Hibernate fills the creation
 * time when the row is inserted.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.Config;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;

@Entity
@Config(defaultVariableName = "accounthistory")
@Table(name = "accounts_history")
public class AccountHistoryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned through the database's identity column on insert; the field holds 0 until the entry
	 * is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	/**
	 * Stored as a plain id rather than a relation, so loading an entry does not load its account.
	 */
	@JsonIgnore
	@Column(name = "account_id")
	private long accountId;

	@JsonIgnore
	@Column(name = "type")
	private String type;

	@JsonIgnore
	@Column(name = "summary")
	private String summary;

	@JsonIgnore
	@Column(name = "comments")
	private String comments;

	@JsonIgnore
	@CreationTimestamp
	@Column(name = "created_time", columnDefinition = "DATETIME")
	private Date createdTime;

	@Column(name = "createdby")
	private long createdBy;

	/**
	 * Sets only the key; every other field keeps its default.
	 */
	public AccountHistoryEntity(long id) {
		this.id = id;
	}

	public AccountHistoryEntity() {
		super();
	}

	public long getId() {
		return id;
	}

	public long getAccountId() {
		return accountId;
	}

	public String getType() {
		return type;
	}

	public String getSummary() {
		return summary;
	}

	public String getComments() {
		return comments;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public AccountHistoryEntity setId(long id) {
		this.id = id;
		return this;
	}

	public AccountHistoryEntity setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	public AccountHistoryEntity setType(String type) {
		this.type = type;
		return this;
	}

	public AccountHistoryEntity setSummary(String summary) {
		this.summary = summary;
		return this;
	}

	public AccountHistoryEntity setComments(String comments) {
		this.comments = comments;
		return this;
	}

	public AccountHistoryEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public AccountHistoryEntity setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

}
