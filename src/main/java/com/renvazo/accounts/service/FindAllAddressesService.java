/*
 * Binds EcommService to AddressRequestInternal as input and the list response AddressesAPIResponse
 * as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AddressRequestInternal;
import com.renvazo.accounts.model.exchange.response.AddressesAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllAddressesService extends EcommService<AddressRequestInternal, AddressesAPIResponse>{

}
