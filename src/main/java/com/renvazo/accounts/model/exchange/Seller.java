/*
 * Maps a seller, a user id linked to an account, between the API JSON form and AccountSellerDO.
 * Both conversion methods copy the same three fields, id, userId and accountId. The setters return
 * this so they chain.
 */
package com.renvazo.accounts.model.exchange;

import com.renvazo.accounts.model.domain.AccountSellerDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value ="Seller", description = "This model holds the seller information.")
public class Seller implements Serializable {
	
	
	/**
	 * Serial Version Id
	 */
	private static final long serialVersionUID = 1L;
	
	@ApiModelProperty(value = "${Seller.id.ApiModelProperty.value}", required = false, hidden = true)
	private long id;

	@ApiModelProperty(value = "${Seller.userId.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "user_seller_1", allowEmptyValue = false)
	private String userId;

	/**
	 * Boxed Long, so an absent accountId stays null, while the primitive id defaults to 0.
	 */
	@ApiModelProperty(value = "${Seller.accountId.ApiModelProperty.value}", required = false, hidden = false, example = "1", allowEmptyValue = false)
	private Long accountId;
	
	/**
	 * Overwrites the three fields from the DO and returns this, and the DO must be non-null.
	 */
	public Seller fromDomainObject(AccountSellerDO accountSellerDO) {
		this.setId(accountSellerDO.getId())
				.setAccountId(accountSellerDO.getAccountId())
				.setUserId(accountSellerDO.getUserId());
		return this;
	}

	/**
	 * Creates a new AccountSellerDO on each call and relies on its setters returning the DO so the
	 * calls chain.
	 */
	public AccountSellerDO toDomainObject() {
		return new AccountSellerDO()
				.setUserId(this.userId)
				.setAccountId(this.accountId)
				.setId(this.id);
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	public Long getAccountId() {
		return accountId;
	}

	/**
	 * @param id the id to set
	 */
	public Seller setId(long id) {
		this.id = id;
		return this;
	}

	/**
	 * @param userId the userId to set
	 */
	public Seller setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public Seller setAccountId(Long accountId) {
		this.accountId = accountId;
		return this;
	}
}
