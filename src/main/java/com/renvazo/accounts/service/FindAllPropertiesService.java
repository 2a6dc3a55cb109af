/*
 * Binds EcommService to PropertiesRequestInternal as input and the list response
 * PropertiesAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.PropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.PropertiesAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllPropertiesService extends EcommService<PropertiesRequestInternal, PropertiesAPIResponse>{

}
