/*
 * Binds EcommService to CostCentreRequestInternal as input and CostCentreAPIResponse as output for
 * deleting a cost centre.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.model.exchange.response.CostCentreAPIResponse;
import com.renvazo.core.EcommService;

public interface DeleteCostCentreService extends EcommService<CostCentreRequestInternal, CostCentreAPIResponse>{

}
