/*
 * Updates an account found by id within a collection, applying only the fields the request
 * supplies, then publishes an event and returns the result. process stamps the caller's id as
 * updatedBy, converts the request to a domain object and calls update. update loads the entity,
 * patches scalar fields, validates and applies any status change, merges properties by name and
 * saves. A status change also writes an account history entry after the save, and the class-level
 * transaction annotation puts that save and the history entry in one Spring transaction when
 * called through the bean. The response is enriched with the account type name and returned with
 * code ACACUPD0000.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.AccountPropertiesDO;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.entity.AccountPropertiesEntity;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.exchange.AccountEventPayLoad;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.accounts.service.UpdateAccountService;
import com.renvazo.accounts.util.AccountHistoryUtil;
import com.renvazo.accounts.util.AccountsEventUtil;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.properties.RabbitMQProperties;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class <code>UpdateAccountServiceImpl</code> for update the account
 * process.
 * 
 * @function update the account
 * @see UpdateAccountService
 */
@Service
@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
public class UpdateAccountServiceImpl implements UpdateAccountService {

	@Autowired
	private MessageSource messageSource;

	/**
	 * Shared holder for the repositories, the auth token handler, the application context and the
	 * validator support used below.
	 */
	@Autowired
	private AccountCommonServices accountCommonService;
	
	/**
	 * Optional bean: when no AMQP template is configured this stays null and is handed unchanged
	 * to the event helper.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;
	
	@Autowired
	private AuthTokenHandler authTokenHandler;

	@Autowired
	private RabbitMQProperties rabbitMQProperties;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAccountServiceImpl.class);

	/**
	 * This method will update the existing account using the
	 * <code>AccountRequestInternal</code>.
	 * 
	 * @parameter {@link AccountRequestInternal}
	 * @exception {@link ValidateException}
	 * @return <code>AccountAPIResponse</code>
	 */
	@Override
	public AccountAPIResponse process(AccountRequestInternal request) {
		Accounts accountFromRequest = request.getAccount();
		// updatedBy is set on the exchange object before conversion so the domain object, and
		// later the entity, carry it.
		long userId = AccountsUtil.getAdminOrUserId(accountCommonService.getAuthTokenHandler());
		accountFromRequest.setUpdatedBy(userId);
		AccountsDO accountInternalDO = accountFromRequest.toDomainObject();
		// The id and collection id come from the request, overriding any values in the account
		// body.
		accountInternalDO.setId(request.getId());
		accountInternalDO.setCollectionId(request.getCollectionId());
		AccountsDO accountDO = update(accountInternalDO, request.getLocale());
		Accounts accountResponse = new Accounts().fromDomainObject(accountDO);
		/**
		 * Event call
		 */
		AccountsEventUtil.sendingEventForAccounts(rabbitMQProperties, amqpTemplate,
				new AccountEventPayLoad(accountResponse, accountResponse.getCollectionId()),
				"accounts.updateaccount", request.getStoreId());
		// The type name is looked up by the type id of the saved account; when nothing matches,
		// accountType keeps whatever the mapping produced.
		AccountTypesEntity accountTypeName = accountCommonService.getAccountTypeRepository()
				.findNameById(accountResponse.getTypeId());
		if (accountTypeName != null) {
			accountResponse.setAccountType(accountTypeName.getName());
		}
		return new AccountAPIResponse("ACACUPD0000",
				AccountResponseCode.getMessage(messageSource, "ACACUPD0000", request.getLocale()), accountResponse);
	}

