/*
 * Binds EcommService to CollectionRequestInternal as input and the list response
 * CollectionsAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllCollectionService extends EcommService<CollectionRequestInternal, CollectionsAPIResponse>{

}
