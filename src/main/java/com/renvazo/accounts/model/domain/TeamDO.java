/*
 * Carries a team, its owning account and cost centre ids, audit fields, and the buyers attached to
 * it, along with page, size, filter, collection and locale values. fromEntity copies a TeamEntity
 * and converts a separately supplied list of AccountBuyerEntity rows into AccountBuyerDO objects,
 * one per row and in list order. toEntity goes the other way and takes the account object from its
 * caller. Page, size, filter, collectionId and locale are set only through their setters, and
 * neither conversion reads or writes them.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.TeamEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeamDO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private int page;
	private int size;
	private String filter;
	private long collectionId;
	private String locale;
	private long accountId;
	private long costCentreId;
	private String name;
	private String description;
	private String status;
	protected Date createdTime;
	protected Date updatedTime;
	private long createdBy;
	private long updatedBy;
	/**
	 * Null until fromEntity or setTeamBuyer runs; after fromEntity it is a new list, which is
	 * empty when no buyers were given.
	 */
	private List<AccountBuyerDO> teamBuyer;

	/**
	 * Overwrites the team fields and replaces the buyer list; the buyer rows come from the second
	 * argument, not from the team entity.
	 */
	public TeamDO fromEntity(TeamEntity team, List<AccountBuyerEntity> teamBuyerEntity) {
		// Stays 0 when the team has no account.
		long accountID = 0;
		if (team.getAccount() != null) {
			accountID = team.getAccount().getId();
		}
		setId(team.getId()).setAccountId(accountID).setName(team.getName()).setDescription(team.getDescription())
				.setStatus(team.getStatus()).setCostCentreId(team.getCostCentreId())
				.setCreatedTime(team.getCreatedTime()).setUpdatedTime(team.getUpdatedTime())
				.setCreatedBy(team.getCreatedBy()).setUpdatedBy(team.getUpdatedBy());
		// A fresh list on each call drops buyers from any earlier call, and any list the caller
		// passed to setTeamBuyer is left unmodified.
		this.teamBuyer = new ArrayList<>();
		if (teamBuyerEntity != null) {
			for (AccountBuyerEntity buyer : teamBuyerEntity) {
				// Each buyer becomes a new AccountBuyerDO filled by its own fromEntity; for
				// example, two buyer rows give a teamBuyer list of size 2.
				this.teamBuyer.add(new AccountBuyerDO().fromEntity(buyer));
			}
		}
		return this;
	}

	/**
	 * The account comes from the argument, and neither accountId nor the buyer list is written.
	 * Created and updated times are not set on the new entity.
	 */
	public TeamEntity toEntity(AccountsEntity account) {
		return new TeamEntity()
				.setId(this.id)
				.setAccount(account)
				.setName(this.name)
				.setDescription(this.description)
				.setStatus(this.status)
				.setCostCentreId(this.costCentreId)
				.setCreatedBy(this.createdBy)
				.setUpdatedBy(this.updatedBy);
	}

	public TeamDO() {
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

	public String getFilter() {
		return filter;
	}

	public long getCollectionId() {
		return collectionId;
	}

	public String getLocale() {
		return locale;
	}

	public long getAccountId() {
		return accountId;
	}

	public long getCostCentreId() {
		return costCentreId;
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

	/**
	 * Returns the stored list itself, so changes made through it also change this object.
	 */
	public List<AccountBuyerDO> getTeamBuyer() {
		return teamBuyer;
	}

	public TeamDO setId(long id) {
		this.id = id;
		return this;
	}

	public TeamDO setPage(int page) {
		this.page = page;
		return this;
	}

	public TeamDO setSize(int size) {
		this.size = size;
		return this;
	}

	public TeamDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public TeamDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public TeamDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public TeamDO setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	public TeamDO setCostCentreId(long costCentreId) {
		this.costCentreId = costCentreId;
		return this;
	}

	public TeamDO setName(String name) {
		this.name = name;
		return this;
	}

	public TeamDO setDescription(String description) {
		this.description = description;
		return this;
	}

	public TeamDO setStatus(String status) {
		this.status = status;
		return this;
	}

	public TeamDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public TeamDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public TeamDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public TeamDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public TeamDO setTeamBuyer(List<AccountBuyerDO> teamBuyer) {
		this.teamBuyer = teamBuyer;
		return this;
	}

}
