/*
 * JPA entity for the teams table, linking each team to one account and holding name, description,
 * status, a cost centre id and audit fields. The database assigns the id on insert and Hibernate
 * fills the two timestamps. The setters return this, so values can be set in one chain. Jackson
 * skips every field marked @JsonIgnore, so JSON output of a team carries only id, createdBy and
 * updatedBy.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Config(defaultVariableName = "teams")
@Table(name = "teams")
public class TeamEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "account_id")
	private AccountsEntity account;

	@JsonIgnore
	@Column(name = "name")
	private String name;

	@JsonIgnore
	@Column(name = "description")
	private String description;

	@JsonIgnore
	@Column(name = "status")
	private String status;

	@JsonIgnore
	@Column(name = "costcentre_id")
	private long costCentreId;

	@JsonIgnore
	@CreationTimestamp
	@Column(name = "created_time", columnDefinition = "DATETIME")
	private Date createdTime;

	@JsonIgnore
	@UpdateTimestamp
	@Column(name = "updated_time", columnDefinition = "DATETIME")
	private Date updatedTime;

	@Column(name = "createdby")
	private long createdBy;

	@Column(name = "updatedby")
	private long updatedBy;

	/**
	 * Builds a team that carries only an id, with every other field null or 0.
	 */
	public TeamEntity(long id) {
		this.id = id;
	}

	/**
	 * No-argument constructor that JPA needs to create instances when loading rows.
	 */
	public TeamEntity() {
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

	public String getDescription() {
		return description;
	}

	public String getStatus() {
		return status;
	}

	public long getCostCentreId() {
		return costCentreId;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public TeamEntity setId(long id) {
		this.id = id;
		return this;
	}

	public TeamEntity setAccount(AccountsEntity account) {
		this.account = account;
		return this;
	}

	public TeamEntity setName(String name) {
		this.name = name;
		return this;
	}

	public TeamEntity setDescription(String description) {
		this.description = description;
		return this;
	}

	public TeamEntity setStatus(String status) {
		this.status = status;
		return this;
	}

	public TeamEntity setCostCentreId(long costCentreId) {
		this.costCentreId = costCentreId;
		return this;
	}

	public TeamEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public TeamEntity setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public TeamEntity setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public TeamEntity setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

}
