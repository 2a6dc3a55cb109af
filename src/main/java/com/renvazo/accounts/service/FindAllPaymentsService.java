/*
 * Binds EcommService to PaymentRequestInternal as input and the list response PaymentsAPIResponse
 * as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentsAPIResponse;
import com.renvazo.core.EcommService;

public interface FindAllPaymentsService extends EcommService<PaymentRequestInternal, PaymentsAPIResponse>{

}
