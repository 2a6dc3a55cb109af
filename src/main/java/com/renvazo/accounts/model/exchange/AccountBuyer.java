package com.renvazo.accounts.model.exchange;

import com.renvazo.accounts.model.domain.AccountBuyerDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * This <code>AccountBuyer</code> class holds the information of the buyer users
 * who are associated with accounts.
 */
@ApiModel(value = "AccountBuyer", description = "This model holds the information of the buyer users who are associated with accounts.")
public class AccountBuyer implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hidden from the generated API docs; it stays 0 until set, since it is a primitive long.
     */
    @ApiModelProperty(value = "${AccountBuyer.id.ApiModelProperty.value}", required = false, hidden = true)
    private long id;

    /**
     * The only field here that can be null; its documented allowable range is 0 to 50.
     */
    @ApiModelProperty(value = "${AccountBuyer.userId.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "user_100", allowEmptyValue = false)
    private String userId;

    @ApiModelProperty(value = "${AccountBuyer.teamId.ApiModelProperty.value}", required = false, hidden = false, example = "1", allowEmptyValue = false)
    private long teamId;

    @ApiModelProperty(value = "${AccountBuyer.accountId.ApiModelProperty.value}", required = false, hidden = true, example = "1")
    private long accountId;

    /**
     * Dereferences its argument at once, so a null domain object throws NullPointerException
     * before any field changes.
     */
    public AccountBuyer fromDomainObject(AccountBuyerDO teamBuyerDO) {
        setId(teamBuyerDO.getId()).setTeamId(teamBuyerDO.getTeamId()).setUserId(teamBuyerDO.getUserId())
                .setAccountId(teamBuyerDO.getAccountId());
        return this;
    }

    public AccountBuyerDO toDomainObject() {
        return new AccountBuyerDO().setUserId(userId).setTeamId(teamId).setId(id).setAccountId(accountId);
    }

    public AccountBuyer() {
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

    public AccountBuyer setId(long id) {
        this.id = id;
        return this;
    }

    public AccountBuyer setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AccountBuyer setTeamId(long teamId) {
        this.teamId = teamId;
        return this;
    }

    public AccountBuyer setAccountId(long accountId) {
        this.accountId = accountId;
        return this;
    }
}
