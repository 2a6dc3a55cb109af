/*
 * Deletes an account after confirming it lies in the given collection, and turns any runtime
 * failure of the delete into a coded validation error. process converts the request and calls
 * delete with the locale. Once delete completes, it wraps the localized ACACDEL0000 message in the
 * response. getValidator loads the FindAccountValidator components through AccountCommonServices.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.service.DeleteAccountService;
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
 * DeleteAccountServiceImpl perform deleting Account operation.
 */
@Service
public class DeleteAccountServiceImpl implements DeleteAccountService {

	@Autowired
    private AccountsRepository accountsRepository;

    @Autowired
	private MessageSource messageSource;

    /**
     * Supplies the context and validator loader for getValidator.
     */
    @Autowired
	private AccountCommonServices accountCommonService;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAccountServiceImpl.class);

	/**
	 * Delete Account APIResponse process.
	 *
	 * @param request - AccountRequestInternal
	 * @return AccountAPIResponse
	 */
    @Override
    public AccountAPIResponse process(AccountRequestInternal request) {
    	AccountsDO accountInternalDO = request.toDomainObject();
    	this.delete(accountInternalDO,request.getLocale());
    	return new AccountAPIResponse(
    			"ACACDEL0000",
				AccountResponseCode.getMessage(messageSource,"ACACDEL0000",
						request.getLocale()),
				null);
    }

    /**
	 * getting Validator method.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAccountValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		// Populates validatorComponents in place for the named validator class, passing this class
		// name as the owning service.
		accountCommonService.getAccountServiceValidator().addServiceValidators(
				accountCommonService.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * Delete Account operation.
	 *
	 * @param accountDO - AccountsDO
	 * @param local - locale of the messages
	 */
	private void delete(AccountsDO accountDO, String local) {
		LOGGER.debug("DeleteAccountServiceImpl.delete - Delete Account has started.");
		// The id is read once and reused for both the existence check and the delete.
		long id = accountDO.getId();
		// An id that exists only in another collection fails here with ACAC0000002.
		if(!accountsRepository.existsByIdAndCollectionId(id,accountDO.getCollectionId())) {
			throw new ValidateException("ACAC0000002", AccountResponseCode
					.getMessage(messageSource, "ACAC0000002", local));
		}
		 // Any RuntimeException from deleteById is logged with its stack trace and replaced by
		 // ACACDEL0003. Callers therefore see a localized code instead of the repository
		 // exception.
		 try
		 {
			accountsRepository.deleteById(id);
		 }
		 catch (RuntimeException e) {
			 LOGGER.error("AccountResponseCode.getMessage", e);
			 throw new ValidateException("ACACDEL0003", AccountResponseCode
						.getMessage(messageSource, "ACACDEL0003", local));
		 }
		 // Reached only when the delete raised nothing.
		 LOGGER.debug("DeleteAccountServiceImpl.delete - Delete Account has finished.");
		
	}

}
