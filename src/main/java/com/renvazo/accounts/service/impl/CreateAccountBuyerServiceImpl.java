/*
 * Creates an account buyer and announces it. process converts the request into a domain object,
 * and create checks it against the user's existing buyer rows in the same collection. create then
 * saves it through the repository and maps the saved entity back. The result becomes the exchange
 * AccountBuyer, which is published with the routing name "accounts.createaccountbuyer" and the
 * store id, then wrapped in a response with code ACABCRE0000. Because create runs first, a
 * ValidateException from it stops both the event and the response. getValidator supplies the
 * validators that apply to this service.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.model.domain.AccountBuyerDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.exchange.AccountBuyer;
import com.renvazo.accounts.model.exchange.AccountEventPayLoad;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountBuyerAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.service.CreateAccountBuyerService;
import com.renvazo.accounts.util.AccountsEventUtil;
import com.renvazo.core.properties.RabbitMQProperties;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class CreateAccountBuyerServiceImpl implements CreateAccountBuyerService {

	@Autowired
	private AccountBuyerRepository accountBuyerRepository;

	@Autowired
	private MessageSource messageSource;

	/**
	 * This is optional and can be null, and it is passed to AccountsEventUtil exactly as injected.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired
	private RabbitMQProperties rabbitMQProperties;

	@Autowired
	private AccountCommonServices accountBuyerCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAccountBuyerServiceImpl.class);

	/**
	 * Each call builds a fresh list, which addServiceValidators fills using the
	 * CreateAccountBuyerValidator class name, the application context and this class's name.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.CreateAccountBuyerValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountBuyerCommonService.getAccountServiceValidator().addServiceValidators(
				accountBuyerCommonService.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public AccountBuyerAPIResponse process(AccountBuyerRequestInternal request) {
		AccountBuyerDO accountBuyerDO = create(request.getAccountBuyer().toDomainObject(), request.getLocale(),
				request.getCollectionId());
		AccountBuyer accountBuyerResponse = new AccountBuyer().fromDomainObject(accountBuyerDO);
		// The event carries the collection id from the request beside the saved buyer, and it is
		// sent only after the save has succeeded.
		AccountsEventUtil.sendingEventForAccounts(rabbitMQProperties, amqpTemplate,
				new AccountEventPayLoad(accountBuyerResponse, request.getCollectionId()),
				"accounts.createaccountbuyer", request.getStoreId());
		return new AccountBuyerAPIResponse("ACABCRE0000",
				AccountBuyerResponseCode.getMessage(messageSource, "ACABCRE0000",
						request.getLocale()),
				accountBuyerResponse);
	}

	private AccountBuyerDO create(AccountBuyerDO accountBuyerDO, String locale, long collectionId) {
		LOGGER.debug("CreateAccountBuyerServiceImpl.create - Create Account Buyer has started.");
		// Example: if user 7 already buys for account 10 in collection 3, a request for account 11
		// hits ACABCRE400, while a repeat request for account 10 passes this loop and goes on to
		// save.
		List<AccountBuyerEntity> exists = accountBuyerRepository
				.findAccountIdByUserIdAndAccountCollectionId(accountBuyerDO.getUserId(), collectionId);
		// a user may be a buyer of only one account within a collection
		for (AccountBuyerEntity buyerEntity : exists) {
			if (buyerEntity.getAccount().getId() != accountBuyerDO.getAccountId())
				throw new ValidateException("ACABCRE400", AccountBuyerResponseCode
						.getMessage(messageSource, "ACABCRE400", locale));
		}
		// The account is referenced only by its id, so its existence is not checked here before
		// saving.
		AccountBuyerEntity accountBuyer = accountBuyerDO.toEntity(new AccountsEntity(accountBuyerDO.getAccountId()),
				accountBuyerDO.getTeamId());
		// Any RuntimeException from the save is logged with its cause and replaced by
		// ValidateException ACABCRE0003, so callers never see the original exception type.
		try {
			accountBuyer = accountBuyerRepository.save(accountBuyer);
		} catch (RuntimeException e) {
			LOGGER.error("AccountBuyerResponseCode.getMessage", e);
			throw new ValidateException("ACABCRE0003",
					AccountBuyerResponseCode.getMessage(messageSource, "ACABCRE0003", locale));
		}
		
		LOGGER.debug("CreateAccountBuyerServiceImpl.create - Create Account Buyer has finished.");
		// The saved entity is mapped back, so the result reflects what the repository returned
		// rather than the request alone.
		return accountBuyerDO.fromEntity(accountBuyer);
	}

}
