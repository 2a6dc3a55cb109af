/*
 * Creates a payment term inside a collection and returns it in a localized ACPTCRE0000 response.
 * process first rejects a null or empty name with ACPTCRE200. create then rejects a collection id
 * that does not exist (ACCO0000002) and a name already used in that collection (ACPTUPD0003), and
 * only then saves. Unlike the other create services, no creator or updater id is stamped and no
 * validators are registered.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.PaymentTermResponseCode;
import com.renvazo.accounts.model.domain.PaymentTermDO;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.entity.PaymentTermEntity;
import com.renvazo.accounts.model.exchange.PaymentTerm;
import com.renvazo.accounts.model.exchange.request.PaymentTermRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentTermAPIResponse;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.service.CreatePaymentTermService;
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
public class CreatePaymentTermServiceImpl implements CreatePaymentTermService {
	private static final Logger LOGGER = LoggerFactory.getLogger(CreatePaymentTermServiceImpl.class);
	@Autowired
	private PaymentTermRepository paymentTermRepository;
	@Autowired
	private CollectionsRepository collectionRepository;
	@Autowired
	private MessageSource messageSource;
	
	@Override
	public PaymentTermAPIResponse process(PaymentTermRequestInternal request) {
		PaymentTermAPIResponse paymentTermAPIResponse = null;
		// Only null and zero length are rejected. A name of a single space has length 1 and
		// passes.
		if (request.getPaymentTerm().getName() != null && request.getPaymentTerm().getName().length() > 0) {
			PaymentTermDO paymentTermDO = this.create(request.getPaymentTerm().toDomainObject());
			PaymentTerm paymentTermResponse = new PaymentTerm().fromDomainObject(paymentTermDO);
			paymentTermAPIResponse = new PaymentTermAPIResponse("ACPTCRE0000",
					PaymentTermResponseCode.getMessage(messageSource, "ACPTCRE0000", request.getLocale()),
					paymentTermResponse);
		} else {
			throw new ValidateException("ACPTCRE200",
					PaymentTermResponseCode.getMessage(messageSource, "ACPTCRE200", request.getLocale()));
		}
		return paymentTermAPIResponse;
	}

	/**
	 * An empty list means no registered validators run for payment terms; the name and collection
	 * checks in this class are the only ones applied.
	 */
	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>();
	}

	private PaymentTermDO create(PaymentTermDO paymentTermDO) {

		LOGGER.debug("CreatePaymentTermServiceImpl.create - Create Payment Term has started.");
		long collectionId = paymentTermDO.getCollectionId();
		// The collection check comes first, so a missing collection reports ACCO0000002 even when
		// the name would also clash.
		if (!collectionRepository.existsById(collectionId)) {
			throw new ValidateException("ACCO0000002", AccountResponseCode.getMessage(messageSource, "ACCO0000002", paymentTermDO.getLocale()));
		} else if (paymentTermRepository.existsByNameAndCollectionId(paymentTermDO.getName(), collectionId)) {
			throw new ValidateException("ACPTUPD0003", AccountResponseCode.getMessage(messageSource, "ACPTUPD0003", paymentTermDO.getLocale()));
		} else {
			// The new term is linked through a CollectionsEntity that carries only the collection
			// id already confirmed to exist.
			PaymentTermEntity paymentTerm = paymentTermDO.toEntity(new CollectionsEntity(collectionId));
			paymentTerm = paymentTermRepository.save(paymentTerm);
			LOGGER.debug("CreatePaymentTermServiceImpl.create - Create Payment Term has finished.");
			// The response is built from the saved entity, so the generated id is included.
			return paymentTermDO.fromEntity(paymentTerm);
		}
	}

}
