/*
 * Binds EcommService to ContractRequestInternal as input and the list response
 * ContractsAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.model.exchange.response.ContractsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllContractsService extends EcommService<ContractRequestInternal, ContractsAPIResponse>{

}
