/*
 * Checks a request to create an account buyer before it is processed, throwing a ValidateException
 * with a localized message on the first rule that fails. The collection must exist, the buyer's
 * account must belong to that collection, a non-zero team is checked against that account, and the
 * user id must not be blank. The checks run in that order, so a request that breaks several rules
 * reports only the earliest code.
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
 * Validator
 * 
 * <p>
 * This class extends AccountsValidatorComponent
 * This class contains method to implement specific Validation
 * </p>
 * 
 */

@Component
public class CreateAccountBuyerValidator extends AccountsValidatorComponent{
	
	@Autowired
	private CollectionsRepository collectionRepository;
	
	
	@Autowired
	private TeamRepository teamRepository;
	
	@Autowired
	private AccountsRepository accountRepository;
	
	@Autowired
    private MessageSource messageSource;
	
	@Override
	public void preProcess(InputModel inputModel) {
		// Any input that is not an AccountBuyerRequestInternal fails here with ClassCastException
		// before any rule runs.
		AccountBuyerRequestInternal accountBuyerRequestInternal = (AccountBuyerRequestInternal)inputModel;
		String locale = accountBuyerRequestInternal.getLocale();
		
		if(!CacheUtil.isValidCollection(accountBuyerRequestInternal.getCollectionId(), -1L, collectionRepository, accountCommonServices)) {
			throw new ValidateException("ACAB102", AccountBuyerResponseCode.getMessage(messageSource, "ACAB102", locale));
		};
		
		if(!AccountsUtil.isValidAccount(accountBuyerRequestInternal.getAccountBuyer().getAccountId(), accountBuyerRequestInternal.getCollectionId(), accountRepository, messageSource, locale)) {
			throw new ValidateException("ACAB101", AccountBuyerResponseCode.getMessage(messageSource, "ACAB101", locale));
		}
		
		// A team id of 0 skips the team check; any other value is checked against the buyer's
		// account id.
		if(accountBuyerRequestInternal.getAccountBuyer().getTeamId() != 0 ) {
			AccountsUtil.isValidTeam(accountBuyerRequestInternal.getAccountBuyer().getTeamId(),accountBuyerRequestInternal.getAccountBuyer().getAccountId(), teamRepository, messageSource, locale);
		}
		
		// Rejects a null user id and one that is empty after trimming, so "   " fails with
		// ACABCRE202 just as null does.
		if(accountBuyerRequestInternal.getAccountBuyer().getUserId() == null || accountBuyerRequestInternal.getAccountBuyer().getUserId().trim().isEmpty()) {
			throw new ValidateException("ACABCRE202", AccountBuyerResponseCode.getMessage(messageSource, "ACABCRE202", locale));
		}
		
	}
}
