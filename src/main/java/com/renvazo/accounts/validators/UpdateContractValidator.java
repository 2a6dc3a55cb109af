/*
 * Checks a contract update for an account in this order: the collection, the account, the
 * contract's name and payment method, and then the mandatory fields for the payment method through
 * ContractsUtil. Each failure throws a ValidateException with a localized message. Codes come from
 * AccountResponseCode except for the name rule, which uses ContractResponseCode.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.accounts.util.ContractsUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * This class will validate the contract update request
 */
@Component
public class UpdateContractValidator extends AccountsValidatorComponent {
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private CollectionsRepository collectionRepository;
	@Autowired
	private AccountsRepository accountRepository;
	@Autowired
	private PropertiesRepository propertiesRepository;

	@Override
	public void preProcess(@Valid InputModel inputModel) {
		// Throws ClassCastException for any input other than ContractRequestInternal.
		ContractRequestInternal request = (ContractRequestInternal) inputModel;
		String locale = request.getLocale();

		if (!CacheUtil.isValidCollection(request.getCollectionId(), -1L,collectionRepository,accountCommonServices)) {
			throw new ValidateException(
					"ACAC101",AccountResponseCode.getMessage(messageSource,"ACAC101",locale));
		} else {
			if (!AccountsUtil.isValidAccount(request.getAccountId(), request.getCollectionId(), accountRepository,
					messageSource, locale)) {
				throw new ValidateException(
						"ACAC103",AccountResponseCode.getMessage(messageSource,"ACAC103",locale));
			} else {
				// A null name is allowed, but an empty string is rejected with ACCT200. The value
				// is not trimmed, so a name made only of spaces passes this test.
				if (request.getContract().getName() != null && request.getContract().getName().isEmpty())
					throw new ValidateException(
							"ACCT200",ContractResponseCode.getMessage(messageSource,"ACCT200",locale));
				// A null or empty payment method skips the lookup; otherwise it must be valid for
				// the collection, or AC106 is thrown.
				if (request.getContract().getPaymentMethod() != null
						&& !request.getContract().getPaymentMethod().isEmpty()) {
					if (!AccountsUtil.isValidPaymentMethod(request.getContract().getPaymentMethod(),
							propertiesRepository, request.getCollectionId())) {
						throw new ValidateException(
								"AC106",AccountResponseCode.getMessage(messageSource,"AC106",request.getLocale()));
					}
				}
				// Runs for every request that gets this far, including those with no payment
				// method.
				ContractsUtil.validateMandatoryFieldsForPaymentMethod(request.getContract(), messageSource,
						request.getLocale());
			}
		}
	}
}
