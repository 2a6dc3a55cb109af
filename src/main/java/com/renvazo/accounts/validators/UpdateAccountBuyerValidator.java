/*
 * Checks an account-buyer update in a fixed order: collection, account, optional team, then user
 * id. It stops at the first failing rule with a ValidateException whose text is localized through
 * AccountBuyerResponseCode. The account and team ids are read from the nested account buyer, while
 * the collection id comes from the request itself.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.TeamRepository;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * This class is used to update a buyer in an Account.
 */
@Component
public class UpdateAccountBuyerValidator extends AccountsValidatorComponent {
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private CollectionsRepository collectionRepository;
	@Autowired
	private AccountsRepository accountRepository;
	@Autowired
	private TeamRepository teamRepository;

	@Override
	public void preProcess(InputModel inputModel) {
		AccountBuyerRequestInternal request = (AccountBuyerRequestInternal) inputModel;
		String locale = request.getLocale();
 			if (!CacheUtil.isValidCollection(request.getCollectionId(), -1L,
					collectionRepository,accountCommonServices)) {
				throw new ValidateException(
						"ACAB102",
						AccountBuyerResponseCode.getMessage(messageSource, "ACAB102", locale));
			} else {
				// The account id is taken from the buyer payload, so a request with no account
				// buyer throws NullPointerException here.
				if (!AccountsUtil.isValidAccount(request.getAccountBuyer().getAccountId(),
						request.getCollectionId(), accountRepository, messageSource, locale)) {
					throw new ValidateException(
							"ACAB101",
							AccountBuyerResponseCode.getMessage(messageSource, "ACAB101", locale));
				} else {
					// A team id of 0 means no team was given and skips the team check; any other
					// value is checked against the buyer's account.
					if (request.getAccountBuyer().getTeamId() != 0) {
						AccountsUtil.isValidTeam(request.getAccountBuyer().getTeamId(),
								request.getAccountBuyer().getAccountId(), teamRepository, messageSource, locale);
					}
					// A null user id passes, but an empty or all-whitespace one is rejected with
					// ACABCRE202; for example "  " trims to "" and fails.
					if(request.getAccountBuyer().getUserId() !=null && request.getAccountBuyer().getUserId().trim().isEmpty()) {
						throw new ValidateException(
								"ACABCRE202",
								AccountBuyerResponseCode.getMessage(messageSource, "ACABCRE202", locale));
						
					}
				}
			}
		}

}
