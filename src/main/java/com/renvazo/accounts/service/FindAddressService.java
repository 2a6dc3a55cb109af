/*
 * Binds EcommService to AddressRequestInternal as input and a single-address AddressAPIResponse as
 * output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.AddressRequestInternal;
import com.renvazo.accounts.model.exchange.response.AddressAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAddressService extends EcommService<AddressRequestInternal, AddressAPIResponse>{

}
