/*
 * Binds EcommService to AccountBuyerRequestInternal as input and the list response
 * AccountBuyersAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountBuyersAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAccountBuyerService extends EcommService<AccountBuyerRequestInternal, AccountBuyersAPIResponse>{

}
