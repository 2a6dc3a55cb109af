/*
 * Binds EcommService to AccountSellerRequestInternal as input and the single
 * AccountSellerAPIResponse as output for a seller update.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountSellerAPIResponse;
import com.renvazo.core.EcommService;

public interface UpdateAccountSellerService extends EcommService<AccountSellerRequestInternal, AccountSellerAPIResponse>{

}