	/**
	 * This method will get the <code>List<ValidatorComponent></code> for the account
	 * process
	 * 
	 * @return <code>List<ValidatorComponent></code>
	 */
	public List<ValidatorComponent> getValidator() {
		// The validator class name is passed as a string to addServiceValidators together with
		// this class's name; the list starts empty and is filled by that call.
		String validator = "com.renvazo.accounts.validators.UpdateAccountValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				validator, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * This method will store the account data into repository.
	 * 
	 * @parameter {@link AccountsDO}
	 * @exception {@link ValidateException}
	 * @return <code>AccountsDO</code>
	 */
	private AccountsDO update(AccountsDO accountDO, String locale) {
		LOGGER.debug("UpdateAccountServiceImpl.update - Update Account has started.");
		long id = accountDO.getId();
		// The lookup is scoped by collection, so an account id from another collection is treated
		// as missing and rejected with ACAC0000002.
		Optional<AccountsEntity> accounts = accountCommonService.getAccountsRepository().findByIdAndCollectionId(id,
				accountDO.getCollectionId());
		if (!accounts.isPresent()) {
			throw new ValidateException("ACAC0000002",
					AccountResponseCode.getMessage(messageSource, "ACAC0000002", locale));
		}
		final AccountsEntity accountEntity = accounts.get();
		// Name and account size are copied only when non-null, parent account id only when
		// positive, and type id only when non-zero, so 0 or a negative value means unchanged.
		validateAndSetValues(accountDO, accountEntity);

		if (accountDO.getParentAccountId() > 0) {
			accountEntity.setParentAccountId(accountDO.getParentAccountId());
		}
		// Phone, tax and DUNS numbers follow the null-means-unchanged rule; an empty string is not
		// null and overwrites the stored value.
		if (accountDO.getPhoneNumber() != null) {
			accountEntity.setPhoneNumber(accountDO.getPhoneNumber());
		}

		if (accountDO.getTaxNumber() != null) {
			accountEntity.setTaxNumber(accountDO.getTaxNumber());
		}
		
		if (accountDO.getDunsNumber() != null) {
			accountEntity.setDunsNumber(accountDO.getDunsNumber());
		}

		// updatedBy is written unconditionally, so every successful update records the caller.
		accountEntity.setUpdatedBy(accountDO.getUpdatedBy());
		
		boolean statusChanged = false;
		String beforeStatus = null;
		// A null status leaves the stored one; a non-null status must pass isValidStatus or
		// ACAC201 is thrown. Example: stored A and request B gives beforeStatus A and
		// statusChanged true, while stored A and request A changes nothing and writes no history.
		if (accountDO.getStatus() != null) {
			if (!AccountResponseCode.isValidStatus(accountDO.getStatus())) {
				throw new ValidateException("ACAC201", AccountResponseCode.getMessage(messageSource, "ACAC201", locale));
			}		
			if (!accountDO.getStatus().equals(accountEntity.getStatus())) {
				beforeStatus = accountEntity.getStatus();
				accountEntity.setStatus(accountDO.getStatus());
				statusChanged = true;
			}
		}
		List<AccountPropertiesDO> properties = accountDO.getProperties();
		// An empty or missing list leaves stored properties untouched; properties are only added
		// or updated here, never removed.
		if (accountDO.getProperties() != null && !accountDO.getProperties().isEmpty()) {
			updatePropertiesForAccount(accountEntity, properties);
		}

		AccountsEntity accountFromDB;
		try {
			// Save failures are logged and rethrown as ACACUPD0003 with a localized message.
			accountFromDB = accountCommonService.getAccountsRepository().save(accountEntity);
		} catch (RuntimeException e) {
			LOGGER.error("AccountResponseCode.getMessage", e);
			throw new ValidateException("ACACUPD0003",
					AccountResponseCode.getMessage(messageSource, "ACACUPD0003", locale));
		}
		LOGGER.debug("UpdateAccountServiceImpl.update - Update Account has finished.");
		accountDO.fromEntity(accountFromDB);
		// History is written only after a successful save and only when the status actually
		// changed.
		createAccountHistoryEntry(accountDO, statusChanged, beforeStatus);
		return accountDO;
	}

	/**
	 * This method will copy the non-null values of the account onto the entity
	 * 
	 * @return -
	 */
	private static void validateAndSetValues(AccountsDO accountDO, AccountsEntity accountEntity) {
		if (accountDO.getName() != null) {
			accountEntity.setName(accountDO.getName());
		}
		if (accountDO.getAccountSize() != null) {
			accountEntity.setAccountSize(accountDO.getAccountSize());
		}
		if (accountDO.getParentAccountId() > 0) {
			accountEntity.setParentAccountId(accountDO.getParentAccountId());
		}
		if (accountDO.getTypeId() != 0) {
			accountEntity.setTypeId(accountDO.getTypeId());
		}
	}
	
	private void createAccountHistoryEntry(AccountsDO accountDO, boolean statusChanged, String beforeStatus) {
		// The history user comes from authTokenHandler.getUserId(), which is a different call from
		// the admin-or-user id recorded as updatedBy.
		if (statusChanged) {
			AccountHistoryUtil.createAccountHistory(accountDO, beforeStatus, Constants.ACCOUNT_STATUS_UPDATED_HISTORY, authTokenHandler.getUserId(),accountCommonService.getAccountHistoryRepository());
		}		
	}

	/**
	 * This method will update/insert properties for account
	 * 
	 * @param properties, accountEntity
	 * @return -
	 */
	private static void updatePropertiesForAccount(AccountsEntity accountEntity,
			List<AccountPropertiesDO> properties) {

		// Ensures a list exists so the new properties can be appended.
		if (accountEntity.getProperties() == null) {
			accountEntity.setProperties(new ArrayList<>());
		}
		// With no stored properties every request property is converted and added without name
		// matching, so duplicate names in the request are each added.
		if (accountEntity.getProperties() == null || accountEntity.getProperties().isEmpty()) {
			accountEntity.getProperties().addAll(properties.stream().map(prop -> prop.toEntity(accountEntity))
					.collect(Collectors.toList()));
		} else {

			// Otherwise each request property updates the stored one of the same name, or is
			// appended when none matches. Example: stored color=red and request color=blue, size=L
			// gives color=blue plus a new size=L entry.
			for (AccountPropertiesDO property : properties) {
				boolean found = checkAndUpdateValue(accountEntity.getProperties(), property);
				if (!found) {
					accountEntity.getProperties().add(property.toEntity(accountEntity));
				}
			}
		}
	}

	/**
	 * This method will update properties for account
	 * 
	 * @param properties, accountPropertiesEntities
	 * @return <code>Boolean</code>
	 */
	private static boolean checkAndUpdateValue(List<AccountPropertiesEntity> accountEntityProperties,
			AccountPropertiesDO accountPropertiesDO) {

		// Linear scan in which the first stored property whose name equals the request name gets
		// the new value; matching is case-sensitive because String.equals is used.
		for (AccountPropertiesEntity property : accountEntityProperties) {
			if (property.getName().equals(accountPropertiesDO.getName())) {
				property.setValue(accountPropertiesDO.getValue());
				return true;
			}
		}
		return false;
	}

}
