/*
 * Validates a create-cost-centre request: the collection must exist, the account must belong to
 * it, and each budget must have a non-negative total, positive start and end dates that
 * ContractsUtil accepts, and no overlap with an earlier budget in the same request. Budgets are
 * checked in list order, and the first failure throws.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.BudgetResponseCode;
import com.renvazo.accounts.model.exchange.Budgets;
import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.accounts.util.ContractsUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
public class CreateCostCentreValidator extends AccountsValidatorComponent {

	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private CollectionsRepository collectionRepository;
	
	@Autowired
	private AccountsRepository accountRepository;
	
	@Override
	public void preProcess(InputModel inputModel) {
		CostCentreRequestInternal request = (CostCentreRequestInternal) inputModel;
		String locale = request.getLocale();
		
		if(!CacheUtil.isValidCollection(request.getCollectionId(), -1L, collectionRepository, accountCommonServices)) {
			throw new ValidateException("ACAC101", AccountResponseCode.getMessage(messageSource, "ACAC101", locale));
		};
		
		if(!AccountsUtil.isValidAccount( request.getAccountId(),request.getCollectionId(),accountRepository, messageSource, locale)) {
			  throw new ValidateException("ACAC103", AccountResponseCode.getMessage(messageSource, "ACAC103", locale)); 
		}
		// A null budget list skips every budget rule; an empty list passes with nothing to check.
		if(request.getCostCentre().getBudgets() != null) {
			List<Budgets> budget = request.getCostCentre().getBudgets();
			 // Maps start to end for each budget accepted so far, so each budget is compared only
			 // against the earlier ones in this request.
			 Map<Long,Long> timeMap = new HashMap<Long,Long>();
			 for(Budgets b:budget) {
				 long stDate = b.getStartDate();
			     long enDate = b.getEndDate();
			     // The total is tested before the dates, so a budget that is both negative and
			     // undated reports ACBT105.
			     if(b.getTotalBudget() < 0 ) {
			    	 throw new ValidateException("ACBT105", BudgetResponseCode.getMessage(messageSource, "ACBT105", locale));
			     }
			     if((stDate > 0 && enDate > 0)) {
			    	 // Finds accepted ranges that overlap the new one strictly or match it
			    	 // exactly. With (100,200) stored, (150,250) matches because 200>150 and
			    	 // 100<250, while (200,300) does not, so ranges that only touch are allowed.
			    	 Map<Long, Long> timeDate = timeMap.entrySet().stream().filter(x -> (x.getValue() > stDate && x.getKey() < enDate || (x.getKey() == stDate && x.getValue() == enDate))).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)); 
			    	 if(timeDate.isEmpty()) {
			    		timeMap.put(stDate, enDate);
			    	  	ContractsUtil.checkIfStartDateIsGreaterThanEndDate(stDate,enDate,locale,messageSource);
			    	 }else {
			    		 throw new ValidateException("ACBT104", BudgetResponseCode.getMessage(messageSource, "ACBT104", locale));
			    	 }
			     }else {
		    		 // Reached when either date is zero or negative, for example a budget with
		    		 // startDate 0.
		    		 throw new ValidateException("ACBT106", BudgetResponseCode.getMessage(messageSource, "ACBT106", locale));
		    	 }
			 }
		}
	}
}
