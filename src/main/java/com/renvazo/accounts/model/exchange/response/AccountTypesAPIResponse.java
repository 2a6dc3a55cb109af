/*
 * Returns one page of AccountTypes together with its PageableInfo as an OutputModel. The
 * constructor filters the input list, while the setters assign their values directly. pageableInfo
 * has a JsonInclude rule.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.AccountTypes;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class AccountTypesAPIResponse extends OutputModel{
	
	
	private static final long serialVersionUID = 1L;

	
	/**
	 * Carries no JsonInclude of its own, so its JSON inclusion follows the mapper's default.
	 */
	@ApiModelProperty(value="${AccountTypesAPIResponse.accountTypes.ApiModelProperty.value}", required = false, hidden = true)
	private List<AccountTypes> accountTypes;
	
	@ApiModelProperty(value="${AccountTypesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;
	
	/**
	 * Both a null and an empty input leave accountTypes null. Otherwise the non-null entries are
	 * copied into a new ArrayList, so [t1, null] becomes [t1]. An input holding only nulls gives
	 * an empty list.
	 */
	public AccountTypesAPIResponse(List<AccountTypes> accountTypeResponse, PageableInfo pageable) {
		pageableInfo = pageable;
		if(null != accountTypeResponse && !accountTypeResponse.isEmpty()) {
			accountTypes = new ArrayList<>();
			for(AccountTypes accountType : accountTypeResponse) {
				if(accountType != null) {
					accountTypes.add(accountType);
				}
			}
		}	
	}
	
	
	public List<AccountTypes> getAccountTypes() {
		return accountTypes;
	}

	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	public void setAccountTypes(List<AccountTypes> accountTypes) {
		this.accountTypes = accountTypes;
	}

	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	public AccountTypesAPIResponse() {
	}
}
