/*
 * Updates one stored payment of an account. process builds a domain object from the request body,
 * tags it with the request's account id and hands it to update. update loads the stored row by
 * payment id and account id, copies over only the fields that are not blank, saves the row and
 * maps it back. The result is wrapped in a response with a fixed success code and a message in the
 * request's locale. getValidator gets its validators by passing a validator class name to the
 * shared service validator, which fills the list it is given.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.PaymentResponseCode;
import com.renvazo.accounts.model.domain.PaymentsDO;
import com.renvazo.accounts.model.entity.PaymentsEntity;
import com.renvazo.accounts.model.exchange.Payments;
import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentAPIResponse;
import com.renvazo.accounts.repository.PaymentsRepository;
import com.renvazo.accounts.service.UpdatePaymentService;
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
public class UpdatePaymentServiceImpl implements UpdatePaymentService {

	@Autowired
	private PaymentsRepository paymentsRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices accountCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdatePaymentServiceImpl.class);

	public List<ValidatorComponent> getValidator() {
		String updateValidators = "com.renvazo.accounts.validators.CreatePaymentsValidator";
		// The list starts empty and addServiceValidators fills it in place, so the returned list
		// holds only what that call added for this class name.
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				updateValidators, validatorComponents, getClass().getName());
		return validatorComponents;
	}

	@Override
	public PaymentAPIResponse process(PaymentRequestInternal request) {
		// The account id comes from the request, not from the payment body, so the lookup in
		// update is limited to that account.
		PaymentsDO paymentDO = update(request.getPayments().toDomainObject().setAccountId(request.getAccountId()));
		Payments paymentResponse = new Payments().fromDomainObject(paymentDO);
		PaymentAPIResponse updatePaymentAPIResponse = new PaymentAPIResponse();
		updatePaymentAPIResponse.setPayments(paymentResponse);
		updatePaymentAPIResponse.setResponseCode("ACPYUPD0000");
		// The message for the success code is resolved through CollectionResponseCode in the
		// request's locale.
		updatePaymentAPIResponse.setResponseMessage(CollectionResponseCode.getMessage(messageSource,
				"ACPYUPD0000", request.getLocale()));
		return updatePaymentAPIResponse;
	}

	private PaymentsDO update(PaymentsDO paymentDO) {
		LOGGER.debug("UpdatePaymentServiceImpl.update - Update Payment has started.");
		// Matching on both id and account id means a payment held by another account is reported
		// as not found, with ACPYGET0002.
		Optional<PaymentsEntity> paymentsData = paymentsRepository.findByIdAndAccountId(paymentDO.getId(),
				paymentDO.getAccountId());
		if (!paymentsData.isPresent()) {
			throw new ValidateException("ACPYGET0002",
					PaymentResponseCode.getMessage(messageSource,
							"ACPYGET0002", paymentDO.getLocale()));
		}
		PaymentsEntity payment = paymentsData.get();
		// Each of the three fields is copied only when it is non-null and not blank after
		// trimming. For example, a payment method of "  " leaves the stored method unchanged. A
		// value that passes is stored untrimmed.
		if (paymentDO.getPaymentId() != null && paymentDO.getPaymentId().trim().length() > 0)
			payment.setPaymentId(paymentDO.getPaymentId());
		if (paymentDO.getPaymentItemId() != null && paymentDO.getPaymentItemId().trim().length() > 0)
			payment.setPaymentItemId(paymentDO.getPaymentItemId());
		if (paymentDO.getPaymentMethod() != null && paymentDO.getPaymentMethod().trim().length() > 0)
			payment.setPaymentMethod(paymentDO.getPaymentMethod());
		// Any runtime failure from save is logged with its stack trace and replaced by a
		// ValidateException carrying ACPYUPD0003, so the caller sees one code whatever the cause.
		try {
			payment = paymentsRepository.save(payment);
		} catch (RuntimeException e) {
			LOGGER.error("UpdatePaymentServiceImpl.update", e);
			throw new ValidateException("ACPYUPD0003",
					AccountResponseCode.getMessage(messageSource,
							"ACPYUPD0003", paymentDO.getLocale()));
		}
		LOGGER.debug("UpdatePaymentServiceImpl.update - Update Payment has finished.");
		// The returned object is built from the saved entity, not from the request values.
		return paymentDO.fromEntity(payment);
	}

}
