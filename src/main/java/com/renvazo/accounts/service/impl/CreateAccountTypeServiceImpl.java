/*
 * Creates an account type under a collection. process rejects a null or empty name with
 * ACATCRE200, copies the request's collection id onto the type and calls create. create checks
 * that the collection exists and that the name is not already used by a type in that collection,
 * then saves the type. The saved entity is converted back into a domain object and wrapped in a
 * response with code ACATCRE0000.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.model.domain.AccountTypesDO;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.exchange.AccountTypes;
import com.renvazo.accounts.model.exchange.request.AccountTypeRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountTypeAPIResponse;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.service.CreateAccountTypeService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/**
 * Service that creates an account type within a collection, using the
 * AccountTypes and Collections repositories to store it in the DB.
 */
@Service
public class CreateAccountTypeServiceImpl implements CreateAccountTypeService {

	@Autowired
	private AccountTypesRepository accountTypeRepository;

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private MessageSource messageSource;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAccountTypeServiceImpl.class);

	/**
	 * No validators are registered for this service, so the returned list is always empty.
	 */
	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>();
	}

	@Override
	public AccountTypeAPIResponse process(AccountTypeRequestInternal request) {
		AccountTypeAPIResponse accountTypeAPIResponse = null;
		// Only null and the empty string are rejected here; a name made only of spaces, such as "
		// ", has a length above zero and passes.
		if (request.getAccountType().getName() != null && request.getAccountType().getName().length() > 0) {
			// The collection id is copied onto the type before conversion so that create can read
			// it from the domain object.
			request.getAccountType().setCollectionId(request.getCollectionId());
			AccountTypesDO accountTypeDO = create(request.getAccountType().toDomainObject());
			AccountTypes accountTypeResponse = new AccountTypes().fromDomainObject(accountTypeDO);
			accountTypeAPIResponse = new AccountTypeAPIResponse("ACATCRE0000", AccountTypeResponseCode
					.getMessage(messageSource, "ACATCRE0000", request.getLocale()), accountTypeResponse);
			return accountTypeAPIResponse;
		} else {
			throw new ValidateException("ACATCRE200", AccountTypeResponseCode
					.getMessage(messageSource, "ACATCRE200", request.getLocale()));
		}
	}

	/**
	 * Logic to add the given account type in DB after checking that the collection
	 * exists and the name is not yet used in it.
	 * 
	 * @param accountTypeDO
	 * @return AccountTypesDO
	 */
	private AccountTypesDO create(AccountTypesDO accountTypeDO) {
		LOGGER.debug("CreateAccountTypeServiceImpl.create - Create Account Type has started.");
		// The checks run in order: an unknown collection gives ACCO0000002 before the
		// duplicate-name check, which gives ACAT0000001.
		long collectionId = accountTypeDO.getCollectionId();
		if (!collectionRepository.existsById(collectionId)) {
			throw new ValidateException("ACCO0000002", AccountResponseCode
					.getMessage(messageSource, "ACCO0000002", accountTypeDO.getLocale()));
		} else if (accountTypeRepository.existsByCollectionIdAndName(collectionId, accountTypeDO.getName())) {
			throw new ValidateException("ACAT0000001", AccountResponseCode
					.getMessage(messageSource, "ACAT0000001", accountTypeDO.getLocale()));
		}
		// The entity refers to its collection through a CollectionsEntity built only from the id.
		// The result of save replaces the entity, so fromEntity reads the stored values.
		AccountTypesEntity accountType = accountTypeDO
				.toEntity(new CollectionsEntity(accountTypeDO.getCollectionId()));
		accountType = accountTypeRepository.save(accountType);
		LOGGER.debug("CreateAccountTypeServiceImpl.create - Create Account Type has finished.");
		return accountTypeDO.fromEntity(accountType);

	}

}
