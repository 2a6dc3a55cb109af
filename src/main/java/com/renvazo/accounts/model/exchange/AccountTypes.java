package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AccountTypesDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * This <code>AccountTypes</code> class holds the account types. For example, an
 * account type can be Entertainment, Water Industry, Telecommunications, etc.
 * All the types will be stored in account type. For each
 * account, the account type should be specified.
 */
@ApiModel(value = "AccountTypes", description = "This model holds the account types. For example, an account type can be Entertainment, Water Industry, Telecommunications, etc. All the types will be stored in account type. For each account, the account type should be specified. The default account types are:<ul><li><b>Aerospace</li></b><li><b>Agriculture</li></b><li><b>Chemical</li></b><li><b>Computer</li></b><li><b>Construction</li></b><li><b>Defense</li></b><li><b>Education</li></b><li><b>Energy</li></b><li><b>Entertainment</li></b><li><b>Financial services</li></b><li><b>Food</li></b><li><b>Health care</li></b><li><b>Hospitality</li></b><li><b>Information</li></b><li><b>Manufacturing</li></b><li><b>Mass media</li></b><li><b>Mining</li></b><li><b>Telecommunications</li></b><li><b>Transport</li></b><li><b>Water Industry</li></b>")
public class AccountTypes implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${AccountTypes.id.ApiModelProperty.value}", required = false, hidden = true)
    private long id;

    /**
     * Documented as non-empty, with a range of 0 to 50.
     */
    @ApiModelProperty(value = "${AccountTypes.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "Entertainment/Construction", allowEmptyValue = false)
    private String name;

    /**
     * Up to 250 characters in the docs, and allowed to be empty.
     */
    @ApiModelProperty(value = "${AccountTypes.description.ApiModelProperty.value}", allowableValues = "range[0, 250]", required = false, hidden = false, example = "Entertainment", allowEmptyValue = true)
    private String description;

    /**
     * A boxed Long that may be null; hidden from the docs like id.
     */
    @ApiModelProperty(value = "${AccountTypes.collectionId.ApiModelProperty.value}", required = false, hidden = true)
    private Long collectionId;

    /**
     * Marked JsonIgnore so Jackson does not treat this conversion method as part of the JSON
     * model; it returns this at the end of the setter chain.
     */
    @JsonIgnore
    public AccountTypes fromDomainObject(AccountTypesDO accountTypeDO) {
        return setId(accountTypeDO.getId()).setName(accountTypeDO.getName())
                .setDescription(accountTypeDO.getDescription()).setCollectionId(accountTypeDO.getCollectionId());
    }

    /**
     * Example: an instance with id 7, name Energy and collectionId 3 yields a domain object with
     * name Energy and collectionId 3, and the 7 is not copied.
     */
    public AccountTypesDO toDomainObject() {
        return new AccountTypesDO().setName(name).setDescription(description).setCollectionId(collectionId);
    }

    public AccountTypes() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Long getCollectionId() {
        return collectionId;
    }

    public AccountTypes setId(long id) {
        this.id = id;
        return this;
    }

    public AccountTypes setName(String name) {
        this.name = name;
        return this;
    }

    public AccountTypes setDescription(String description) {
        this.description = description;
        return this;
    }

    public AccountTypes setCollectionId(Long collectionId) {
        this.collectionId = collectionId;
        return this;
    }
}
