/*
 * Fetches a single team of an account, together with the buyers assigned to it, and returns it in
 * an API response with the success code ACTEGET0000. process turns the request into a domain
 * object. findById checks that the team id exists under the given account id, and only then loads
 * the buyers by team id. The combined result is then converted back to the exchange model. A
 * missing team raises a ValidateException with ACTE0000002.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.TeamResponseCode;
import com.renvazo.accounts.model.domain.TeamDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.entity.TeamEntity;
import com.renvazo.accounts.model.exchange.Team;
import com.renvazo.accounts.model.exchange.request.TeamRequestInternal;
import com.renvazo.accounts.model.exchange.response.TeamAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.repository.TeamRepository;
import com.renvazo.accounts.service.FindTeamService;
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
public class FindTeamServiceImpl implements FindTeamService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindTeamServiceImpl.class);

	@Autowired
	private TeamRepository teamRepository;

	@Autowired
	private AccountBuyerRepository teamBuyerRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices teamCommonService;

	@Override
	public TeamAPIResponse process(TeamRequestInternal teamRequestInternal) {
		TeamDO teamDO = findById(teamRequestInternal.toDomainObject());

		Team teamResponse = new Team().fromDomainObject(teamDO);
		TeamAPIResponse teamAPIResponse = new TeamAPIResponse();
		teamAPIResponse.setTeam(teamResponse);
		teamAPIResponse.setResponseCode("ACTEGET0000");
		// The success message for ACTEGET0000 is resolved with the request locale through the same
		// message source that the error path uses.
		teamAPIResponse.setResponseMessage(
				CollectionResponseCode.getMessage(messageSource, "ACTEGET0000", teamRequestInternal.getLocale()));
		return teamAPIResponse;
	}

	/**
	 * The validator class name and this service's class name go to the shared account validator
	 * helper, which fills the list it is given.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindTeamValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		teamCommonService.getAccountServiceValidator().addServiceValidators(teamCommonService.getContext(), validators, 
						validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	private TeamDO findById(TeamDO teamDO) {
		LOGGER.debug("FindTeamServiceImpl.findById - Find Team has started.");
		long id = teamDO.getId();
		List<AccountBuyerEntity> teamBuyer = null;
		// Matching on both id and account id means a team belonging to another account is reported
		// as not found rather than returned.
		Optional<TeamEntity> teams = teamRepository.findByIdAndAccountId(id, teamDO.getAccountId());
		if (teams.isPresent()) {
			// Buyers are loaded only after the team is confirmed to exist, so a missing team never
			// triggers the buyer query.
			teamBuyer = teamBuyerRepository.findByTeamId(id);
		} else {
			throw new ValidateException("ACTE0000002",
					TeamResponseCode.getMessage(messageSource, "ACTE0000002", teamDO.getLocale()));
		}
		teamDO = new TeamDO().fromEntity(teams.get(), teamBuyer);
		LOGGER.debug("FindTeamServiceImpl.findById - Find Team has finished.");
		return teamDO;
	}

}
