/*
 * Deletes one account seller after two checks: the owning account must exist, and the seller must
 * belong to it. process converts the request and runs delete with the request locale. It returns
 * the ACASDEL0000 response only if no ValidateException escaped. getValidator contributes no
 * validators, so all checking happens inside delete.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountSellerResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountSellerDO;
import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountSellerAPIResponse;
import com.renvazo.accounts.repository.AccountSellerRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.service.DeleteAccountSellerService;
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
 * DeleteAccountSellerServiceImpl perform deleting AccountSeller operation.
 */
@Service
public class DeleteAccountSellerServiceImpl implements DeleteAccountSellerService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAccountSellerServiceImpl.class);

	@Autowired
    private AccountSellerRepository accountSellerRepository;
	
	/**
	 * Used only to confirm that the parent account exists before the seller check.
	 */
	@Autowired
	private AccountsRepository accountsRepository;
	
	@Autowired
	private MessageSource messageSource;

	/**
	 * Delete AccountSeller APIResponse process.
	 *
	 * @param object - AccountSellerRequestInternal
	 */
	@Override
	public AccountSellerAPIResponse process(AccountSellerRequestInternal object) {
		this.delete(object.toDomainObject(), object.getLocale());
		return new AccountSellerAPIResponse(
					    "ACASDEL0000",
						AccountSellerResponseCode.getMessage(messageSource,
								"ACASDEL0000",
								object.getLocale()),
						null);
	}

	/**
	 * Getting Validator Method.
	 */
	public List<ValidatorComponent> getValidator() {
		// Returned empty, so no service-level validator runs for seller deletion.
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		return validatorComponents;
	}

	/**
	 * Delete AccountSeller operation.
	 *
	 * @param accountSellerDO - AccountSellerDO
	 * @param local - locale of the messages
	 */
	private void delete(AccountSellerDO accountSellerDO, String local) {
		LOGGER.debug("DeleteAccountSellerServiceImpl.delete - Delete AccountSeller has started.");
		// Checked first so that a missing account yields ACAC0000002 rather than the
		// seller-not-found code; its message is resolved through PropertiesResponseCode.
		if (!(accountsRepository.existsById(accountSellerDO.getAccountId()))) {
			throw new ValidateException("ACAC0000002", PropertiesResponseCode
					.getMessage(messageSource, "ACAC0000002", local));
		}
		// Second check: the seller id and account id must match a stored row, or ACAS0000002 is
		// thrown.
		if (!(accountSellerRepository.existsByIdAndAccountId(accountSellerDO.getId(), accountSellerDO.getAccountId()))) {
			throw new ValidateException("ACAS0000002", AccountSellerResponseCode
					.getMessage(messageSource, "ACAS0000002", local));
		}
		LOGGER.debug("DeleteAccountSellerServiceImpl.delete - Delete AccountSeller has finished.");
		// Removes the seller by its id only, relying on the two checks above to scope it to the
		// account.
		accountSellerRepository.deleteById(accountSellerDO.getId());
	}
}
