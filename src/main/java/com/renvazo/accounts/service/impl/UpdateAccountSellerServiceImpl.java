/*
 * Updates an existing seller link on an account and announces the change. process maps the request
 * seller to a domain object, stamps it with the seller id and owning account id from the request,
 * and hands it to patchUpdate. patchUpdate checks that the account exists, loads the seller only
 * under that account, copies the one patchable field and saves. The saved state is mapped back to
 * the exchange model, published as an accounts event and returned with the fixed success code
 * ACASUPD0000. Any failed check or save surfaces as a ValidateException whose message is localized
 * for the request locale.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.AccountSellerResponseCode;
import com.renvazo.accounts.model.domain.AccountSellerDO;
import com.renvazo.accounts.model.entity.AccountSellerEntity;
import com.renvazo.accounts.model.exchange.AccountEventPayLoad;
import com.renvazo.accounts.model.exchange.Seller;
import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountSellerAPIResponse;
import com.renvazo.accounts.repository.AccountSellerRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.service.UpdateAccountSellerService;
import com.renvazo.accounts.util.AccountsEventUtil;
import com.renvazo.core.properties.RabbitMQProperties;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/**
 * The class <code>UpdateAccountSellerServiceImpl</code> for update the
 * accountseller process.
 * 
 * @function update the accountseller
 * @see UpdateAccountSellerService
 */
@Service
public class UpdateAccountSellerServiceImpl implements UpdateAccountSellerService {
	@Autowired
	private AccountSellerRepository accountSellerRepository;

	@Autowired
	private AccountsRepository accountsRepository;

	@Autowired
	private MessageSource messageSource;

	/**
	 * Optional bean: when no AMQP template is configured this stays null and is passed as is to
	 * the event helper.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired
	private RabbitMQProperties rabbitMQProperties;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAccountSellerServiceImpl.class);

	/**
	 * This method will update the existing accountseller using the
	 * <code>AccountSellerRequestInternal</code>.
	 * 
	 * @parameter {@link AccountSellerRequestInternal}
	 * @exception {@link ValidateException}
	 * @return <code>AccountSellerAPIResponse</code>
	 */
	@Override
	public AccountSellerAPIResponse process(AccountSellerRequestInternal request) {
		// The id and account id are taken from the request after conversion, so any ids in the
		// seller body are overwritten.
		AccountSellerDO accountSellerInternalDO = request.getAccountSeller().toDomainObject();
		accountSellerInternalDO.setId(request.getId());
		accountSellerInternalDO.setAccountId(request.getAccountId());
		AccountSellerDO accountSellerDO = patchUpdate(accountSellerInternalDO, request.getLocale());
		// Mapping and the event call below run only after patchUpdate returned, so a failed lookup
		// or save publishes nothing. The event carries the request's collection id and store id
		// under the key accounts.updateaccountseller.
		Seller accountSellerResponse = new Seller().fromDomainObject(accountSellerDO);
		/**
		 * Event call
		 */
		AccountsEventUtil.sendingEventForAccounts(rabbitMQProperties, amqpTemplate,
				new AccountEventPayLoad(accountSellerResponse, request.getCollectionId()),
				"accounts.updateaccountseller", request.getStoreId());
		return new AccountSellerAPIResponse("ACASUPD0000",
				AccountSellerResponseCode.getMessage(messageSource, "ACASUPD0000", request.getLocale()),
				accountSellerResponse);
	}

	/**
	 * This method will get the <code>List<ValidatorComponent></code> for the
	 * accountseller process
	 * 
	 * @return <code>List<ValidatorComponent></code>
	 */
	public List<ValidatorComponent> getValidator() {
		// No validators are registered for this operation, so callers get an empty list to run.
		return new ArrayList<>();
	}

	/**
	 * This method will store the accountseller data into repository.
	 * 
	 * @parameter {@link AccountSellerDO}
	 * @exception {@link ValidateException}
	 * @return <code>AccountSellerDO</code>
	 */
	private AccountSellerDO patchUpdate(AccountSellerDO accountSellerDO, String locale) {
		LOGGER.debug("UpdateAccountSellerServiceImpl.patchUpdate - Update AccountSeller has started.");
		// The account is checked first, so a missing account yields ACAC0000002 rather than the
		// seller-not-found code.
		if (!accountsRepository.existsById(accountSellerDO.getAccountId())) {
			throw new ValidateException("ACAC0000002",
					AccountResponseCode.getMessage(messageSource, "ACAC0000002", locale));
		}
		// The lookup is keyed on both ids, so a seller id that belongs to a different account is
		// reported as not found (ACAS0000002).
		Optional<AccountSellerEntity> accountSellerEntity = accountSellerRepository
				.findByIdAndAccountId(accountSellerDO.getId(), accountSellerDO.getAccountId());
		if (!accountSellerEntity.isPresent()) {
			throw new ValidateException("ACAS0000002",
					AccountSellerResponseCode.getMessage(messageSource, "ACAS0000002", locale));
		}
		final AccountSellerEntity sellerEntity = accountSellerEntity.get();
		// Only userId is patched; a null userId keeps the stored value, and every other field of
		// the request seller is ignored.
		if (accountSellerDO.getUserId() != null) {
			sellerEntity.setUserId(accountSellerDO.getUserId());
		}

		AccountSellerEntity accountSellerFromDB;
		// Any runtime failure from save is logged with its stack trace and replaced by ACASUPD203,
		// so repository exceptions reach the caller only in that wrapped form.
		try {
			accountSellerFromDB = accountSellerRepository.save(sellerEntity);
		} catch (RuntimeException e) {
			LOGGER.error("AccountSellerResponseCode.getMessage", e);
			throw new ValidateException("ACASUPD203",
					AccountSellerResponseCode.getMessage(messageSource, "ACASUPD203", locale));
		}
		LOGGER.debug("UpdateAccountSellerServiceImpl.patchUpdate - Update AccountSeller has finished.");
		return accountSellerDO.fromEntity(accountSellerFromDB);
	}

}
