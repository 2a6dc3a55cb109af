/*
 * Creates an account inside a collection, together with one cost centre and one team, then writes
 * a history entry, publishes an event and builds the API response. process fills in the creator
 * and updater ids, converts the request into a domain object and calls create. create saves the
 * account entity and then calls createCostCentreAndTeam. The cost centre must be created before
 * the team, because the team takes its cost centre id from the cost centre just created. A runtime
 * failure inside createCostCentreAndTeam deletes the saved account row and surfaces as code
 * ACACCRE0003.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.domain.CostCentreDO;
import com.renvazo.accounts.model.domain.TeamDO;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.exchange.AccountEventPayLoad;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.accounts.repository.AccountHistoryRepository;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.service.CreateAccountService;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CreateAccountServiceImpl implements CreateAccountService {

	@Autowired
	private AccountsRepository accountRepository;

	@Autowired
	private AccountTypesRepository accountTypesRepository;

	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AccountCommonServices accountCommonService;

	@Autowired
	private AccountHistoryRepository accountHistoryRepository;
	
	/**
	 * This is an optional bean: the field stays null when no AmqpTemplate bean exists, and it is
	 * passed as is to the event helper.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired
	private RabbitMQProperties rabbitMQProperties;
	
	@Autowired
	private AuthTokenHandler authTokenHandler;
	
	@Autowired
	private CreateTeamServiceImpl createTeamServiceImpl;
	
	@Autowired
	private CreateCostCentreServiceImpl createCostCentreServiceImpl;
	
	/**
	 * Looked up by the names defaultCostCenterName and defaultTeamName; their default values name
	 * the records created when the request supplies none.
	 */
	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAccountServiceImpl.class);

	/**
	 * Starts with an empty list, which the shared account service validator fills in place with
	 * the components named by CreateAccountValidator for this class.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.CreateAccountValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(), validators,
				validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * Runs in one transaction. The request comment is read first and set on the returned domain
	 * object before the history entry is written. Creator and updater are stamped with the
	 * admin-or-user id, while the history entry uses the token's user id. After the account type
	 * name is resolved, the creation event is sent with routing name accounts.createaccount and
	 * the request's store id, and the response carries code ACACCRE0000.
	 */
	@Override
	@Transactional
	public AccountAPIResponse process(AccountRequestInternal request) {
		String comment = request.getAccount().getComments();
		Accounts accountFromRequest = request.getAccount();
		long userId = AccountsUtil.getAdminOrUserId(accountCommonService.getAuthTokenHandler());
		accountFromRequest.setCreatedBy(userId);
		accountFromRequest.setUpdatedBy(userId);
		// The collection id comes from the request wrapper, not from the account body, and is set
		// on the domain object before create runs.
		AccountsDO accountDO = create(accountFromRequest.toDomainObject().setCollectionId(request.getCollectionId()));
		AccountHistoryUtil.createAccountHistory(accountDO.setComments(comment), null, Constants.ACCOUNT_CREATED_HISTORY,
				authTokenHandler.getUserId(), accountHistoryRepository);
		Accounts accountResponse = new Accounts().fromDomainObject(accountDO);
		// If no type is found for the type id, accountType stays unset in the response instead of
		// causing a failure.
		AccountTypesEntity accountTypeName = accountTypesRepository.findNameById(accountResponse.getTypeId());
		if (accountTypeName != null) {
			accountResponse.setAccountType(accountTypeName.getName());
		}

		LOGGER.info("Before Send Notification From CreateAccountServiceImpl...");
		AccountsEventUtil.sendingEventForAccounts(rabbitMQProperties, amqpTemplate,
				new AccountEventPayLoad(accountResponse, accountResponse.getCollectionId()),
				"accounts.createaccount", request.getStoreId());
		LOGGER.info("After Send Notification From CreateAccountServiceImpl...");

		AccountAPIResponse accountAPIResponse = new AccountAPIResponse();
		accountAPIResponse.setAccount(accountResponse);
		accountAPIResponse.setResponseCode("ACACCRE0000");
		accountAPIResponse.setResponseMessage(CollectionResponseCode
				.getMessage(messageSource, "ACACCRE0000", request.getLocale()));
		return accountAPIResponse;
	}

	/**
	 * Logic to add Account together with its Cost Centre and Team to the DB.
	 * 
	 * @param accountDO : details related to account with respect to collection
	 * @return AccountsDO : newly added account DO object with its Cost Centre and
	 *         Team details
	 * @throws ValidateException when the account status is invalid or saving the
	 *                           account fails
	 */
	private AccountsDO create(AccountsDO accountDO) {
		LOGGER.debug("CreateAccountServiceImpl.create - Create Account has started.");
		AccountsEntity account = accountDO.toEntity();
		List<CostCentreDO> costCentreDO = new ArrayList<CostCentreDO>();
		List<TeamDO> teamDO = new ArrayList<TeamDO>();
		// The status is checked before any write, so an invalid status throws ACAC201 and nothing
		// is saved.
		if (AccountResponseCode.isValidStatus(account.getStatus())) {
			try {
				// The result of save replaces the local entity so that its id is available to
				// createCostCentreAndTeam and to fromEntity below.
				account = accountRepository.save(account);
				createCostCentreAndTeam(accountDO, account, costCentreDO, teamDO);

			} catch (RuntimeException e) {
				// A runtime failure from the save or from the cost centre and team step is
				// reported as ACACCRE0003, and the cause is only logged.
				LOGGER.error("CollectionResponseCode.getMessage", e);
				throw new ValidateException("ACACCRE0003", AccountResponseCode.getMessage(messageSource,
						"ACACCRE0003", accountDO.getLocale()));
			}
		} else {
			throw new ValidateException("ACAC201", AccountResponseCode.getMessage(
					messageSource, "ACAC201", accountDO.getLocale()));
		}
		LOGGER.debug("CreateAccountServiceImpl.create - Create Account has finished.");
		// createCostCentreAndTeam filled both lists in place; on success each list holds exactly
		// one element, because each branch adds one item to an empty list.
		accountDO.fromEntity(account).setCostCentre(costCentreDO).setTeam(teamDO);
		return accountDO;
	}

	/**
	 * Logic to add Cost Centre and Team related to that particular Account which resides in DB.
	 * Without a Cost Centre or Team in the request, defaults named by the collection attributes are created.
	 * 
	 * @param accountDO : details related to Account 
	 * @param account : newly added details related to Account 
	 * @param costCentreDO : receives the newly added Cost Centre
	 * @param teamDO : receives the newly added Team
	 * @throws ValidateException when creation fails; the account is then deleted
	 */
	private void createCostCentreAndTeam(AccountsDO accountDO, AccountsEntity account, List<CostCentreDO> costCentreDO,
			List<TeamDO> teamDO) {
		try {
			CostCentreDO costCentre = new CostCentreDO();
			TeamDO team = new TeamDO();
			// Only the first cost centre and the first team in the request are used; any further
			// entries are ignored.
			if (isCostCentrePresent(accountDO.getCostCentre())) {
				costCentre = accountDO.getCostCentre().get(0).setAccountId(account.getId()).setUpdatedBy(accountDO.getUpdatedBy())
						.setCreatedBy(accountDO.getCreatedBy()).setLocale(accountDO.getLocale());
				costCentreDO.add(createCostCentreServiceImpl.create(costCentre));
			} else {
				// Optional.get throws NoSuchElementException when the attribute row is missing.
				// That runtime exception reaches the catch below, which removes the saved account.
				Optional<CollectionAttributesEntity>  attributesEntity  = collectionAttributeRepository.findByName("defaultCostCenterName");
				String  costCentreName = attributesEntity.get().getDefaultValue();
				costCentre.setName(costCentreName).setStatus("active").setAccountId(account.getId())
						.setUpdatedBy(accountDO.getUpdatedBy())
						.setCreatedBy(accountDO.getCreatedBy()).setLocale(accountDO.getLocale());
				costCentreDO.add(createCostCentreServiceImpl.create(costCentre));
			}

			if (isTeamPresent(accountDO.getTeam())) {
				// The team is linked to the cost centre created above through costCentreDO.get(0),
				// so this step must come after the cost centre step.
				team = accountDO.getTeam().get(0).setAccountId(account.getId()).setLocale(accountDO.getLocale())
						.setCostCentreId(costCentreDO.get(0).getId()).setCreatedBy(accountDO.getCreatedBy())
						.setUpdatedBy(accountDO.getUpdatedBy());
				teamDO.add(createTeamServiceImpl.create(team, accountDO.getLocale(), accountDO.getCollectionId()));
			} else {
				Optional<CollectionAttributesEntity>  attributesEntity  = collectionAttributeRepository.findByName("defaultTeamName");
				String teamName = attributesEntity.get().getDefaultValue();
				team.setName(teamName).setStatus("active").setAccountId(account.getId())
						.setLocale(accountDO.getLocale()).setCostCentreId(costCentreDO.get(0).getId())
						.setCreatedBy(accountDO.getCreatedBy()).setUpdatedBy(accountDO.getUpdatedBy());

				teamDO.add(createTeamServiceImpl.create(team, accountDO.getLocale(), accountDO.getCollectionId()));
			}
		} catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			// Deleting by id removes the account row saved in create, so a failed cost centre or
			// team step does not leave that account in place.
			accountRepository.deleteById(account.getId());
			throw new ValidateException("ACACCRE0003", AccountResponseCode.getMessage(messageSource,
					"ACACCRE0003", accountDO.getLocale()));
		}
	}

	/**
	 * Returns true only for a non-null, non-empty list; both null and empty select the
	 * default-name branch, and isTeamPresent follows the same rule.
	 */
	private boolean isCostCentrePresent(List<CostCentreDO> costcentre) {
		return costcentre != null && !costcentre.isEmpty();
	}

	private boolean isTeamPresent(List<TeamDO> team) {
		return team != null && !team.isEmpty();
	}
}
