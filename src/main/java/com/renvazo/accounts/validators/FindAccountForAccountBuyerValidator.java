/*
 * Checks only the collection id of an account-buyer request. It throws ACAC101, with a message
 * localized for the request, when CacheUtil.isValidCollection returns false. No account is looked
 * up.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class FindAccountForAccountBuyerValidator extends AccountsValidatorComponent {

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private MessageSource messageSource;

	@Override
	public void preProcess(InputModel model) {
		// The same request type is handled by FindAccountBuyerValidator, which adds an account
		// check and uses ACAB codes rather than ACAC101.
		AccountBuyerRequestInternal accountBuyerRequest = (AccountBuyerRequestInternal) model;

		// The -1L argument is the same value every validator here passes alongside the collection
		// id.
		if (!CacheUtil.isValidCollection(accountBuyerRequest.getCollectionId(), -1L, collectionRepository,
				accountCommonServices))
			throw new ValidateException("ACAC101", AccountResponseCode.getMessage(messageSource, "ACAC101",
					accountBuyerRequest.getLocale()));

	}

}
