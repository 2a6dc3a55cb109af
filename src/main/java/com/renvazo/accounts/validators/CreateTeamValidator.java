/*
 * Validates a create-team request: the collection must exist, the team's account must belong to
 * it, and a non-zero cost centre id is checked against that account. Messages come from
 * TeamResponseCode, so failures carry ACTE codes rather than the account codes used by the other
 * validators.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.TeamResponseCode;
import com.renvazo.accounts.model.exchange.request.TeamRequestInternal;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.CostCentreRepository;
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
public class CreateTeamValidator extends AccountsValidatorComponent{
	
	@Autowired
	private MessageSource messageSource;

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private AccountsRepository accountRepository;

	@Autowired
	private CostCentreRepository costCentreRepository;

	@Override
	public void preProcess(InputModel inputModel) {
		TeamRequestInternal teamRequestInternal = (TeamRequestInternal) inputModel;
		String locale = teamRequestInternal.getLocale();

		if(!CacheUtil.isValidCollection(teamRequestInternal.getCollectionId(), -1L, collectionRepository, accountCommonServices)) {
			throw new ValidateException("ACTE101", TeamResponseCode.getMessage(messageSource, "ACTE101", locale));
		};

		// The account id is taken from the team object, not from the request level as in the
		// address and payment validators.
		if(!AccountsUtil.isValidAccount( teamRequestInternal.getTeam().getAccountId(),teamRequestInternal.getCollectionId(),accountRepository, messageSource, locale)) {
			throw new ValidateException("ACTE103", TeamResponseCode.getMessage(messageSource, "ACTE103", locale)); 
		}

		// A cost centre id of 0 skips the check; any other value is passed with the team's account
		// id to isValidCostCentre.
		if(teamRequestInternal.getTeam().getCostCentreId() != 0 ) {
			AccountsUtil.isValidCostCentre(teamRequestInternal.getTeam().getAccountId(),teamRequestInternal.getTeam().getCostCentreId(), costCentreRepository, messageSource, locale);
		}
	}
}
