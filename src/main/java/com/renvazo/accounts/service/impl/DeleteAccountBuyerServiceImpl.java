/*
 * Deletes one account buyer, scoped to its account, and answers with a localized success message.
 * process turns the request into a domain object and hands it, with the request locale, to delete.
 * The ACABDEL0000 response is built only once delete returns without throwing. getValidator
 * assembles the validator list the request passes through, resolving components from the shared
 * AccountCommonServices context.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.model.domain.AccountBuyerDO;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountBuyerAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.service.DeleteAccountBuyerService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/**
 * DeleteAccountBuyerServiceImpl perform deleting AccountBuyer operation.
 */
@Service
public class DeleteAccountBuyerServiceImpl implements DeleteAccountBuyerService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAccountBuyerServiceImpl.class);

	/**
	 * Used to check the buyer by id and account id together before any delete.
	 */
	@Autowired
	private AccountBuyerRepository accountBuyerRepository;

	@Autowired
	private MessageSource messageSource;

	/**
	 * Supplies the context and validator loader used by getValidator.
	 */
	@Autowired
	private AccountCommonServices accountCommonServices;

	/**
	 * Delete AccountBuyer APIResponse process.
	 *
	 * @param object - AccountBuyerRequestInternal
	 */
	@Override
	public AccountBuyerAPIResponse process(AccountBuyerRequestInternal object) {
		// If delete throws, the ValidateException propagates and no success response is built.
		this.delete(object.toDomainObject(), object.getLocale());
		return new AccountBuyerAPIResponse(
				"ACABDEL0000",
				AccountBuyerResponseCode.getMessage(messageSource,
						"ACABDEL0000",
						object.getLocale()),
				null);
	}

	/**
	 * Getting Validator Method.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAccountBuyerValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		// Fills validatorComponents in place from the named validator class, using this class name
		// as the owning service; the list is returned as that call left it.
		accountCommonServices.getAccountServiceValidator().addServiceValidators(
				accountCommonServices.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}
	
	/**
	 * Delete AccountBuyer operation.
	 *
	 * @param accountBuyerDO - AccountBuyerDO
	 * @param local - locale of the messages
	 */
	private void delete(AccountBuyerDO accountBuyerDO, String local) {
		LOGGER.debug("DeleteAccountBuyerServiceImpl.delete - Delete AccountBuyer has started.");
		// The pair check stops a buyer of another account from being removed by id alone, because
		// the delete below uses only the id.
		if (!accountBuyerRepository.existsByIdAndAccountId(accountBuyerDO.getId(), accountBuyerDO.getAccountId())) {
			throw new ValidateException("ACAB0000002", AccountBuyerResponseCode
					.getMessage(messageSource, "ACAB0000002", local));
		}
		// Runs only after the id and account pair was found above.
		accountBuyerRepository.deleteById(accountBuyerDO.getId());
		LOGGER.debug("DeleteAccountBuyerServiceImpl.delete - Delete AccountBuyer has finished.");
	}
}
