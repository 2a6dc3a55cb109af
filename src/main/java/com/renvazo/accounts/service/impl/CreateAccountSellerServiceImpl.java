/*
 * Creates an account seller and announces it. process turns the request into a domain object, and
 * create checks that the referenced account exists and then saves the seller. The saved entity is
 * mapped back into a Seller, which is published with the routing name
 * "accounts.createaccountseller", the request's collection id and the store id. The result is
 * returned with code ACASCRE0000. No service validators apply, because getValidator always returns
 * an empty list. A failed existence check or save raises ValidateException before any event is
 * sent.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountSellerResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountSellerDO;
import com.renvazo.accounts.model.entity.AccountSellerEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.exchange.AccountEventPayLoad;
import com.renvazo.accounts.model.exchange.Seller;
import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountSellerAPIResponse;
import com.renvazo.accounts.repository.AccountSellerRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.service.CreateAccountSellerService;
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
public class CreateAccountSellerServiceImpl implements CreateAccountSellerService {

	@Autowired
	private AccountSellerRepository accountSellerRepository;
	
	@Autowired
	private AccountsRepository accountRepository;
	
	@Autowired
	private MessageSource messageSource;

	/**
	 * This is optional and can be null, and it is handed to AccountsEventUtil as injected.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired
	private RabbitMQProperties rabbitMQProperties;


	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAccountSellerServiceImpl.class);

	public List<ValidatorComponent> getValidator() {
		return new ArrayList<ValidatorComponent>();
	}

	@Override
	public AccountSellerAPIResponse process(AccountSellerRequestInternal request) {
		// The collection id is not used by create and only goes into the event payload.
		AccountSellerDO accountSellerDO = create(request.getAccountSeller().toDomainObject(), request.getLocale());
		Seller accountSellerResponse = new Seller().fromDomainObject(accountSellerDO);
			AccountsEventUtil.sendingEventForAccounts(rabbitMQProperties, amqpTemplate,
					new AccountEventPayLoad(accountSellerResponse, request.getCollectionId()),
					"accounts.createaccountseller", request.getStoreId());
		return new AccountSellerAPIResponse("ACASCRE0000",
				AccountSellerResponseCode.getMessage(messageSource, "ACASCRE0000",
						request.getLocale()),
				accountSellerResponse);
	}

	private AccountSellerDO create(AccountSellerDO accountSellerDO, String locale) {
		LOGGER.debug("CreateAccountSellerServiceImpl.create - Create Account Seller has started.");
		long accountId = accountSellerDO.getAccountId();
		// A missing account fails with ACAC0000002, and its message is resolved through
		// PropertiesResponseCode rather than AccountSellerResponseCode.
		if (!accountRepository.existsById(accountId))
				 throw new ValidateException("ACAC0000002",
						PropertiesResponseCode.getMessage(messageSource, "ACAC0000002", locale));
		
		AccountSellerEntity accountSeller = accountSellerDO.toEntity(new AccountsEntity(accountId));
		// Any RuntimeException from the save is logged and converted to ValidateException
		// ACASCRE0003, which hides the original type from callers.
		try {
			accountSeller = accountSellerRepository.save(accountSeller);
		} catch (RuntimeException e) {
			LOGGER.error("AccountSellerResponseCode.getMessage", e);
			throw new ValidateException("ACASCRE0003",
					AccountSellerResponseCode.getMessage(messageSource, "ACASCRE0003", locale));
		}
		
		LOGGER.debug("CreateAccountSellerServiceImpl.create - Create Account Seller has finished.");
		return accountSellerDO.fromEntity(accountSeller);
	}
}
