/*
 * Deletes a payment that belongs to an account. process converts the request to a domain object,
 * and delete confirms that a payment with that id exists for that account id before removing it by
 * id. process then answers with a success code, a message resolved for the request locale and no
 * payload. A missing pair ends in a ValidateException whose message uses the locale carried by the
 * domain object. Repository errors from the delete are not caught here and pass straight to the
 * caller.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.PaymentsDO;
import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentAPIResponse;
import com.renvazo.accounts.repository.PaymentsRepository;
import com.renvazo.accounts.service.DeletePaymentService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class DeletePaymentServiceImpl implements DeletePaymentService {
    
    @Autowired
    private MessageSource messageSource;
    
    @Autowired
    private PaymentsRepository paymentRepository;
    
    @Autowired
    private AccountCommonServices accountCommonService;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DeletePaymentServiceImpl.class);
    
    
    /**
     * Collects the components registered under the named validator class into a new list through
     * the shared account validator helper, passing this class's name.
     */
    public List<ValidatorComponent> getValidator() {
        String validators = "com.renvazo.accounts.validators.FindPaymentsValidator";
        List<ValidatorComponent> validatorComponents = new ArrayList<>();
        accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(), validators, validatorComponents, getClass().getName());
        return validatorComponents;
    }
    
    @Override
    public PaymentAPIResponse process(PaymentRequestInternal request) {

        delete(request.toDomainObject());
        PaymentAPIResponse paymentAPIResponse = new PaymentAPIResponse(
                "ACPYDEL0000",
                AccountTypeResponseCode.getMessage(messageSource,
                        "ACPYDEL0000", request.getLocale()),
                null);
        return paymentAPIResponse;
    }
    
    private void delete(PaymentsDO paymentDO){
        LOGGER.debug("DeletePaymentServiceImpl.delete - Delete Payment has started.");

        // Matching on both id and account id means a payment id that belongs to another account is
        // reported as not found.
        if (!paymentRepository.existsByIdAndAccountId(paymentDO.getId(), paymentDO.getAccountId())) {
            throw new ValidateException("ACPYGET0002",
                    PropertiesResponseCode.getMessage(messageSource, "ACPYGET0002",
                            paymentDO.getLocale()));
        }
        // Runs only after the ownership check has passed.
        paymentRepository.deleteById(paymentDO.getId());

        LOGGER.debug("DeletePaymentServiceImpl.delete - Delete Payment has finished.");
    }
}
