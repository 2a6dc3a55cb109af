/*
 * Binds EcommService to CollectionRequestInternal as input and CollectionAPIResponse as output for
 * collection creation.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionAPIResponse;
import com.renvazo.core.EcommService;

public interface CreateCollectionService extends EcommService<CollectionRequestInternal, CollectionAPIResponse>{

}
