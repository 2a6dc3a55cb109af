/*
 * Stores a payment for the account named in the request and returns it in a localized ACPYCRE0000
 * response. A runtime failure during the save is logged and rethrown as a ValidateException with
 * code ACPYCRE0003.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.PaymentsDO;
import com.renvazo.accounts.model.entity.PaymentsEntity;
import com.renvazo.accounts.model.exchange.Payments;
import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentAPIResponse;
import com.renvazo.accounts.repository.PaymentsRepository;
import com.renvazo.accounts.service.CreatePaymentService;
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
public class CreatePaymentServiceImpl implements CreatePaymentService {
	@Autowired
	private PaymentsRepository paymentsRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices accountCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreatePaymentServiceImpl.class);

	/**
	 * Builds a fresh list that the shared service validator fills with the validators registered
	 * under the CreatePaymentsValidator name for this class.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.CreatePaymentsValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public PaymentAPIResponse process(PaymentRequestInternal request) {
		// The account id is taken from the request and set on the converted domain object, whose
		// setter returns the object itself so the call can be chained into create. This replaces
		// any account id the payment payload carried.
		PaymentsDO paymentDO = this.create(
				request.getPayments().toDomainObject().setAccountId(request.getAccountId()));
		Payments paymentResponse = new Payments().fromDomainObject(paymentDO);
		PaymentAPIResponse paymentAPIResponse = new PaymentAPIResponse();
		paymentAPIResponse.setPayments(paymentResponse);
		paymentAPIResponse.setResponseCode("ACPYCRE0000");
		// The success message is resolved through CollectionResponseCode, while the failure
		// message in create comes from AccountResponseCode.
		paymentAPIResponse.setResponseMessage(
				CollectionResponseCode.getMessage(messageSource, "ACPYCRE0000", request.getLocale()));
		return paymentAPIResponse;
	}

	private PaymentsDO create(PaymentsDO paymentDO) {
		LOGGER.debug("CreatePaymentServiceImpl.create - Create Payment has started.");
		PaymentsEntity payment = paymentDO.toEntity();
		// Only the save is guarded. A failure while converting the domain object to an entity is
		// not turned into ACPYCRE0003.
		try {
			payment = paymentsRepository.save(payment);
		} catch (RuntimeException e) {
			LOGGER.error("CreatePaymentServiceImpl.create", e);
			throw new ValidateException("ACPYCRE0003",
					AccountResponseCode.getMessage(messageSource, "ACPYCRE0003", paymentDO.getLocale()));
		}
		LOGGER.debug("CreatePaymentServiceImpl.create - Create Payment has finished.");
		// The returned domain object is rebuilt from the saved entity, so values assigned on save
		// appear in the response.
		return paymentDO.fromEntity(payment);
	}
}
