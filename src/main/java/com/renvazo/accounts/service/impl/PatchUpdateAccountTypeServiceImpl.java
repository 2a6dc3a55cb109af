/*
 * Applies a partial update to an account type within a collection: only the name and description
 * supplied in the request are changed. process copies the request's id and collection id onto the
 * domain object built from the body. update then loads the stored entity by both ids, checks a new
 * name against the other types in the same collection, and saves. The saved entity is mapped back
 * into a response with code ACATUPD0000. A missing type or a name clash raises a
 * ValidateException.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountTypesDO;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.exchange.AccountTypes;
import com.renvazo.accounts.model.exchange.request.AccountTypeRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountTypeAPIResponse;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.service.PatchUpdateAccountTypeService;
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

@Service
public class PatchUpdateAccountTypeServiceImpl implements PatchUpdateAccountTypeService {

	@Autowired
	private AccountTypesRepository accountTypeRepository;

	@Autowired
	private MessageSource messageSource;

	private static final Logger LOGGER = LoggerFactory.getLogger(PatchUpdateAccountTypeServiceImpl.class);

	@Override
	public AccountTypeAPIResponse process(AccountTypeRequestInternal accountTypeRequestInternal) {

		// The id and collection id are set from the request after the body is converted, so they
		// replace any values the conversion produced.
		AccountTypesDO accountTypeInternalDO = accountTypeRequestInternal.getAccountType().toDomainObject();
		accountTypeInternalDO.setId(accountTypeRequestInternal.getId());
		accountTypeInternalDO.setCollectionId(accountTypeRequestInternal.getCollectionId());

	    AccountTypesDO accountTypeDO = update(accountTypeInternalDO);
		AccountTypes accountTypeResponse = new AccountTypes().fromDomainObject(accountTypeDO);
		AccountTypeAPIResponse accountTypeAPIResponse = new AccountTypeAPIResponse("ACATUPD0000", AccountTypeResponseCode
				.getMessage(messageSource, "ACATUPD0000", accountTypeRequestInternal.getLocale()), accountTypeResponse);
		return accountTypeAPIResponse;
	}

	/**
	 * Returns a new empty list, so this update registers no service-level validators.
	 */
	public List<ValidatorComponent> getValidator() {
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		return validatorComponents;
	}

	private AccountTypesDO update(AccountTypesDO accountTypeDO) {
		LOGGER.debug("PatchUpdateAccountTypeServiceImpl.update - Update AccountType has started.");
		AccountTypesEntity accountTypeEntity;

		Optional<AccountTypesEntity> accountType = accountTypeRepository
				.findByIdAndCollectionId(accountTypeDO.getId(), accountTypeDO.getCollectionId());

		// A type with that id in a different collection is treated as missing and rejected with
		// ACAT0000002.
		if (!accountType.isPresent()) {
			throw new ValidateException("ACAT0000002", PropertiesResponseCode.getMessage((messageSource),
					"ACAT0000002", accountTypeDO.getLocale()));
		}

		accountTypeEntity = accountType.get();
		if (accountTypeDO.getName() != null) {
			// The uniqueness query runs only when the stored name is non-null and differs from the
			// requested one. For example, renaming Gold to Silver fails with ACAT0000001 if Silver
			// already exists in the collection, while resending Gold skips the query.
			if ((accountTypeEntity.getName() != null && !accountTypeEntity.getName().equals(accountTypeDO.getName()))
					&& accountTypeRepository.existsByCollectionIdAndName(accountTypeDO.getCollectionId(),
							accountTypeDO.getName())) {
				throw new ValidateException("ACAT0000001",
						AccountResponseCode.getMessage(messageSource, "ACAT0000001", accountTypeDO.getLocale()));
			}
			accountTypeEntity.setName(accountTypeDO.getName());
		}

		// A null description means the stored one is kept, so this path cannot clear a
		// description.
		if (accountTypeDO.getDescription() != null) {
			accountTypeEntity.setDescription(accountTypeDO.getDescription());
		}

		accountTypeEntity = accountTypeRepository.save(accountTypeEntity);
		LOGGER.debug("PatchUpdateAccountTypeServiceImpl.update - Update AccountType has finished.");
		// The response is built from the entity that save returned, not from the request fields
		// alone.
		return accountTypeDO.fromEntity(accountTypeEntity);
	}
}
