/*
 * Binds EcommService to AccountRequestInternal as input and AccountAPIResponse as output for
 * account creation.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.core.EcommService;

public interface CreateAccountService extends EcommService<AccountRequestInternal, AccountAPIResponse>{

}
