/*
 * Deletes an account type within a collection and then moves every account that referenced it to
 * type id 0. process converts the request, runs delete and returns the ACATDEL0000 response in the
 * request locale. delete itself reads the locale from the domain object. getValidator returns an
 * empty list, so the collection check inside delete is the only precondition.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountTypesDO;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.exchange.request.AccountTypeRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountTypeAPIResponse;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.service.DeleteAccountTypeService;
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
 * DeleteAccountTypeServiceImpl perform deleting AccountType operation.
 */
@Service
public class DeleteAccountTypeServiceImpl implements DeleteAccountTypeService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAccountTypeServiceImpl.class);

	
	@Autowired
	private AccountTypesRepository accountTypeRepository;

	@Autowired
	private MessageSource messageSource;
	
	/**
	 * Used to find and re-save the accounts that point at the deleted type.
	 */
	@Autowired
	private AccountsRepository accountsRepository;
	
	/**
	 * Delete AccountType APIResponse process.
	 *
	 * @param object - AccountTypeRequestInternal
	 * @return AccountTypeAPIResponse
	 */
	@Override
	public AccountTypeAPIResponse process(AccountTypeRequestInternal object) {
		this.delete(object.toDomainObject());
		AccountTypeAPIResponse accountTypeAPIResponse = new AccountTypeAPIResponse(
				"ACATDEL0000",
				AccountTypeResponseCode.getMessage(messageSource,"ACATDEL0000",
						object.getLocale()),
				null);
		return accountTypeAPIResponse;
	}
	
	/**
	 * Getting Validator Method.
	 */
	public List<ValidatorComponent> getValidator() {
		// Returned empty; no service-level validator runs for this delete.
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
	return  validatorComponents;
	}

	/**
	 * Delete AccountType operation; accounts of the deleted type are reset to type 0.
	 *
	 * @param accountTypeDO - AccountTypesDO
	 */
	private void  delete(AccountTypesDO accountTypeDO) {
		LOGGER.debug("DeleteAccountTypeServiceImpl.delete - Delete Account Type has started.");
		// A type id outside the given collection fails with ACAT0000002, its message resolved
		// through PropertiesResponseCode.
		if(!accountTypeRepository.existsByIdAndCollectionId(accountTypeDO.getId(),accountTypeDO.getCollectionId())) {
			throw new ValidateException("ACAT0000002", PropertiesResponseCode
					.getMessage(messageSource, "ACAT0000002", accountTypeDO.getLocale()));
		}
		// The type row is removed first, and the account reassignment follows as separate
		// repository calls.
		accountTypeRepository.deleteById(accountTypeDO.getId());
		// Accounts are matched by type id alone, not by collection.
		List<AccountsEntity> accountsEntity = accountsRepository.findByTypeId(accountTypeDO.getId());
		// With no matching accounts, saveAll is skipped. For example, type 12 used by three
		// accounts leaves all three with typeId 0 after a single saveAll.
		if(!accountsEntity.isEmpty()) {
			for(AccountsEntity account:accountsEntity) {
				account.setTypeId(0L);
			}	
			accountsRepository.saveAll(accountsEntity);
		}
		
		LOGGER.debug("DeleteAccountTypeServiceImpl.delete - Delete AccountType has finished.");

	}


}
