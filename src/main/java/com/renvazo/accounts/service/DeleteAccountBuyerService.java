/*
 * Binds EcommService to AccountBuyerRequestInternal as input and AccountBuyerAPIResponse as output
 * for removing an account buyer.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountBuyerAPIResponse;
import com.renvazo.core.EcommService;

public interface DeleteAccountBuyerService extends EcommService<AccountBuyerRequestInternal, AccountBuyerAPIResponse>{

}
