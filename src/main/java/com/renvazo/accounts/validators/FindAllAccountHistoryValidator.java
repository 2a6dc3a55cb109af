/*
 * Validates account-history listing requests. The collection id is checked through
 * CacheUtil.isValidCollection, and then the account is looked up directly by id and collection id.
 * Unlike the validators that call AccountsUtil.isValidAccount, it queries
 * AccountsRepository.findByIdAndCollectionId itself and only tests whether the Optional holds a
 * value.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.exchange.request.AccountHistoryRequestInternal;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class FindAllAccountHistoryValidator extends AccountsValidatorComponent {

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private AccountsRepository accountRepository;

	@Autowired
	private MessageSource messageSource;

	@Override
	public void preProcess(InputModel model) {
		AccountHistoryRequestInternal request = (AccountHistoryRequestInternal) model;

		String locale = request.getLocale();

		if (!CacheUtil.isValidCollection(request.getCollectionId(), -1L, collectionRepository, accountCommonServices))
			throw new ValidateException("ACAC101",
					AccountResponseCode.getMessage(messageSource, "ACAC101", locale));

		// Matching on both ids means an account that exists only under another collection counts
		// as missing.
		Optional<AccountsEntity> accountEntity = accountRepository.findByIdAndCollectionId(request.getAccountId(),
				request.getCollectionId());

		// An empty Optional yields ACAC103. The fetched entity is used for nothing but this
		// presence test.
		if (!accountEntity.isPresent()) {
			throw new ValidateException("ACAC103", AccountResponseCode.getMessage(messageSource,
					"ACAC103", locale));
		}

	}

}
