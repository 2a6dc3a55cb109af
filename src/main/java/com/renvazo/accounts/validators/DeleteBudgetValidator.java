/*
 * Validates a delete-budget request in three steps: the collection must exist, the request's
 * account must belong to it, and the budget's cost centre id is checked against that account. The
 * first two failures throw with AccountResponseCode codes; the last step is left to
 * AccountsUtil.isValidCostCentre.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.exchange.request.BudgetRequestInternal;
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
public class DeleteBudgetValidator extends AccountsValidatorComponent {
  
	@Autowired
	private CollectionsRepository collectionRepository;
	
	@Autowired
	private AccountsRepository accountRepository;
	
	@Autowired
	private CostCentreRepository costCentreRepository;
	
	@Autowired
    private MessageSource messageSource;
  
	@Override
	public void preProcess(InputModel inputModel) {
		BudgetRequestInternal request = (BudgetRequestInternal) inputModel;
		String locale = request.getLocale();
		
		if(!CacheUtil.isValidCollection(request.getCollectionId(), -1L, collectionRepository, accountCommonServices)) {
			throw new ValidateException("ACAC101", AccountResponseCode.getMessage(messageSource, "ACAC101", locale));
		};
		if(!AccountsUtil.isValidAccount( request.getAccountId(),request.getCollectionId(),accountRepository, messageSource, locale)) {
			  throw new ValidateException("ACAC103", AccountResponseCode.getMessage(messageSource, "ACAC103", locale)); 
		}
		// Unlike the team validator, there is no zero-id skip here: the cost centre check runs on
		// every request that passes the first two checks, using the account id from the request
		// and the cost centre id from the budget.
		AccountsUtil.isValidCostCentre(request.getAccountId(),request.getBudget().getCostCentreId(),costCentreRepository, messageSource, locale);
		
	}


}
