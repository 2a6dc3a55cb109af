/*
 * Fetches one payment term by id within a collection and returns it with success code ACPTGET0000.
 * process converts the request and calls findById. findById loads the entity by id and collection
 * id and builds a fresh domain object. process maps that object to the exchange model and packs it
 * with the code and its localized message. A term not found for that pair raises ValidateException
 * ACPTGET0003, using the locale carried on the domain object.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.PaymentTermResponseCode;
import com.renvazo.accounts.model.domain.PaymentTermDO;
import com.renvazo.accounts.model.entity.PaymentTermEntity;
import com.renvazo.accounts.model.exchange.PaymentTerm;
import com.renvazo.accounts.model.exchange.request.PaymentTermRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentTermAPIResponse;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.service.FindPaymentTermService;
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
public class FindPaymentTermServiceImpl implements FindPaymentTermService {

	@Autowired
	private PaymentTermRepository paymentTermRepository;

	@Autowired
	private MessageSource messageSource;

	private final static Logger LOGGER = LoggerFactory.getLogger(FindPaymentTermServiceImpl.class);

	/**
	 * Returns a new empty list, so no service-specific validators run for this lookup.
	 */
	public List<ValidatorComponent> getValidator() {
		final List<ValidatorComponent> validatorComponents = new ArrayList<>();
		return validatorComponents;
	}

	@Override
	public PaymentTermAPIResponse process(PaymentTermRequestInternal request) {
		PaymentTermDO paymentTermDO = findById(request.toDomainObject());
		PaymentTerm paymentTermResponse = new PaymentTerm().fromDomainObject(paymentTermDO);
		PaymentTermAPIResponse paymentTermAPIResponse = new PaymentTermAPIResponse("ACPTGET0000", PaymentTermResponseCode.getMessage(messageSource, "ACPTGET0000", request.getLocale()), paymentTermResponse);
		return paymentTermAPIResponse;
	}

	private PaymentTermDO findById(PaymentTermDO paymentTermDO) {
		LOGGER.debug("FindPaymentTermServiceImpl.findById - Find Payment Term has started.");
		// Matching on the collection id as well means a term id from another collection is
		// reported as not found.
		final Optional<PaymentTermEntity> paymentTerm = paymentTermRepository.findByIdAndCollectionId(paymentTermDO.getId(), paymentTermDO.getCollectionId());
		if (!paymentTerm.isPresent()) {
			throw new ValidateException("ACPTGET0003", PaymentTermResponseCode.getMessage(messageSource, "ACPTGET0003", paymentTermDO.getLocale()));
		}
		paymentTermDO = new PaymentTermDO().fromEntity(paymentTerm.get());
		LOGGER.debug("FindPaymentTermServiceImpl.findById - Find Payment Term has finished.");
		return paymentTermDO;
	}
}
