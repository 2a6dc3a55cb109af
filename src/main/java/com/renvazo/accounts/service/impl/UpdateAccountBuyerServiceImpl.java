/*
 * Updates a buyer entry of an account, limited to its user id and team id, then publishes an
 * update event and returns the saved buyer. process converts the request body and passes it to
 * update. update loads the buyer by id and account id, applies the supplied fields, checks that
 * the user is not a buyer of a different account in the same collection, and saves. Once update
 * returns, process sends an event named accounts.updateaccountbuyer through AccountsEventUtil and
 * builds the response with ACABUPD0000.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.model.domain.AccountBuyerDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.exchange.AccountBuyer;
import com.renvazo.accounts.model.exchange.AccountEventPayLoad;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountBuyerAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.service.UpdateAccountBuyerService;
import com.renvazo.accounts.util.AccountsEventUtil;
import com.renvazo.core.properties.RabbitMQProperties;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class UpdateAccountBuyerServiceImpl implements UpdateAccountBuyerService {

	@Autowired
	private AccountBuyerRepository accountBuyerRepository;

	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AccountCommonServices accountBuyerCommonService;

	/**
	 * This bean is optional: when no AMQP template exists, the field stays null and is still
	 * passed to AccountsEventUtil.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired
	private RabbitMQProperties rabbitMQProperties;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAccountBuyerServiceImpl.class);

	/**
	 * The validator class name and this service's class name go to the shared account validator
	 * helper, which adds the resulting components to the list.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.UpdateAccountBuyerValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		
		accountBuyerCommonService.getAccountServiceValidator().addServiceValidators(accountBuyerCommonService.getContext(), 
					validators, validatorComponents, this.getClass().getName());

		return validatorComponents;
	}

	@Override
	public AccountBuyerAPIResponse process(AccountBuyerRequestInternal accountBuyerRequestInternal) {

		AccountBuyerDO accountBuyerDO = update(accountBuyerRequestInternal.getAccountBuyer().toDomainObject(),
				accountBuyerRequestInternal.getLocale(), accountBuyerRequestInternal.getCollectionId());

		AccountBuyer accountBuyerResponse = new AccountBuyer().fromDomainObject(accountBuyerDO);
		// The event is sent only after a successful save, because update throws on every failure
		// before process reaches this point.
		AccountsEventUtil.sendingEventForAccounts(rabbitMQProperties, amqpTemplate,
				new AccountEventPayLoad(accountBuyerResponse, accountBuyerRequestInternal.getCollectionId()),
				"accounts.updateaccountbuyer", accountBuyerRequestInternal.getStoreId());

		return new AccountBuyerAPIResponse("ACABUPD0000", AccountBuyerResponseCode.getMessage(messageSource,
				"ACABUPD0000", accountBuyerRequestInternal.getLocale()), accountBuyerResponse);
	}

	private AccountBuyerDO update(AccountBuyerDO accountBuyerDO, String locale, long collectionId) {
		LOGGER.debug("UpdateAccountBuyerServiceImpl.update - Update AccountBuyer has started.");
		AccountBuyerEntity buyerEntity;
		Optional<AccountBuyerEntity> accountBuyerEntity = accountBuyerRepository
				.findByIdAndAccountId(accountBuyerDO.getId(), accountBuyerDO.getAccountId());

		// The buyer must exist under the given account id; a buyer id from another account fails
		// with ACAB0000002.
		if (!accountBuyerEntity.isPresent()) {
			throw new ValidateException("ACAB0000002",
					AccountBuyerResponseCode.getMessage(messageSource, "ACAB0000002", locale));
		} else {
			buyerEntity = accountBuyerEntity.get();
		}

		// A null user id keeps the stored user.
		if (accountBuyerDO.getUserId() != null) {
			buyerEntity.setUserId(accountBuyerDO.getUserId());
		}

		// The team id is applied only when it is positive, so 0 or a negative value leaves the
		// current team in place.
		if (accountBuyerDO.getTeamId() > 0) {
			buyerEntity.setTeamId(accountBuyerDO.getTeamId());
		}

		// Returns every buyer record of this user across the accounts of the given collection.
		List<AccountBuyerEntity> exists = accountBuyerRepository
				.findAccountIdByUserIdAndAccountCollectionId(accountBuyerDO.getUserId(), collectionId);

		// The user may only be a buyer of this account within the collection
		for (Iterator<AccountBuyerEntity> iterator = exists.iterator(); iterator.hasNext();) {
			AccountBuyerEntity buyer = iterator.next();
			// Any record tied to another account rejects the update with ACABCRE400, while records
			// of the same account, including the one being updated, pass. For example, if user 5
			// is already a buyer for account 12 in the collection, updating that user's buyer
			// entry on account 10 fails.
			if (buyer.getAccount().getId() != accountBuyerDO.getAccountId()) {
				throw new ValidateException("ACABCRE400",
						AccountBuyerResponseCode.getMessage(messageSource, "ACABCRE400", locale));
			}
		}
		// A failed save is logged and converted to ACABUPD0003, so the event in process is never
		// sent.
		try {
			buyerEntity = accountBuyerRepository.save(buyerEntity);
		} catch (RuntimeException e) {
			LOGGER.error("AccountBuyerResponseCode.getMessage", e);
			throw new ValidateException("ACABUPD0003", AccountBuyerResponseCode.getMessage(messageSource,
					"ACABUPD0003", locale));
		}
		LOGGER.debug("UpdateAccountBuyerServiceImpl.update - Update AccountBuyer has finished.");
		// The returned object is built from the entity that save returned, not from the request
		// fields alone.
		return accountBuyerDO.fromEntity(buyerEntity);
	}
}
