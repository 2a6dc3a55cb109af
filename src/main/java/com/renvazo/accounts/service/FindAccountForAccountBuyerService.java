/*
 * Binds EcommService to a buyer request, AccountBuyerRequestInternal, answered with a single
 * account in AccountAPIResponse.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAccountForAccountBuyerService extends EcommService<AccountBuyerRequestInternal, AccountAPIResponse>{

}
