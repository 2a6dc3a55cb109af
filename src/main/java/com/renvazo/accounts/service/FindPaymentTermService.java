/*
 * Binds EcommService to PaymentTermRequestInternal as input and the single-term
 * PaymentTermAPIResponse as output.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.PaymentTermRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentTermAPIResponse;
import com.renvazo.core.EcommService;

public interface FindPaymentTermService extends EcommService<PaymentTermRequestInternal, PaymentTermAPIResponse>{

}
