/*
 * Returns one page of Seller results together with its PageableInfo as an OutputModel, without a
 * response code or message. The constructor filters the input list, while the setters assign their
 * values directly. Both fields are omitted from the JSON when null, and the list is also omitted
 * when empty.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.Seller;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class AccountSellersAPIResponse extends OutputModel{
	
	
	private static final long serialVersionUID = 1L;

	
	@ApiModelProperty(value="${AccountSellersAPIResponse.accountSeller.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<Seller> accountSeller;
	
	@ApiModelProperty(value="${AccountSellersAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;
	
	/**
	 * Copies the non-null sellers into a new ArrayList, so [s1, null, s2] becomes [s1, s2]. A null
	 * input leaves accountSeller null. An empty input gives an empty list, which NON_EMPTY still
	 * keeps out of the JSON.
	 */
	public AccountSellersAPIResponse(List<Seller> accountSellerResponse, PageableInfo pageable) {
		pageableInfo = pageable;
		if(null != accountSellerResponse) {
			accountSeller = new ArrayList<>();
			for(Seller seller : accountSellerResponse) {
				if(seller != null) {
					accountSeller.add(seller);
				}
			}
		}	
	}

	public List<Seller> getAccountSeller() {
		return accountSeller;
	}

	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * Assigns the list as given, and any null entries in it are kept.
	 */
	public void setAccountSeller(List<Seller> accountSeller) {
		this.accountSeller = accountSeller;
	}

	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	public AccountSellersAPIResponse() {
	}
}
