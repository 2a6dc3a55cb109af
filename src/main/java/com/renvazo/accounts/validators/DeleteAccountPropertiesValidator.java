/*
 * Validates a delete-account-properties request: the collection must exist, and the account named
 * inside the properties object must belong to it. Failures use AccountPropertiesResponseCode,
 * giving ACAP101 for the collection and ACAP102 for the account.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountPropertiesResponseCode;
import com.renvazo.accounts.model.exchange.request.AccountPropertiesRequestInternal;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Validator
 * 
 * <p>
 * This class extends AccountsValidatorComponent
 * This class contains method to implement specific Validation
 * </p>
 * 
 */
@Component 
public class DeleteAccountPropertiesValidator extends AccountsValidatorComponent {
    
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private CollectionsRepository collectionRepository;
	
	@Autowired
	private AccountsRepository accountRepository;
	
	@Override
	public void preProcess(InputModel inputModel) {
		// Any other input type fails here with ClassCastException.
		AccountPropertiesRequestInternal request = (AccountPropertiesRequestInternal) inputModel;
		String locale = request.getLocale();
		
		// Checked first, so a request with both a bad collection and a bad account reports
		// ACAP101.
		if(!CacheUtil.isValidCollection(request.getCollectionId(), -1L, collectionRepository, accountCommonServices)) {
			throw new ValidateException("ACAP101", AccountPropertiesResponseCode.getMessage(messageSource, "ACAP101", locale));
		};
		
		// The account id comes from getAccountproperties(), not from the request itself, so that
		// nested object must be present for the check to run.
		if(!AccountsUtil.isValidAccount( request.getAccountproperties().getAccountId(),request.getCollectionId(),accountRepository, messageSource, locale)) {
			  throw new ValidateException("ACAP102", AccountPropertiesResponseCode.getMessage(messageSource, "ACAP102", locale)); 
		}
	}
}
