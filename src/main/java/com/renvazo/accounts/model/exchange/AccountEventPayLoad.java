/*
 * Pairs an account, buyer, contract or seller with a collection id for an account event. Each of
 * the four entity constructors fills a single entity field and leaves the other three null. The
 * NON_NULL inclusion on those fields makes Jackson drop the null ones from the JSON, so the output
 * names only the entities that were set.
 */
package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

public class AccountEventPayLoad implements Serializable {

    private static final long serialVersionUID = -218855279674659675L;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Accounts account;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private AccountBuyer accountBuyer;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Contracts contract;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Seller seller;

    /**
     * Primitive and unannotated, so it is always written out, as 0 when never set.
     */
    private long collectionId;

    public AccountEventPayLoad(Accounts account, long collectionId) {
        this.account = account;
        this.collectionId = collectionId;
    }

    public AccountEventPayLoad(AccountBuyer accountBuyer, long collectionId) {
        this.accountBuyer = accountBuyer;
        this.collectionId = collectionId;
    }

    public AccountEventPayLoad(Contracts contract, long collectionId) {
        this.contract = contract;
        this.collectionId = collectionId;
    }

    public AccountEventPayLoad(Seller seller, long collectionId) {
        this.seller = seller;
        this.collectionId = collectionId;
    }

    /**
     * Leaves every entity field null; setters can then fill in one or more of them.
     */
    public AccountEventPayLoad() {
        super();
    }

    public Accounts getAccount() {
        return account;
    }

    public AccountBuyer getAccountBuyer() {
        return accountBuyer;
    }

    public Contracts getContract() {
        return contract;
    }

    public Seller getSeller() {
        return seller;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setAccount(Accounts account) {
        this.account = account;
    }

    public void setAccountBuyer(AccountBuyer accountBuyer) {
        this.accountBuyer = accountBuyer;
    }

    public void setContract(Contracts contract) {
        this.contract = contract;
    }

    public void setSeller(Seller seller) {
        this.seller = seller;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }
}
