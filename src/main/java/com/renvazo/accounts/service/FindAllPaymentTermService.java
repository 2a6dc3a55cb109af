/*
 * Binds EcommService to PaymentTermRequestInternal as input and the list response
 * PaymentTermsAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.PaymentTermRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentTermsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllPaymentTermService extends EcommService<PaymentTermRequestInternal, PaymentTermsAPIResponse>{

}
