/*
 * Finds one seller record that belongs to an account and returns it as an API response. findById
 * first confirms the account exists. It then looks the seller up by seller id and account id and
 * maps the entity into a fresh AccountSellerDO. process converts that object to the exchange type
 * with the ACASGET0000 code and a localized message. The two checks give distinct errors:
 * ACAC0000002 when the account is missing, and ACAS0000002 when the account exists but has no such
 * seller.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountSellerResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountSellerDO;
import com.renvazo.accounts.model.entity.AccountSellerEntity;
import com.renvazo.accounts.model.exchange.Seller;
import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountSellerAPIResponse;
import com.renvazo.accounts.repository.AccountSellerRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.service.FindAccountSellerService;
import com.renvazo.accounts.validators.FindAccountSellerValidator;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/*
 * This class is responsible to provide the service for finding the Account seller.
 */
@Service
public class FindAccountSellerServiceImpl implements FindAccountSellerService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAccountSellerServiceImpl.class);
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AccountSellerRepository accountSellerRepository;
	
	@Autowired
	private AccountsRepository accountRepository;
	
	@Autowired
	private FindAccountSellerValidator findAccountSellerValidator;
	
	@Override
	public AccountSellerAPIResponse process(AccountSellerRequestInternal request) {
		AccountSellerDO accountSellerDO = null;
		// The domain object built from the request supplies the seller id and account id that
		// drive both checks in findById.
		accountSellerDO = findById(request.toDomainObject(), request.getLocale());
		Seller accountSellerResponse = new Seller().fromDomainObject(accountSellerDO);
		return new AccountSellerAPIResponse("ACASGET0000", 
				AccountSellerResponseCode.getMessage(messageSource, "ACASGET0000", request.getLocale()), 
				accountSellerResponse);
	}
	
	public List<ValidatorComponent> getValidator() {
		// Each call returns a new mutable list holding only the injected validator, so a caller
		// can add to it without changing what later calls receive.
		return new ArrayList<ValidatorComponent>(Arrays.asList(findAccountSellerValidator));
	}
	
	/* 
	 * This method is used to find account seller
	 * 
	 * @param AccountSellerDO possessing the details of the account seller to be found
	 * 
	 * @return AccountSellerDO
	 */
	private AccountSellerDO findById(AccountSellerDO accountSellerDO, String locale) {
		/*Log*/
		LOGGER.debug("FindAccountSellerServiceImpl.findById - Find AccountSeller has started.");
		
		/*Verify if account exists*/
		if(!accountRepository.existsById(accountSellerDO.getAccountId())) {
			// The account check runs first, so a missing account gets its own code instead of the
			// seller not-found code. Its message text is resolved through PropertiesResponseCode.
			throw new ValidateException("ACAC0000002", 
					PropertiesResponseCode.getMessage(messageSource, 
							"ACAC0000002", locale));
		}
		/*Call repository for finding the required account seller*/
		Optional<AccountSellerEntity> accountSeller = accountSellerRepository.findByIdAndAccountId(accountSellerDO.getId(), accountSellerDO.getAccountId());
		
		/*Throw validate exception if no account seller is found*/
		if(!accountSeller.isPresent()) {
			throw new ValidateException("ACAS0000002", 
					AccountSellerResponseCode.getMessage(messageSource, 
							"ACAS0000002", locale));
		}
		
		/*Fill AccountSellerDO with values from entity*/
		accountSellerDO = new AccountSellerDO().fromEntity(accountSeller.get());
		
		/*Log*/
		LOGGER.debug("FindAccountSellerServiceImpl.findById - Find AccountSeller has finished.");
		// The object returned is the one built from the entity, not the argument passed in.
		return accountSellerDO;
	}

}
