/*
 * Holds a list of Accounts and its PageableInfo as an OutputModel, with no constructor except the
 * implicit default. Both fields are filled only through the setters. Both are omitted from the
 * JSON when null, and the list is also omitted when empty.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class AccountsAPIResponse extends OutputModel{
	
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value="${AccountsAPIResponse.accounts.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<Accounts> accounts;
	
	@ApiModelProperty(value="${AccountsAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;
	
	public List<Accounts> getAccounts() {
		return accounts;
	}

	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * Stores the list as given. Unlike the sibling list responses, whose constructors copy the
	 * input and drop null entries, nothing is copied or filtered here.
	 */
	public void setAccounts(List<Accounts> accounts) {
		this.accounts = accounts;
	}

	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

}
