/*
 * Checks an account update. The collection must be valid, and each optional field that is present
 * must pass its own check. The first failure throws a ValidateException whose message is resolved
 * for the request locale. Fields that are null are skipped, and so are an empty size and a type id
 * of 0, so a partial update checks only what it sends.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.accounts.util.RegexUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * This class is used to validate the account update request.
 */
@Component
public class UpdateAccountValidator extends AccountsValidatorComponent {
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private CollectionsRepository collectionRepository;
	@Autowired
	private AccountTypesRepository accountTypeRepository;
	@Autowired
	private PropertiesRepository propertiesRepository;

	@Override
	public void preProcess(InputModel inputModel) {
		AccountRequestInternal request = (AccountRequestInternal) inputModel;
		if (!CacheUtil.isValidCollection(request.getCollectionId(), -1L,collectionRepository,accountCommonServices)) {
			throw new ValidateException(
					"ACAC101",
					AccountResponseCode.getMessage(messageSource, "ACAC101", request.getLocale()));
		}
		// A type id of 0 counts as not supplied and skips the account-type check.
		if (request.getAccount().getTypeId() != 0) {
			AccountsUtil.isValidAccountType(request.getAccount().getTypeId(),request.getCollectionId(), accountTypeRepository, messageSource, request.getLocale());
		}
		String phoneNumber = request.getAccount().getPhoneNumber();
		// A null phone number is skipped. A blank one fails at once, and any other is trimmed
		// before the pattern check, so " 555 " is tested as "555".
		if (phoneNumber != null && (phoneNumber.trim().length() == 0 || !RegexUtil.isValidPhoneNumber(phoneNumber.trim()))) {
			throw new ValidateException(
					"ACAC105",
					AccountResponseCode.getMessage(messageSource, "ACAC105", request.getLocale()));
		}
		String dunsNumber = request.getAccount().getDunsNumber();
		// Only null is skipped here; a blank DUNS number is trimmed to an empty string, and
		// whether that passes rests on the regex.
		if (dunsNumber != null && !RegexUtil.isValidDunsNumber(dunsNumber.trim())) {
			throw new ValidateException(
					"ACAC106",
					AccountResponseCode.getMessage(messageSource, "ACAC106", request.getLocale()));
		}
		String taxNumber = request.getAccount().getTaxNumber();
		// Same rule as the DUNS check: null is skipped, and anything else is trimmed and matched.
		if (taxNumber != null && !RegexUtil.isValidTaxNumber(taxNumber.trim())) {
			throw new ValidateException(
					"ACAC107",
					AccountResponseCode.getMessage(messageSource, "ACAC107", request.getLocale()));
		}
		// Size is checked only when it is non-null and non-empty, using the collection id and the
		// properties repository. A failure reports AC105 rather than an ACAC code.
		if(request.getAccount().getSize()!=null && !request.getAccount().getSize().isEmpty() ){
		if(!AccountsUtil.isValidAccountSize(request.getAccount().getSize(), propertiesRepository,request.getCollectionId())){
			throw new ValidateException(
					"AC105",
					AccountResponseCode.getMessage(messageSource, "AC105", request.getLocale()));
		}
	}
	}

}
