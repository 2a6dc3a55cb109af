/*
 * Validates a create-account request: the collection must exist and, when an account is supplied,
 * its type, name, size, phone, DUNS and tax numbers, cost centres, teams and budgets are checked
 * in turn. preProcess runs the collection, type and name checks, then calls validateFields, which
 * calls validateCostCentreAndTeam, so the chain stops at the first ValidateException. Each failure
 * carries a code and a message localized through MessageSource for the request's locale.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.Budgets;
import com.renvazo.accounts.model.exchange.CostCentre;
import com.renvazo.accounts.model.exchange.Team;
import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.accounts.util.ContractsUtil;
import com.renvazo.accounts.util.RegexUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import java.util.List;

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
public class CreateAccountValidator extends AccountsValidatorComponent	{
	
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
		
		if(!CacheUtil.isValidCollection(request.getCollectionId(), -1L, collectionRepository, accountCommonServices)) {
			throw new ValidateException("ACAC101", AccountResponseCode.getMessage(messageSource, "ACAC101", request.getLocale()));
		};
		
		Accounts account = request.getAccount();
		// With no account in the request, only the collection is checked and none of the field
		// rules below run.
		if(account != null) {
			
			 AccountsUtil.isValidAccountType(account.getTypeId(), request.getCollectionId(), accountTypeRepository, messageSource, request.getLocale());
			
			       String name = account.getName();
			       // A name that is null, empty or only whitespace is rejected with ACAC100.
			       if( name == null  || name.trim().length() == 0) {
			    	   throw new ValidateException("ACAC100", AccountResponseCode.getMessage(messageSource, "ACAC100", request.getLocale()));
			       }
			       
			       validateFields(request, account);
		}
	}

	/**
	 * Size is optional; phone and tax number are required and must match their patterns after
	 * trimming; DUNS may be null, but any non-null value, even an empty one, is run through the
	 * DUNS pattern.
	 */
	private void validateFields(AccountRequestInternal request, Accounts account) {
		if(account.getSize()!= null && !account.getSize().isEmpty()) {
		   if(!AccountsUtil.isValidAccountSize(account.getSize(),propertiesRepository, request.getCollectionId())) {
			   throw new ValidateException("AC105", AccountResponseCode.getMessage(messageSource, "AC105", request.getLocale()));
		     }
		}
	      String phoneNumber = account.getPhoneNumber();
	      // Trimming happens before the pattern check, so surrounding spaces never cause a
	      // mismatch on their own.
	      if(phoneNumber == null || phoneNumber.trim().length() == 0 || !RegexUtil.isValidPhoneNumber(phoneNumber.trim())) {
	    	  throw new ValidateException("ACAC105", AccountResponseCode.getMessage(messageSource, "ACAC105", request.getLocale()));
	      }
	      
	      String dunsNumber = account.getDunsNumber();
	      if(dunsNumber != null  && !RegexUtil.isValidDunsNumber(dunsNumber.trim())) {
	    	  throw new ValidateException("ACAC106", AccountResponseCode.getMessage(messageSource, "ACAC106", request.getLocale()));
	      }
	      
	      String taxNumber = account.getTaxNumber();
	      if(taxNumber == null || taxNumber.trim().length() == 0  || !RegexUtil.isValidTaxNumber(taxNumber.trim())) {
	    	  throw new ValidateException("ACAC107", AccountResponseCode.getMessage(messageSource, "ACAC107", request.getLocale()));
	      }
	      validateCostCentreAndTeam(request, account);
	}

	/**
	 * Allows at most one cost centre and at most one team, so two cost centres or two teams give
	 * ACAC108. Each budget of the single cost centre has its start and end dates passed to
	 * ContractsUtil.checkIfStartDateIsGreaterThanEndDate, and a team without a cost centre gives
	 * ACAC109. ACAC108 is tested first, so two teams with no cost centre report ACAC108, not
	 * ACAC109.
	 */
	private void validateCostCentreAndTeam(AccountRequestInternal request, Accounts account) {
		List<CostCentre> costCentre = account.getCostCentre();
		  boolean isCcPresent = false;
		  boolean isTmPresent = false;
		  if(isCostCentrePresent(costCentre)) {
		     	isCcPresent = true;
		     }
		  List<Team> team = account.getTeam();
		  isTmPresent =isTeamPresent(team);
		  if((isCcPresent && costCentre.size()>1) ||(isTmPresent && team.size()>1)) {
		      throw new ValidateException("ACAC108", AccountResponseCode.getMessage(messageSource, "ACAC108", request.getLocale()));
		  }
		  // Only index 0 is read because the size check above has already limited the list to one
		  // entry.
		  if(isCcPresent && costCentre.get(0).getBudgets()!= null && !costCentre.get(0).getBudgets().isEmpty()) {
			  List<Budgets> budget = costCentre.get(0).getBudgets();
			  for(Budgets b:budget) {
				  long stDate = b.getStartDate();
				  long enDate = b.getEndDate();
				  ContractsUtil.checkIfStartDateIsGreaterThanEndDate(stDate,enDate,request.getLocale(),messageSource);
			  }
		   }
		  if(isTmPresent && !isCostCentrePresent(account.getCostCentre())) {
			  throw new ValidateException("ACAC109", AccountResponseCode.getMessage(messageSource, "ACAC109", request.getLocale()));
		   }
	}

	private boolean  isCostCentrePresent(List<CostCentre> costCentre) {
		return(costCentre != null  && !costCentre.isEmpty());
	}

	private boolean isTeamPresent(List<Team> team) {
		return(team != null && !team.isEmpty());
	}

	
}
