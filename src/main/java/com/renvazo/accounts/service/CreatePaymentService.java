/*
 * Binds EcommService to PaymentRequestInternal as input and PaymentAPIResponse as output for
 * payment creation.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentAPIResponse;
import com.renvazo.core.EcommService;

public interface CreatePaymentService extends EcommService<PaymentRequestInternal, PaymentAPIResponse>{

}
