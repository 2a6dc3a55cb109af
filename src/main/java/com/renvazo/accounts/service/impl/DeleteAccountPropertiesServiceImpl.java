/*
 * Deletes one account property record after confirming it belongs to the given account, inside a
 * Spring transaction. process unwraps the nested properties object from the request, converts it
 * to a domain object and passes it to delete with the locale. The ACAPDEL0000 response is built
 * only after delete returns. The class-level transaction joins any caller's transaction, and
 * because noRollbackFor covers Exception, a thrown ValidateException does not mark it for
 * rollback.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountPropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountPropertiesDO;
import com.renvazo.accounts.model.entity.AccountPropertiesEntity;
import com.renvazo.accounts.model.exchange.request.AccountPropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountPropertyAPIResponse;
import com.renvazo.accounts.repository.AccountPropertiesRepository;
import com.renvazo.accounts.service.DeleteAccountPropertiesService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * DeleteAccountPropertiesServiceImpl perform deleting AccountProperties
 *         operation.
 */
@Service
@Transactional(propagation = Propagation.REQUIRED, readOnly = false, noRollbackFor = Exception.class)
public class DeleteAccountPropertiesServiceImpl implements DeleteAccountPropertiesService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAccountPropertiesServiceImpl.class);

	@Autowired
	private AccountPropertiesRepository accountpropertiesRepository;

	@Autowired
	private MessageSource messageSource;

	/**
	 * Supplies the context and validator loader that getValidator uses to gather the
	 * DeleteAccountPropertiesValidator components.
	 */
	@Autowired
	private AccountCommonServices accountCommonServices;

	/**
	 * Delete AccountProperties APIResponse process.
	 *
	 * @param object - AccountPropertiesRequestInternal
	 * @return AccountPropertyAPIResponse
	 */
	@Override
	public AccountPropertyAPIResponse process(AccountPropertiesRequestInternal object) {
		// The payload is read from getAccountproperties(), so the request must carry that nested
		// object.
		delete(object.getAccountproperties().toDomainObject(), object.getLocale());
		return new AccountPropertyAPIResponse(
				"ACAPDEL0000",
				AccountPropertiesResponseCode.getMessage(messageSource,
						"ACAPDEL0000",
						object.getLocale()),
				null);
	}

	/**
	 * Getting Validator Method.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.DeleteAccountPropertiesValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		// Adds the components for the named validator class to the new list in place, tagged with
		// this class name.
		accountCommonServices.getAccountServiceValidator().addServiceValidators(
				accountCommonServices.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * delete AccountProperties operation.
	 *
	 * @param accountPropertiesDO - AccountPropertiesDO
	 * @param local - locale of the messages
	 */
	private void delete(AccountPropertiesDO accountPropertiesDO, String local) {
		LOGGER.debug("DeleteAccountPropertiesServiceImpl.delete - Delete AccountProperties has started.");
		// Loads the whole entity only to test whether it is there; a null result means no row with
		// this id under this account.
		AccountPropertiesEntity properties = accountpropertiesRepository.findByIdAndAccountId(accountPropertiesDO.getId(), accountPropertiesDO.getAccountId());
		if (properties == null) {
			// The message for ACAP0000002 is looked up in the caller's locale before the exception
			// is thrown.
			throw new ValidateException("ACAP0000002", AccountPropertiesResponseCode
					.getMessage(messageSource, "ACAP0000002", local));
		}
		LOGGER.debug("DeleteAccountPropertiesServiceImpl.delete - Delete AccountProperties has finished.");
		// Deletes by id alone; the lookup above is the step that ties the record to the account.
		accountpropertiesRepository.deleteById(accountPropertiesDO.getId());
	}
}
