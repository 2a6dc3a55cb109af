/*
 * Resolves the account that a buyer user belongs to and returns it as an API response. process
 * turns the request's buyer into a domain object. findById queries the buyer repository by user id
 * and maps the account of the first matching buyer row into an AccountsDO. process then wraps that
 * account with the ACACGET0000 code and a localized message. Lookup failures surface as a coded
 * ValidateException: ACABGET300 when the query throws a RuntimeException, and ACAB0000002 when no
 * row comes back.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.AccountBuyerDO;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.service.FindAccountForAccountBuyerService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Public methods run in a read-only transaction that joins the caller's transaction or starts a
 * new one. An Exception thrown out of them does not mark that transaction for rollback.
 */
@Service
@Transactional (propagation = Propagation.REQUIRED, readOnly = true, noRollbackFor = Exception.class)
public class FindAccountForAccountBuyerServiceImpl implements FindAccountForAccountBuyerService {
	
	@Autowired
	private AccountBuyerRepository accountBuyerRepository;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AccountCommonServices accountCommonService;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAccountForAccountBuyerServiceImpl.class);
	
	@Override
	public AccountAPIResponse process(AccountBuyerRequestInternal request) {
		// The request locale is passed down so that the failure messages in findById are localized
		// the same way as the success message.
		AccountsDO accountDO = findById(request.getAccountBuyer().toDomainObject(), request.getLocale());
		Accounts accountResponse = new Accounts().fromDomainObject(accountDO) ;
		AccountAPIResponse accountAPIResponse = new AccountAPIResponse();
		accountAPIResponse.setAccount(accountResponse);
		accountAPIResponse.setResponseCode("ACACGET0000");
		accountAPIResponse.setResponseMessage(CollectionResponseCode.getMessage(messageSource, "ACACGET0000", request.getLocale()));
		return accountAPIResponse;
	}
	
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAccountForAccountBuyerValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		// The shared helper is given the validator class name, the application context and this
		// class's name. The list returned is whatever that call adds to validatorComponents, and a
		// new list is built on each call.
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),validators, validatorComponents,getClass().getName());
		return validatorComponents;
	}
	
	/* 
	 * This method is used to Find account for accountBuyer
	 * 
	 * @param AccountBuyerDO possessing the details of the accountBuyer.
	 * 
	 * @return AccountDo
	 */
	private AccountsDO findById (AccountBuyerDO accountBuyerDO, String locale) {
		
		/* Log */
		LOGGER.debug("FindAccountForAccountBuyerServiceImpl.findById - Find Account For AccountBuyer has started.");
		
		List<AccountBuyerEntity> accountBuyerEntity;
		
		// Any RuntimeException from the query, such as a data access failure, is logged with its
		// stack trace and replaced by ACABGET300, so the caller gets a coded ValidateException
		// instead of the raw cause.
		try {
			
			/* Call accountBuyerRepository for finding account for the accountBuyer */
			accountBuyerEntity  =  accountBuyerRepository.findAccountIdByUserId(accountBuyerDO.getUserId());
			
		} catch (RuntimeException e) {
			
			/* Log */
			LOGGER.error("AccountBuyerResponseCode.getMessage",e);
			
			/* If any exception occurs throw validate exception */	
			throw new ValidateException("ACABGET300", 
					AccountBuyerResponseCode.getMessage(messageSource, 
							"ACABGET300", locale));
			
		}
		
		// A null result and an empty list are both treated as no account for the user. When a user
		// has several buyer rows, only the first in the repository's order is used, so that
		// ordering decides which account is returned.
		if (accountBuyerEntity!= null && !accountBuyerEntity.isEmpty()) {
			
			/* Log */
			LOGGER.debug("FindAccountForAccountBuyerServiceImpl.findById - Find Account For AccountBuyer has finished.");
			
			return new AccountsDO().fromEntity(accountBuyerEntity.get(0).getAccount(), Constants.FINDALL_ACCOUNTS);		
			
		} else {
			
			/*  Throw validate exception if no account is found*/
			throw new ValidateException("ACAB0000002", 
					AccountBuyerResponseCode.getMessage(messageSource, 
							"ACAB0000002", locale));	
		}
	}
}
