/*
 * Binds EcommService to DocumentRequestInternal as input and the plural DocumentsAPIResponse as
 * output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.DocumentRequestInternal;
import com.renvazo.accounts.model.exchange.response.DocumentsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindDocumentService extends EcommService<DocumentRequestInternal, DocumentsAPIResponse>{

}
