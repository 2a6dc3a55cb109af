/*
 * Creates a team under an account, together with links to its buyers, and returns it in a
 * localized ACTECRE0000 response. process stamps the caller's id as creator and updater and passes
 * the request locale and collection id to create. create keeps only buyers with a non-empty user
 * id and rejects any of them already tied to a different account in the collection (ACABCRE400).
 * It then requires a non-blank name (ACTE200) and a valid status (ACTE201). Finally it saves the
 * team and the buyer links that carry the new team id, turning a runtime failure there into
 * ACTECRE0003.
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
import com.renvazo.accounts.service.CreateTeamService;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class CreateTeamServiceImpl implements CreateTeamService {

	@Autowired
	private AccountBuyerRepository teamBuyerRepository;
	
	@Autowired
	private TeamRepository teamRepository;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AccountCommonServices teamCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateTeamServiceImpl.class);

	/**
	 * Builds a fresh list that the shared service validator fills with the validators registered
	 * under the CreateTeamValidator name for this class.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.CreateTeamValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		teamCommonService.getAccountServiceValidator().addServiceValidators(teamCommonService.getContext(), validators,
				validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public TeamAPIResponse process(TeamRequestInternal request) {
		Team teamFromRequest = request.getTeam();
		// The id comes from the auth token handler and is set on the request team before
		// conversion, so the saved team carries both audit fields.
		long userId = AccountsUtil.getAdminOrUserId(teamCommonService.getAuthTokenHandler());
		teamFromRequest.setCreatedBy(userId);
		teamFromRequest.setUpdatedBy(userId);
		// The locale and collection id come from the request rather than the team. The collection
		// id scopes the buyer conflict check.
		TeamDO teamDO = this.create(teamFromRequest.toDomainObject(), request.getLocale(), request.getCollectionId());

		Team teamResponse = new Team().fromDomainObject(teamDO);
		TeamAPIResponse teamAPIResponse = new TeamAPIResponse();
		teamAPIResponse.setTeam(teamResponse);
		teamAPIResponse.setResponseCode("ACTECRE0000");
		teamAPIResponse.setResponseMessage(
				TeamResponseCode.getMessage(messageSource, "ACTECRE0000", request.getLocale()));
		return teamAPIResponse;
	}

	public TeamDO create(TeamDO teamDO, String locale, long collectionId) {

		LOGGER.debug("CreateTeamServiceImpl.create - Create Team has started.");
		// This list is filled in place by checkUserIds and reused both for the conflict check and
		// for building the buyer links after the save.
		List<AccountBuyerDO> verifiedTeamBuyerDO = new ArrayList<>();
		checkUserIds(teamDO, verifiedTeamBuyerDO);
		// With no usable buyers the repository lookup is skipped. Because the buyer check runs
		// before the name check, a request with a blank name and a conflicting buyer reports
		// ACABCRE400.
		if (!verifiedTeamBuyerDO.isEmpty()) {
			checkUserIdsAndAccountId(teamDO, locale, verifiedTeamBuyerDO, collectionId);
		}
		if (teamDO.getName() == null || teamDO.getName().trim().isEmpty()) {
			throw new ValidateException("ACTE200", TeamResponseCode.getMessage(messageSource, "ACTE200", locale));
		} else {
			// The team is linked through an AccountsEntity carrying only the team's account id;
			// the status is tested on this converted entity.
			TeamEntity team = teamDO.toEntity(new AccountsEntity(teamDO.getAccountId()));
			List<AccountBuyerEntity> teamBuyers = new ArrayList<>();
			if (TeamResponseCode.isValidStatus(team.getStatus())) {
				try {
					team = teamRepository.save(team);
					// Buyer links need the generated team id, so they are built only after the
					// team is saved. Each link also points at the team's account.
					long teamId = team.getId();
					if (!verifiedTeamBuyerDO.isEmpty()) {
						teamBuyers.addAll(verifiedTeamBuyerDO.stream()
								.map(teamBuyerDO -> teamBuyerDO.toEntity(new AccountsEntity(teamDO.getAccountId()),
										teamId))
								.collect(Collectors.toList()));
						// The list is replaced by what saveAll returns, so the response holds the
						// saved links. With no buyers it stays empty.
						teamBuyers = (List<AccountBuyerEntity>) teamBuyerRepository.saveAll(teamBuyers);
					}
				} catch (RuntimeException e) {
					LOGGER.error("TeamResponseCode.getMessage", e);
					throw new ValidateException("ACTECRE0003",
							TeamResponseCode.getMessage(messageSource, "ACTECRE0003", teamDO.getLocale()));
				}
				LOGGER.debug("CreateTeamServiceImpl.create - Create Team has finished.");
				return teamDO.fromEntity(team, teamBuyers);
			} else {
				throw new ValidateException("ACTE201",
						TeamResponseCode.getMessage(messageSource, "ACTE201", teamDO.getLocale()));
			}
		}
	}

	// a buyer already assigned to another account of the collection cannot join this team
	private void checkUserIdsAndAccountId(TeamDO teamDO, String locale, List<AccountBuyerDO> verifiedTeamBuyerDO,
			long collectionId) {
		// For each buyer, every record of that user in the collection is fetched. Any record on
		// another account rejects the whole team. For example, a user recorded on account 7 blocks
		// a team of account 5, while records only on account 5 pass.
		List<AccountBuyerEntity> exists;
		for (AccountBuyerDO accountBuyerCheck : verifiedTeamBuyerDO) {
			exists = teamBuyerRepository.findAccountIdByUserIdAndAccountCollectionId(accountBuyerCheck.getUserId(),
					collectionId);
			for (AccountBuyerEntity buyerEntity : exists) {
				if (buyerEntity.getAccount().getId() != teamDO.getAccountId()) {
					throw new ValidateException("ACABCRE400",
							AccountBuyerResponseCode.getMessage(messageSource, "ACABCRE400", locale));
				}
			}
		}
	}

	/**
	 * Buyers are kept in their original order when the user id is non-null and non-empty. A
	 * whitespace-only id is kept, and a null buyer list leaves the target list empty.
	 */
	private static void checkUserIds(TeamDO teamDO, List<AccountBuyerDO> verifiedTeamBuyerDO) {
		if (teamDO.getTeamBuyer() != null) {
			for (AccountBuyerDO teamBuyerDO : teamDO.getTeamBuyer()) {
				if (teamBuyerDO.getUserId() != null && !teamBuyerDO.getUserId().isEmpty()) {
					verifiedTeamBuyerDO.add(teamBuyerDO);
				}
			}
		}
	}
}
