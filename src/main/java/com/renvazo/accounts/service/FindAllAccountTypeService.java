/*
 * Binds EcommService to AccountTypeRequestInternal as input and the list response
 * AccountTypesAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountTypeRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountTypesAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAccountTypeService extends EcommService<AccountTypeRequestInternal, AccountTypesAPIResponse>{

}
