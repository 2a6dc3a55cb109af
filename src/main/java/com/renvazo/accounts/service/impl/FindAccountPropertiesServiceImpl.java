/*
 * Looks up one property of an account, first in the shared account cache and then in the database,
 * and returns it as an API response. findById builds the cache key from the property's account id
 * and the request's collection id, then scans the cached account's properties for a matching
 * property id. Only on a miss does it query the repository by property id and account id. A
 * database hit is mapped into a domain object but is not written back to the cache. process
 * converts the result to the exchange type and pairs it with the ACAPGET0000 code and a localized
 * message.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountPropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountPropertiesDO;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.entity.AccountPropertiesEntity;
import com.renvazo.accounts.model.exchange.AccountProperties;
import com.renvazo.accounts.model.exchange.request.AccountPropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountPropertyAPIResponse;
import com.renvazo.accounts.repository.AccountPropertiesRepository;
import com.renvazo.accounts.service.FindAccountPropertiesService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class FindAccountPropertiesServiceImpl implements FindAccountPropertiesService{
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAccountPropertiesServiceImpl.class);
		
	@Autowired 
	private MessageSource messageSource;
	
	@Autowired
	private AccountPropertiesRepository accountPropertyRepository;
	
	@Autowired
	private AccountCommonServices accountPropertyCommonService;

	@Override
	public AccountPropertyAPIResponse process(AccountPropertiesRequestInternal request) {
		AccountPropertiesDO accountPropertyDO = null;
		// The collection id is taken from the request rather than from the property, and findById
		// uses it only to form the cache key.
		accountPropertyDO = findById(request.getAccountproperties().toDomainObject(), request.getLocale(), request.getCollectionId());
		AccountProperties  accountPropertyResponse = new AccountProperties().fromDomainObject(accountPropertyDO);
		return new AccountPropertyAPIResponse("ACAPGET0000",
				AccountPropertiesResponseCode.getMessage(messageSource, "ACAPGET0000", request.getLocale()), 
				accountPropertyResponse);
	}

	
	
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.DeleteAccountPropertiesValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		accountPropertyCommonService.getAccountServiceValidator().addServiceValidators(accountPropertyCommonService.getContext(), validators, validatorComponents,
				getClass().getName());
		return validatorComponents;
	}
	

	private AccountPropertiesDO findById(AccountPropertiesDO accountPropertyDO,String locale, long collectionId) {
		/* Log */
		LOGGER.debug("FindAccountPropertiesServiceImpl.findById - Find AccountProperties has started.");
				
		/*Fetch Account cache*/
		AccountsDO account = null;
		AccountPropertiesDO accountProperty = null;
		// Example: account id 12 with collection id 3 gives the key "12_3" in the "accounts"
		// cache. FindAccountServiceImpl uses the same key shape when it caches an account.
		account = (AccountsDO)accountPropertyCommonService.getCacheImpl().getValueFromCache("accounts",Long.toString(accountPropertyDO.getAccountId())+ "_" + Long.toString(collectionId));
		// A cache miss, a cached account with no property list, or a list without the requested id
		// all leave accountProperty null, so the lookup falls through to the database.
		if(account!=null && account.getProperties() != null) {
			for(AccountPropertiesDO props: account.getProperties()) {
				if(props.getId()==accountPropertyDO.getId()) {
					accountProperty = props;
					break;
				}
			}
		}
		if(accountProperty==null) {
			// Matching on both ids means a property id that exists under a different account is
			// reported as not found, with code ACAP0000002.
			AccountPropertiesEntity accountPropertyEntity = accountPropertyRepository.findByIdAndAccountId(accountPropertyDO.getId(), accountPropertyDO.getAccountId());
			if(accountPropertyEntity == null) {
				throw new ValidateException("ACAP0000002", 
						AccountPropertiesResponseCode.getMessage(messageSource, 
								"ACAP0000002", locale));
			} else {
				accountProperty = new AccountPropertiesDO().fromEntity(accountPropertyEntity);
			}
		}
			
		/*Log*/
		LOGGER.debug("FindAccountPropertiesServiceImpl.findById - Find AccountProperties has finished.");
		return accountProperty;
	}

}
