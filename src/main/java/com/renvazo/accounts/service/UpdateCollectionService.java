/*
 * Binds the generic EcommService contract to an internal collection request and a Collections
 * result, and declares nothing further.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.core.EcommService;

public interface UpdateCollectionService extends EcommService<CollectionRequestInternal, Collections>{
	
	

}
