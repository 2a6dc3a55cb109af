/*
 * Binds EcommService to CostCentreRequestInternal as input and the list response
 * CostCentresAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.model.exchange.response.CostCentresAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllCostCentreService extends EcommService<CostCentreRequestInternal, CostCentresAPIResponse>{

}
