package com.renvazo.accounts.model.exchange;

import com.renvazo.accounts.model.domain.TeamDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@ApiModel(value = "Team", description = "This model holds the team information. Many buyer users are grouped into a team and they can be associated with a cost center.")
public class Team implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${Team.id.ApiModelProperty.value}", required = false, hidden = true)
	private long id;

	@ApiModelProperty(value = "${Team.accountId.ApiModelProperty.value}", required = false, hidden = true, example = "1")
	private long accountId;

	/**
	 * Primitive long, so a team without a cost centre carries 0 rather than null into the DO.
	 */
	@ApiModelProperty(value = "${Team.costCentreId.ApiModelProperty.value}", required = false, hidden = false, example = "1", allowEmptyValue = true)
	private long costCentreId;

	@ApiModelProperty(value = "${Team.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "platform", allowEmptyValue = false)
	private String name;

	@ApiModelProperty(value = "${Team.description.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "platform team", allowEmptyValue = true)
	private String description;

	@ApiModelProperty(value = "${Team.status.ApiModelProperty.value}", required = false, hidden = false, example = "active", allowEmptyValue = false)
	private String status;

	@ApiModelProperty(value = "${Team.createdTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date createdTime;

	@ApiModelProperty(value = "${Team.updatedTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date updatedTime;

	@ApiModelProperty(value = "${Addresses.createdBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long createdBy;

	@ApiModelProperty(value = "${Addresses.updatedBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long updatedBy;

	/**
	 * Stays null until it is set or filled by fromDomainObject, and the getter returns this list
	 * itself, so a caller that modifies it changes the team.
	 */
	@ApiModelProperty(value = "${Team.teamBuyer.ApiModelProperty.value}", required = false, hidden = false)
	private List<AccountBuyer> teamBuyer;

	/**
	 * Overwrites the scalar fields of this instance from the DO and returns this, and teamDO must
	 * not be null.
	 */
	public Team fromDomainObject(TeamDO teamDO) {
		setId(teamDO.getId())
				.setName(teamDO.getName())
				.setDescription(teamDO.getDescription())
				.setCreatedTime(teamDO.getCreatedTime())
				.setUpdatedTime(teamDO.getUpdatedTime())
				.setStatus(teamDO.getStatus())
				.setAccountId(teamDO.getAccountId())
				.setCostCentreId(teamDO.getCostCentreId())
				.setAccountId(teamDO.getAccountId())
				.setCreatedBy(teamDO.getCreatedBy())
				.setUpdatedBy(teamDO.getUpdatedBy());

		// The buyer list is replaced only when the DO has at least one buyer. With a null or empty
		// DO list, any list already on this Team is kept as is, and a fresh Team keeps null.
		if (teamDO.getTeamBuyer() != null && !teamDO.getTeamBuyer().isEmpty()) {
			// A fresh list on each call stops repeated calls from appending to buyers converted
			// earlier.
			teamBuyer = new ArrayList<>();
			for (int i = 0; i < teamDO.getTeamBuyer().size(); i++) {
				this.teamBuyer.add(
						new AccountBuyer().fromDomainObject(teamDO.getTeamBuyer().get(i)));
			}
		}
		return this;
	}

	/**
	 * Builds a new TeamDO on each call, and createdTime and updatedTime are not copied to it.
	 */
	public TeamDO toDomainObject() {
		TeamDO teamDO = new TeamDO();
		// Surrounding whitespace is cut, so " platform " becomes "platform", and a null name skips
		// the call so the DO's name is not set.
		if (this.name != null)
			teamDO.setName(this.name.trim());
		teamDO.setDescription(this.description);
		teamDO.setStatus(this.status);
		teamDO.setAccountId(this.accountId);
		teamDO.setCostCentreId(this.costCentreId);
		teamDO.setCreatedBy(createdBy);
		teamDO.setUpdatedBy(updatedBy);
		teamDO.setId(id);
		// Buyers are converted only when the list has entries, so both an empty list and a null
		// list leave the DO's buyer list unset.
		if (isTeamBuyerPresent()) {
			teamDO.setTeamBuyer(this.teamBuyer.stream().map(AccountBuyer::toDomainObject).collect(Collectors.toList()));
		}
		return teamDO;
	}

	private boolean isTeamBuyerPresent() {
		return this.teamBuyer != null && !this.teamBuyer.isEmpty();
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the accountId
	 */
	public long getAccountId() {
		return accountId;
	}

	/**
	 * @return the costCentreId
	 */
	public long getCostCentreId() {
		return costCentreId;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the createdTime
	 */
	public Date getCreatedTime() {
		return createdTime;
	}

	/**
	 * @return the updatedTime
	 */
	public Date getUpdatedTime() {
		return updatedTime;
	}

	/**
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @return the teamBuyer
	 */
	public List<AccountBuyer> getTeamBuyer() {
		return teamBuyer;
	}

	/**
	 * @param id the id to set
	 */
	public Team setId(long id) {
		this.id = id;
		return this;
	}

	/**
	 * @param accountId the accountId to set
	 */
	public Team setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	/**
	 * @param costCentreId the costCentreId to set
	 */
	public Team setCostCentreId(long costCentreId) {
		this.costCentreId = costCentreId;
		return this;
	}

	/**
	 * @param name the name to set
	 */
	public Team setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param description the description to set
	 */
	public Team setDescription(String description) {
		this.description = description;
		return this;
	}

	/**
	 * @param status the status to set
	 */
	public Team setStatus(String status) {
		this.status = status;
		return this;
	}

	/**
	 * @param createdTime the createdTime to set
	 */
	public Team setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	/**
	 * @param updatedTime the updatedTime to set
	 */
	public Team setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public Team setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedBy the updatedBy to set
	 */
	public Team setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	/**
	 * @param teamBuyer the teamBuyer to set
	 */
	public Team setTeamBuyer(List<AccountBuyer> teamBuyer) {
		// Stores the given list itself, so later changes by the caller are seen by this team.
		this.teamBuyer = teamBuyer;
		return this;
	}
}
