/*
 * Binds EcommService to PaymentRequestInternal as input and the single-payment PaymentAPIResponse
 * as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentAPIResponse;
import com.renvazo.core.EcommService;

public interface FindPaymentService extends EcommService<PaymentRequestInternal, PaymentAPIResponse>{

}
