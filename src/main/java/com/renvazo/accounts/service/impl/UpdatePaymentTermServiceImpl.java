/*
 * Updates a payment term inside a collection. process copies the id and collection id from the
 * request onto the domain object built from the body and passes it to update. update loads the
 * stored term and rejects a rename to a name another term in that collection already uses. It then
 * overwrites the name and term only where they are non-null and saves. The saved entity is mapped
 * back into a response with code ACPTUPD0000 and a localized message. getValidator returns a new
 * empty list.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.PaymentTermResponseCode;
import com.renvazo.accounts.model.domain.PaymentTermDO;
import com.renvazo.accounts.model.entity.PaymentTermEntity;
import com.renvazo.accounts.model.exchange.PaymentTerm;
import com.renvazo.accounts.model.exchange.request.PaymentTermRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentTermAPIResponse;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.service.UpdatePaymentTermService;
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
public class UpdatePaymentTermServiceImpl implements UpdatePaymentTermService {

	@Autowired
	private PaymentTermRepository paymentTermRepository;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdatePaymentTermServiceImpl.class);

	@Autowired
	private MessageSource messageSource;

	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>();
	}

	@Override
	public PaymentTermAPIResponse process(PaymentTermRequestInternal request) {
		PaymentTermDO paymentTermInternalDO = request.getPaymentTerm().toDomainObject();
		// The id and collection id from the request replace any values the body carried.
		paymentTermInternalDO.setId(request.getId());
		paymentTermInternalDO.setCollectionId(request.getCollectionId());
		PaymentTermDO paymentTermDO = update(paymentTermInternalDO);
		PaymentTerm paymentTermResponse = new PaymentTerm().fromDomainObject(paymentTermDO);
		PaymentTermAPIResponse paymentTermAPIResponse = new PaymentTermAPIResponse(
				"ACPTUPD0000", PaymentTermResponseCode.getMessage(messageSource,
						"ACPTUPD0000", request.getLocale()),
				paymentTermResponse);
		return paymentTermAPIResponse;
	}

	private PaymentTermDO update(PaymentTermDO paymentTermDO) {
		LOGGER.debug("UpdatePaymentTermServiceImpl.update - Update Payment Term has started.");
		// Looking up by both id and collection id means a term in another collection is reported
		// as missing, with ACPTGET0003.
		Optional<PaymentTermEntity> paymentTerm = paymentTermRepository
				.findByIdAndCollectionId(paymentTermDO.getId(), paymentTermDO.getCollectionId());
		if (!paymentTerm.isPresent()) {
			throw new ValidateException("ACPTGET0003",
					PaymentTermResponseCode.getMessage(messageSource, "ACPTGET0003",
							paymentTermDO.getLocale()));
		}
		PaymentTermEntity paymentTermEntity = paymentTerm.get();
		// The uniqueness query runs only when the requested name differs from the stored one, so
		// resubmitting the current name does not clash with the term's own row. For example, if
		// the stored name is "Net 30", a request for "Net 30" skips the check, while "Net 45"
		// fails with ACPTUPD0003 when another term in the collection has that name.
		if (!paymentTermEntity.getName().equals(paymentTermDO.getName()) && paymentTermRepository
				.existsByNameAndCollectionId(paymentTermDO.getName(), paymentTermDO.getCollectionId())) {
			throw new ValidateException("ACPTUPD0003",
					PaymentTermResponseCode.getMessage(messageSource, "ACPTUPD0003",
							paymentTermDO.getLocale()));
		}
		// A null field keeps its stored value, while a non-null value is written as given, even if
		// it is empty.
		if (paymentTermDO.getName() != null)
			paymentTermEntity.setName(paymentTermDO.getName());
		if (paymentTermDO.getTerm() != null)
			paymentTermEntity.setTerm(paymentTermDO.getTerm());
		// Errors from save are not caught here and pass to the caller unchanged.
		paymentTermEntity = paymentTermRepository.save(paymentTermEntity);
		LOGGER.debug("UpdatePaymentTermServiceImpl.update - Update Payment Term has finished.");
		return paymentTermDO.fromEntity(paymentTermEntity);
	}
}
