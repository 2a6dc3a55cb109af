/*
 * Returns one page of AccountHistory entries together with its PageableInfo as an OutputModel. The
 * constructor copies the input, while the setters assign their values directly. Unlike the list
 * field, pageableInfo has no Swagger or JsonInclude annotation, so its JSON inclusion follows the
 * mapper's default.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.AccountHistory;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoriesAPIResponse extends OutputModel {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${AccountsAPIResponse.accounts.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value = JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<AccountHistory> accountHistories;

	private PageableInfo pageableInfo;

	/**
	 * Both a null and an empty input leave accountHistories null. Otherwise the non-null entries
	 * are copied into a new ArrayList, so [h1, null] becomes [h1]. If every entry is null, the
	 * result is an empty list rather than null.
	 */
	public AccountHistoriesAPIResponse(List<AccountHistory> accountHistories, PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
		if (null != accountHistories && !accountHistories.isEmpty()) {
			this.accountHistories = new ArrayList<>();
			for (AccountHistory accountHistory : accountHistories) {
				if (accountHistory != null) {
					this.accountHistories.add(accountHistory);
				}
			}
		}
	}

	public List<AccountHistory> getAccountHistories() {
		return accountHistories;
	}

	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	public void setAccountHistories(List<AccountHistory> accountHistories) {
		this.accountHistories = accountHistories;
	}

	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}

	public AccountHistoriesAPIResponse() {
	}
}
