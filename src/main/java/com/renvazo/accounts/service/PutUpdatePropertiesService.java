/*
 * Binds EcommService to PropertiesRequestInternal as input, returning a plain List of Properties
 * rather than an APIResponse wrapper.
 */
package com.renvazo.accounts.service;

import java.util.List;

import com.renvazo.accounts.model.exchange.request.PropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.core.EcommService;

public interface PutUpdatePropertiesService extends EcommService<PropertiesRequestInternal, List<Properties>>{

}
