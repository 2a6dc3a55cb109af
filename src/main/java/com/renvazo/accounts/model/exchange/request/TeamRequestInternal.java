package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.TeamDO;
import com.renvazo.accounts.model.exchange.Team;

import io.swagger.annotations.ApiModelProperty;

public class TeamRequestInternal extends RequestInternal{
	
	private static final long serialVersionUID = -8120485297727930527L;

	
	@ApiModelProperty(value="${TeamRequestInternal.locale.ApiModelProperty.value}",	required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value="${TeamRequestInternal.team.ApiModelProperty.value}",	required = false, hidden = true)
	private Team team;
	
	@ApiModelProperty(value="${TeamRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)	
	private long accountId;
	
	@ApiModelProperty(value="${TeamRequestInternal.costCentreId.ApiModelProperty.value}", required = false, hidden = true)
	private long costCentreId;
	
   
	/**
	 * Builds a fresh TeamDO on each call through chained setters, so each TeamDO setter used here
	 * must return the TeamDO. Ids that were never set pass through as 0, and an unset locale
	 * passes through as null.
	 */
	@JsonIgnore
	public TeamDO toDomainObject(){
		return new TeamDO()
		    .setPage(super.getPage())
		    .setSize(super.getSize())
		    .setId(super.getId())
		    .setFilter(super.getFilter())
		    .setCollectionId(super.getCollectionId())
		    .setLocale(locale)
		    .setAccountId(accountId)
		    .setCostCentreId(costCentreId);
	}
	

	public String getLocale() {
		return locale;
	}

	public Team getTeam() {
		return team;
	}

	public long getAccountId() {
		return accountId;
	}

	public long getCostCentreId() {
		return costCentreId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setTeam(Team team) {
		this.team = team;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setCostCentreId(long costCentreId) {
		this.costCentreId = costCentreId;
	}
	
	
    
}
