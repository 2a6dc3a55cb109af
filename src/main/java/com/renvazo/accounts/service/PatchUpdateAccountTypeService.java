/*
 * Binds EcommService to AccountTypeRequestInternal as input and AccountTypeAPIResponse as output
 * for a partial account-type update.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountTypeRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountTypeAPIResponse;
import com.renvazo.core.EcommService;

public interface PatchUpdateAccountTypeService extends EcommService<AccountTypeRequestInternal, AccountTypeAPIResponse>{

}
