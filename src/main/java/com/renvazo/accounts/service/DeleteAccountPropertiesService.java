/*
 * Binds EcommService to AccountPropertiesRequestInternal as input and AccountPropertyAPIResponse,
 * a singular response type, as output for deleting account properties.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AccountPropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountPropertyAPIResponse;
import com.renvazo.core.EcommService;

public interface DeleteAccountPropertiesService extends EcommService<AccountPropertiesRequestInternal, AccountPropertyAPIResponse>{

}
