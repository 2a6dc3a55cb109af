/*
 * A Spring service bean that holds the collaborators shared by the account services and exposes
 * each one through a getter. These include repositories, the validator, the application context,
 * the cache manager, the JSON mapper, messaging properties and the auth token handler. Other beans
 * inject this one instead of wiring each dependency themselves. CacheImpl reads the cache manager
 * and the object mapper from it, and CreateAccountBuyerServiceImpl reads the validator and the
 * context. There is no logic here, so every getter returns whatever Spring injected.
 */
package com.renvazo.accounts.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.accounts.repository.AccountHistoryRepository;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.AddressesRepository;
import com.renvazo.accounts.repository.ContractsRepository;
import com.renvazo.accounts.validators.AccountServiceValidator;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.properties.RabbitMQProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class AccountCommonServices {

	@Autowired
	private ApplicationContext context;

	@Autowired
	private AccountServiceValidator accountServiceValidator;

	/**
	 * This is optional, so it stays null when no CacheManager bean exists, and getCacheManager
	 * then returns null to callers such as CacheImpl.getCache.
	 */
	@Autowired(required=false)
	private CacheManager cacheManager;
	
	@Autowired
	private ObjectMapper objectMapper;
	
	/**
	 * CacheImpl also injects this class, so the two beans refer to each other.
	 */
	@Autowired
	private CacheImpl cacheImpl;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private ContractsRepository contractRepository;
	
	@Autowired
	private RabbitMQProperties rabbitMQProperties;
	
	@Autowired
	private AccountTypesRepository accountTypeRepository;
	
	@Autowired
	private AccountHistoryRepository accountHistoryRepository;
	
	@Autowired
	private AccountsRepository accountsRepository;
	
	@Autowired
	private AuthTokenHandler authTokenHandler;
	
	@Autowired
	private AddressesRepository addressRepository;
	
	public CacheManager getCacheManager() {
		return cacheManager;
	}

	public ObjectMapper getObjectMapper() {
		return objectMapper;
	}

	public CacheImpl getCacheImpl() {
		return cacheImpl;
	}

	public MessageSource getMessageSource() {
		return messageSource;
	}

	public ContractsRepository getContractRepository() {
		return contractRepository;
	}

	public RabbitMQProperties getRabbitMQProperties() {
		return rabbitMQProperties;
	}

	public AccountTypesRepository getAccountTypeRepository() {
		return accountTypeRepository;
	}

	public AccountHistoryRepository getAccountHistoryRepository() {
		return accountHistoryRepository;
	}

	public AccountsRepository getAccountsRepository() {
		return accountsRepository;
	}

	public AuthTokenHandler getAuthTokenHandler() {
		return authTokenHandler;
	}

	public AddressesRepository getAddressRepository() {
		return addressRepository;
	}

	public ApplicationContext getContext() {
		return context;
	}

	public AccountServiceValidator getAccountServiceValidator() {
		return accountServiceValidator;
	}
	
	
}
