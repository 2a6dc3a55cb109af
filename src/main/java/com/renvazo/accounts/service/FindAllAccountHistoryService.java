/*
 * Binds EcommService to AccountHistoryRequestInternal as input and the list response
 * AccountHistoriesAPIResponse as output for account history.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountHistoryRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountHistoriesAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAccountHistoryService extends EcommService<AccountHistoryRequestInternal, AccountHistoriesAPIResponse>{

}
