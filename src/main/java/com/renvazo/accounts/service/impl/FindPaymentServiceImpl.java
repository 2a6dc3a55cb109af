/*
 * Fetches one payment by id within the requesting account and returns it with success code
 * ACPYGET0000. process does all the work itself. It queries the repository, maps entity to domain
 * object to exchange model, and turns failures into ValidateException codes. A missing payment
 * gives ACPYGET0002. Any other RuntimeException during the lookup or mapping is logged and
 * reported as ACPYGET0003.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.PaymentResponseCode;
import com.renvazo.accounts.model.domain.PaymentsDO;
import com.renvazo.accounts.model.entity.PaymentsEntity;
import com.renvazo.accounts.model.exchange.Payments;
import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentAPIResponse;
import com.renvazo.accounts.repository.PaymentsRepository;
import com.renvazo.accounts.service.FindPaymentService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class FindPaymentServiceImpl implements FindPaymentService {

	@Autowired
	private PaymentsRepository paymentsRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices accountCommonService;

	private final static Logger LOGGER = LoggerFactory.getLogger(FindPaymentServiceImpl.class);

	/**
	 * Adds the validator class named by this string through the shared account service validator
	 * and returns the list that helper filled.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindPaymentsValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public PaymentAPIResponse process(PaymentRequestInternal request) {
		LOGGER.debug("FindPaymentServiceImpl.process - Find Payment has started.");
		PaymentAPIResponse paymentAPIResponse = new PaymentAPIResponse();
		try {
			// Matching on both the payment id and the account id means a payment from another
			// account is treated as missing.
			final Optional<PaymentsEntity> paymentsData = paymentsRepository.findByIdAndAccountId(request.getId(), request.getAccountId());
			if (paymentsData.isPresent()) {
				Payments payments = new Payments().fromDomainObject(new PaymentsDO().fromEntity(paymentsData.get()));
				paymentAPIResponse.setPayments(payments);
				paymentAPIResponse.setResponseCode("ACPYGET0000");
				paymentAPIResponse.setResponseMessage(PaymentResponseCode.getMessage(messageSource, "ACPYGET0000", request.getLocale()));
			} else {
				throw new ValidateException("ACPYGET0002", PaymentResponseCode.getMessage(messageSource, "ACPYGET0002", request.getLocale()));
			}
		}catch(ValidateException e) {
			// Rethrown unchanged so the not-found code ACPYGET0002 is not replaced by the generic
			// RuntimeException handler below.
			throw e;
		}catch(RuntimeException e) {
			// The original exception is logged here because the ValidateException thrown next
			// carries only a code and localized message, not the cause.
			LOGGER.error("FindPaymentServiceImpl.process", e);
			throw new ValidateException("ACPYGET0003", PaymentResponseCode.getMessage(messageSource, "ACPYGET0003", request.getLocale()));
		}
		LOGGER.debug("FindPaymentServiceImpl.process - Find Payment has finished.");
		return paymentAPIResponse;
	}
}
