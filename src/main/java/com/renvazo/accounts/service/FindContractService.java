/*
 * Binds EcommService to ContractRequestInternal as input and the single-contract
 * ContractAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.model.exchange.response.ContractAPIResponse;
import com.renvazo.core.EcommService;

public interface FindContractService extends EcommService<ContractRequestInternal, ContractAPIResponse>{

}
