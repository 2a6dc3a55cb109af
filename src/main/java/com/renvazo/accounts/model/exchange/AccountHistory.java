package com.renvazo.accounts.model.exchange;

import com.renvazo.accounts.model.domain.AccountHistoryDO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * This <code>AccountHistory</code> holds the history information of the
 * accounts.
 */
@Entity
@Table(name = "accounts_history")
public class AccountHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hidden from the API docs; it stays 0 until a domain object or setter supplies it.
     */
    @ApiModelProperty(value = "${AccountHistory.id.ApiModelProperty.value}", required = false, hidden = true)
    private long id;

    @ApiModelProperty(value = "${AccountHistory.accountId.ApiModelProperty.value}", required = false, hidden = false)
    private long accountId;

    /**
     * A free-form status word such as CREATED; its documented range is 0 to 50 and it may be
     * empty.
     */
    @ApiModelProperty(value = "${AccountHistory.type.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "CREATED", allowEmptyValue = true)
    private String type;

    /**
     * Documented up to 2000 characters, twice the limit given for summary.
     */
    @ApiModelProperty(value = "${AccountHistory.comments.ApiModelProperty.value}", allowableValues = "range[0, 2000]", required = false, hidden = false, example = "account created with status active", allowEmptyValue = true)
    private String comments;

    @ApiModelProperty(value = "${AccountHistory.summary.ApiModelProperty.value}", allowableValues = "range[0, 1000]", required = false, hidden = false, example = "Created account with status active", allowEmptyValue = true)
    private String summary;

    /**
     * Numeric creator id; it reads 0 when unset because the field is a primitive long.
     */
    @ApiModelProperty(value = "${AccountHistory.createdBy.ApiModelProperty.value}", required = false, hidden = false, example = "1", allowEmptyValue = true)
    private long createdBy;

    /**
     * Protected rather than private, so subclasses can read it directly without the getter.
     */
    @ApiModelProperty(value = "${AccountHistory.createdTime.ApiModelProperty.value}", allowableValues = "range[0, 2000]", required = false, hidden = true, allowEmptyValue = true)
    protected Date createdTime;

    /**
     * Overwrites every field from the given domain object and returns this, so a fresh instance
     * can be built in one expression; a null argument throws NullPointerException on its first
     * getter call.
     */
    public AccountHistory fromDomainObject(AccountHistoryDO accountsHistoryDO) {
        setId(accountsHistoryDO.getId()).setAccountId(accountsHistoryDO.getAccountId()).setComments(accountsHistoryDO.getComments())
                .setCreatedBy(accountsHistoryDO.getCreatedBy()).setCreatedTime(accountsHistoryDO.getCreatedTime())
                .setSummary(accountsHistoryDO.getSummary()).setType(accountsHistoryDO.getType());
        return this;
    }

    /**
     * Each setter is called separately on the new domain object, so the order here carries no
     * meaning; every field, including id and createdTime, is copied.
     */
    public AccountHistoryDO toDomainObject() {
        AccountHistoryDO accountsHistoryDO = new AccountHistoryDO();
        accountsHistoryDO.setAccountId(accountId);
        accountsHistoryDO.setComments(comments);
        accountsHistoryDO.setCreatedBy(createdBy);
        accountsHistoryDO.setCreatedTime(createdTime);
        accountsHistoryDO.setId(id);
        accountsHistoryDO.setSummary(summary);
        accountsHistoryDO.setType(type);
        return accountsHistoryDO;
    }

    public AccountHistory() {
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

    public String getComments() {
        return comments;
    }

    public String getSummary() {
        return summary;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public AccountHistory setId(long id) {
        this.id = id;
        return this;
    }

    public AccountHistory setAccountId(long accountId) {
        this.accountId = accountId;
        return this;
    }

    public AccountHistory setType(String type) {
        this.type = type;
        return this;
    }

    public AccountHistory setComments(String comments) {
        this.comments = comments;
        return this;
    }

    public AccountHistory setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public AccountHistory setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public AccountHistory setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
        return this;
    }
}
