/*
 * Validates contract listing requests. The collection must pass CacheUtil.isValidCollection, and
 * then the account must pass AccountsUtil.isValidAccount within that collection. A failure throws
 * ValidateException ACAC101 or ACAC103 with a message localized through AccountResponseCode, and
 * no page-size check is made.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class FindAllContractValidator extends AccountsValidatorComponent {

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private AccountsRepository accountRepository;

	@Override
	public void preProcess(InputModel model) {

		// The model must be a ContractRequestInternal, the same type used by the contract lookup
		// and delete validators.
		ContractRequestInternal request = (ContractRequestInternal) model;
		String locale = request.getLocale();

		if (!CacheUtil.isValidCollection(request.getCollectionId(), -1L, collectionRepository, accountCommonServices))
			throw new ValidateException("ACAC101",
					AccountResponseCode.getMessage(messageSource, "ACAC101", locale));

		// Reached only after the collection check, so ACAC101 wins when both ids are invalid.
		if (!AccountsUtil.isValidAccount(request.getAccountId(), request.getCollectionId(), accountRepository,
				messageSource, locale))
			throw new ValidateException("ACAC103",
					AccountResponseCode.getMessage(messageSource, "ACAC103", locale));

	}

}
