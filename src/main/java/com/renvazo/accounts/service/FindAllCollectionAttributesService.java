/*
 * Binds EcommService to the general RequestInternal, not a collection-specific request, with
 * CollectionAttributesAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.RequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionAttributesAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllCollectionAttributesService extends EcommService<RequestInternal, CollectionAttributesAPIResponse>{

}
