/*
 * Updates a team of an account together with its buyers. process stamps the caller's admin or user
 * id as the updater, converts the body to a domain object and calls update. update loads the team
 * by id and account id, validates and applies each provided field, and merges the requested buyers
 * into the team's current buyer list. It then saves the team and that whole list.
 * updateBuyersForTeam, addToTeamBuyer and checkIfUserIdAlreadyExistsInTeam all work on the same
 * mutable list that update later passes to saveAll. Validation conflicts throw ValidateException
 * before either save runs.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.constant.TeamResponseCode;
import com.renvazo.accounts.model.domain.AccountBuyerDO;
import com.renvazo.accounts.model.domain.TeamDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.TeamEntity;
import com.renvazo.accounts.model.exchange.Team;
import com.renvazo.accounts.model.exchange.request.TeamRequestInternal;
import com.renvazo.accounts.model.exchange.response.TeamAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.repository.TeamRepository;
import com.renvazo.accounts.service.UpdateTeamService;
import com.renvazo.accounts.util.AccountsUtil;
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
public class UpdateTeamServiceImpl implements UpdateTeamService {

	@Autowired
	private TeamRepository teamRepository;

	@Autowired
	private AccountBuyerRepository teamBuyerRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices accountCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateTeamServiceImpl.class);

	@Override
	public TeamAPIResponse process(TeamRequestInternal request) {
		Team teamFromRequest = request.getTeam();
		// The updater id comes from the auth token, not from the request body, and replaces any
		// updatedBy the body carried.
		long userId = AccountsUtil.getAdminOrUserId(accountCommonService.getAuthTokenHandler());
		teamFromRequest.setUpdatedBy(userId);
		TeamDO teamInternalDO = teamFromRequest.toDomainObject();
		// The collection id is passed separately because it is used only to look up the buyer rows
		// a user has anywhere in the collection.
		TeamDO teamDO = update(teamInternalDO, request.getLocale(), request.getCollectionId());
		Team teamResponse = new Team().fromDomainObject(teamDO);
		return new TeamAPIResponse("ACTEUPD0000",
				TeamResponseCode.getMessage(messageSource,
						"ACTEUPD0000", request.getLocale()),
				teamResponse);
	}

	public List<ValidatorComponent> getValidator() {
		String validator = "com.renvazo.accounts.validators.CreateTeamValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				validator, validatorComponents, getClass().getName());
		return validatorComponents;
	}

	private TeamDO update(TeamDO teamDO, String locale, long collectionId) {
		LOGGER.debug("UpdateTeamServiceImpl.update - Update Team has started.");
		long id = teamDO.getId();
		// A team that belongs to another account is reported as not found, with ACTE0000002.
		Optional<TeamEntity> teams = teamRepository.findByIdAndAccountId(id, teamDO.getAccountId());
		if (!teams.isPresent()) {
			throw new ValidateException("ACTE0000002",
					TeamResponseCode.getMessage(messageSource,
							"ACTE0000002", locale));
		}
		TeamEntity teamEntity = teams.get();
		// A null name keeps the stored name, but a non-null name that is blank after trimming,
		// such as "   ", is rejected with ACTE200 rather than ignored.
		if (teamDO.getName() != null) {
			if (teamDO.getName().trim().isEmpty()) {
				throw new ValidateException("ACTE200",
						TeamResponseCode.getMessage(messageSource,
								"ACTE200", locale));
			}
			teamEntity.setName(teamDO.getName());
		}
		if (teamDO.getDescription() != null) {
			teamEntity.setDescription(teamDO.getDescription());
		}
		// Only a positive cost centre id replaces the stored one, so 0 or a negative value leaves
		// it unchanged.
		if (teamDO.getCostCentreId() > 0) {
			teamEntity.setCostCentreId(teamDO.getCostCentreId());
		}
		if (teamDO.getStatus() != null) {
			// A provided status must pass TeamResponseCode.isValidStatus, or ACTE201 is thrown. A
			// null status keeps the stored status.
			if (!TeamResponseCode.isValidStatus(teamDO.getStatus())) {
				throw new ValidateException("ACTE201",
						TeamResponseCode.getMessage(messageSource,
								"ACTE201", locale));
			}
			teamEntity.setStatus(teamDO.getStatus());
		}
		// The updater is always overwritten, even when no other field changed.
		teamEntity.setUpdatedBy(teamDO.getUpdatedBy());
		// The current buyers are loaded first so that new buyers are appended to them. The full
		// list, old and new, is what saveAll writes.
		List<AccountBuyerEntity> teamBuyer = teamBuyerRepository.findByTeamIdAndAccountId(id, teamDO.getAccountId());
		// A null or empty buyer list leaves the team's buyers as they are. No path here removes a
		// buyer.
		if (teamDO.getTeamBuyer() != null && !teamDO.getTeamBuyer().isEmpty()) {
			updateBuyersForTeam(teamBuyer, teamDO.getTeamBuyer(), new AccountsEntity(teamDO.getAccountId()), id,
					locale, collectionId);
		}
		try {
			// Both saves share one try block, so a failure in either is logged and reported as
			// ACTEUPD0003.
			teamEntity = teamRepository.save(teamEntity);
			teamBuyer = (List<AccountBuyerEntity>) teamBuyerRepository.saveAll(teamBuyer);
		} catch (RuntimeException e) {
			LOGGER.error("TeamResponseCode.getMessage", e);
			throw new ValidateException("ACTEUPD0003",
					TeamResponseCode.getMessage(messageSource,
							"ACTEUPD0003", locale));
		}
		LOGGER.debug("UpdateTeamServiceImpl.update - Update Team has finished.");
		return teamDO.fromEntity(teamEntity, teamBuyer);
	}

	private void updateBuyersForTeam(List<AccountBuyerEntity> teamBuyerEntity, List<AccountBuyerDO> teambuyers,
			AccountsEntity account, long teamId, String locale, long collectionId) {
		// When the team already has buyers, a requested user is added only if not yet in the list.
		// Additions go into that same list, so a user repeated in the request is added once. When
		// the team has no buyers, no membership check runs and each requested entry is added.
		if (!teamBuyerEntity.isEmpty()) {
			for (AccountBuyerDO teamBuyer : teambuyers) {
				// A true result means the user is not yet in the list, so only new users are
				// checked against the collection and added.
				if (checkIfUserIdAlreadyExistsInTeam(teamBuyerEntity, teamBuyer)) {
					List<AccountBuyerEntity> exists = teamBuyerRepository
							.findAccountIdByUserIdAndAccountCollectionId(teamBuyer.getUserId(), collectionId);
					addToTeamBuyer(teamBuyerEntity, account, teamId, locale, teamBuyer, exists);
				}

			}
		} else {
			for (AccountBuyerDO teamBuyer : teambuyers) {
				addToTeamBuyer(teamBuyerEntity, account, teamId, locale, teamBuyer, teamBuyerRepository
						.findAccountIdByUserIdAndAccountCollectionId(teamBuyer.getUserId(), collectionId));
			}
		}
	}

	private void addToTeamBuyer(List<AccountBuyerEntity> teamBuyerEntity, AccountsEntity account, long teamId,
			String locale, AccountBuyerDO teamBuyer, List<AccountBuyerEntity> exists) {
		// The user is rejected with ACABCRE400 if any of their buyer rows in the collection
		// belongs to a different account; rows for this same account pass. For example, if user 7
		// is a buyer for account 3 and the team's account is 5, this throws.
		for (AccountBuyerEntity buyerEntity : exists) {
			if (buyerEntity.getAccount().getId() != account.getId()) {
				throw new ValidateException("ACABCRE400",
						AccountBuyerResponseCode.getMessage(messageSource,
								"ACABCRE400", locale));
			}
		}
		// The new entity is bound to this account and team id and only added to the list. It is
		// persisted later by saveAll in update.
		teamBuyerEntity.add(teamBuyer.toEntity(account, teamId));
	}

	// Returns true when the user is not yet a member of the team.
	private static boolean checkIfUserIdAlreadyExistsInTeam(List<AccountBuyerEntity> teamBuyerEntity,
			AccountBuyerDO teamBuyerDO) {
		for (AccountBuyerEntity teamBuyer : teamBuyerEntity) {
			if (teamBuyer.getUserId().equals(teamBuyerDO.getUserId()))
				return false;
		}
		return true;
	}
}
