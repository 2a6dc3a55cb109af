/*
 * Binds EcommService to PropertiesRequestInternal as input and the single PropertyAPIResponse as
 * output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.PropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.PropertyAPIResponse;
import com.renvazo.core.EcommService;

public interface FindPropertiesService extends EcommService<PropertiesRequestInternal, PropertyAPIResponse>{

}
