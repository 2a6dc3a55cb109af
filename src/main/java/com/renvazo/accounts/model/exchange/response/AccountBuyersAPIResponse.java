/*
 * Returns one page of AccountBuyer results together with its PageableInfo as an OutputModel, so no
 * response code or message is set here. The constructor filters the incoming list, while the
 * setters store whatever they are given. Both fields are omitted from the JSON when null, and the
 * list is also omitted when empty.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.AccountBuyer;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class AccountBuyersAPIResponse extends OutputModel{
	
	
	private static final long serialVersionUID = 1L;

	
	@ApiModelProperty(value="${AccountBuyersAPIResponse.accountBuyer.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<AccountBuyer> accountBuyer;
	
	@ApiModelProperty(value="${AccountBuyersAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;
	
	/**
	 * Copies the non-null entries into a new ArrayList, so later changes to the caller's list do
	 * not reach this response. For example, [a, null, b] becomes [a, b]. A null list leaves the
	 * field null, and an empty list gives an empty ArrayList, which NON_EMPTY still drops from the
	 * JSON.
	 */
	public AccountBuyersAPIResponse(List<AccountBuyer> accountBuyerResponse, PageableInfo pageable) {
		pageableInfo = pageable;
		if(null != accountBuyerResponse) {
			accountBuyer = new ArrayList<>();
			for(AccountBuyer buyer : accountBuyerResponse) {
				if(buyer != null) {
					accountBuyer.add(buyer);
				}
			}
		}	
	}
	
	public List<AccountBuyer> getAccountBuyer() {
		return accountBuyer;
	}

	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * Stores the list as given, without the null filtering that the constructor applies.
	 */
	public void setAccountBuyer(List<AccountBuyer> accountBuyer) {
		this.accountBuyer = accountBuyer;
	}

	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	public AccountBuyersAPIResponse() {
	}
}
