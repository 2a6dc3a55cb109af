package com.renvazo.accounts.model.exchange;

import com.renvazo.accounts.model.domain.AccountPropertiesDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * This class holds the account properties details of the account.
 */
@ApiModel(value = "AccountProperties", description = "This model contains the details of account properties.")
public class AccountProperties implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${AccountProperties.id.ApiModelProperty.value}", required = false, hidden = true)
    private long id;

    /**
     * The only field here documented as required; its range is 0 to 50 and it may not be empty.
     */
    @ApiModelProperty(value = "${AccountProperties.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = true, hidden = false, example = "accountProperty", allowEmptyValue = false)
    protected String name;

    @ApiModelProperty(value = "${AccountProperties.value.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "value", allowEmptyValue = true)
    protected String value;

    /**
     * A boxed Long, unlike id, so it can be null and is carried through both conversions as null
     * when no account is attached.
     */
    @ApiModelProperty(value = "${AccountProperties.accountId.ApiModelProperty.value}", required = false, hidden = true)
    private Long accountId;

    public AccountProperties fromDomainObject(AccountPropertiesDO propertiesDO) {
        return setId(propertiesDO.getId()).setName(propertiesDO.getName()).setValue(propertiesDO.getValue())
                .setAccountId(propertiesDO.getAccountId());
    }

    /**
     * id is set last, but since each setter writes a separate field the order makes no difference.
     */
    public AccountPropertiesDO toDomainObject() {
        return new AccountPropertiesDO().setName(name).setValue(value).setAccountId(accountId).setId(id);
    }

    public AccountProperties() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Long getAccountId() {
        return accountId;
    }

    public AccountProperties setId(long id) {
        this.id = id;
        return this;
    }

    public AccountProperties setName(String name) {
        this.name = name;
        return this;
    }

    public AccountProperties setValue(String value) {
        this.value = value;
        return this;
    }

    public AccountProperties setAccountId(Long accountId) {
        this.accountId = accountId;
        return this;
    }
}
