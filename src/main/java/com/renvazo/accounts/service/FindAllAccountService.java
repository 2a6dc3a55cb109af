/*
 * Binds EcommService to AccountRequestInternal as input and the list response AccountsAPIResponse
 * as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAccountService extends EcommService<AccountRequestInternal, AccountsAPIResponse>{

}
