/*
 * Binds EcommService to AccountSellerRequestInternal as input and the list response
 * AccountSellersAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountSellersAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAccountSellerService extends EcommService<AccountSellerRequestInternal, AccountSellersAPIResponse>{

}
