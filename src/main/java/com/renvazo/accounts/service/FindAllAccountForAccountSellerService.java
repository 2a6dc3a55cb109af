/*
 * Binds EcommService to a seller request, AccountSellerRequestInternal, answered with the account
 * list type AccountsAPIResponse.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAccountForAccountSellerService extends EcommService<AccountSellerRequestInternal, AccountsAPIResponse>{

}
