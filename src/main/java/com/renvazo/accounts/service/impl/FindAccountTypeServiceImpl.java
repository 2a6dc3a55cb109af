/*
 * Finds a single account type by id within a collection and returns it as an API response. process
 * builds the domain object from the request, and findById loads the matching entity or throws
 * ACAT0000002. The mapped result is then wrapped with the ACATGET0000 code and a localized
 * message.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountTypesDO;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.exchange.AccountTypes;
import com.renvazo.accounts.model.exchange.request.AccountTypeRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountTypeAPIResponse;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.service.FindAccountTypeService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/**
 * This class is responsible for providing service to find AccountType
 */
@Service
public class FindAccountTypeServiceImpl implements FindAccountTypeService {

	@Autowired
	private AccountTypesRepository accountTypeRepository;
	
	@Autowired
	private MessageSource messageSource;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAccountTypeServiceImpl.class);
	
	@Override
	public AccountTypeAPIResponse process(AccountTypeRequestInternal request) {
		/*Fetch AccountType and map it to DTO*/
		AccountTypesDO accountTypeDO = null;
		accountTypeDO = findById(request.toDomainObject());		
		AccountTypes accountTypeResponse = new AccountTypes().fromDomainObject(accountTypeDO);
		AccountTypeAPIResponse accountTypeAPIResponse = new AccountTypeAPIResponse("ACATGET0000",
				AccountTypeResponseCode.getMessage(messageSource, "ACATGET0000", request.getLocale()),
				accountTypeResponse);		
		
		return accountTypeAPIResponse;
	}

	public List<ValidatorComponent> getValidator() {
		// A new empty list is returned on each call, so this service supplies no validators of its
		// own.
		return new ArrayList<ValidatorComponent>();
	}
	
	/*
	 * This method is used to find AccountType from given ID 
	 * 
	 * @param AccountTypeDO
	 * 
	 * @return AccountTypesDO
	 */
	
	private AccountTypesDO findById(AccountTypesDO accountTypeDO) {
		/*Log*/
		LOGGER.debug("FindAccountTypeServiceImpl.findById - Find AccountType has started.");
		/*Fetch AccountType for the given id and collection*/
		Optional<AccountTypesEntity> accountType = accountTypeRepository.findByIdAndCollectionId(accountTypeDO.getId(),accountTypeDO.getCollectionId());
		
		/*Verify if AccountType found*/
		if(!accountType.isPresent()) {
			// Matching on both id and collection id means a type that exists only under another
			// collection is reported as not found. The message is resolved through
			// PropertiesResponseCode, using the locale carried on the domain object.
			throw new ValidateException("ACAT0000002", 
					PropertiesResponseCode.getMessage(messageSource, 
							"ACAT0000002", accountTypeDO.getLocale()));
		}
		/*Map account type to domain object*/
		accountTypeDO = new AccountTypesDO().fromEntity(accountType.get());
		
		/*Log*/
		LOGGER.debug("FindAccountTypeServiceImpl.findById - Find AccountType has finished.");
		// The object returned is freshly built from the entity, and the request-derived argument
		// is no longer used.
		return accountTypeDO; 
	}

}
