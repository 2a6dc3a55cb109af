/*
 * Returns one page of an account's teams, filtered by a caller-supplied filter string restricted
 * to that account, with each team's buyer records attached. process creates a PageableInfo with a
 * one-based page and zero counts. findAllTeams sets the count and total from the query page.
 * process throws ACTE0000002 when no teams come back. findAllTeams runs one extra repository query
 * per team to load its buyers. search turns any RuntimeException from predicate building or the
 * query into ACLOD202. Messages are resolved through the message source held by
 * AccountCommonServices. getValidator registers validators by class name.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.TeamResponseCode;
import com.renvazo.accounts.model.domain.TeamDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.entity.TeamEntity;
import com.renvazo.accounts.model.exchange.Team;
import com.renvazo.accounts.model.exchange.request.TeamRequestInternal;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.model.exchange.response.TeamsAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.repository.TeamRepository;
import com.renvazo.accounts.service.FindAllTeamService;
import com.renvazo.accounts.util.QueryDslUtil;
import com.renvazo.accounts.util.SortUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class FindAllTeamServiceImpl implements FindAllTeamService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllTeamServiceImpl.class);

	@Autowired
	private TeamRepository teamRepository;

	@Autowired
	private AccountBuyerRepository teamBuyerRepository;

	@Autowired
	private AccountCommonServices teamCommonService;

	@Override
	public TeamsAPIResponse process(TeamRequestInternal request) {
		// The page is reported one-based, so zero-based page 0 shows as 1. Count and total stay 0
		// until findAllTeams sets them from the query result.
		PageableInfo pageableInfo = new PageableInfo(request.getPage() + 1, request.getSize(), 0, 0);
		List<TeamDO> teamsDO = findAllTeams(request.toDomainObject(),request.getSort(), pageableInfo);
		// findAllTeams always returns a list, possibly empty, so only emptiness needs checking
		// here.
		if (!teamsDO.isEmpty()) {
			ArrayList<Team> teamResponseList = null;
			teamResponseList = new ArrayList<>();
			for (TeamDO teamDOtemp : teamsDO) {
				Team teamResponse = new Team().fromDomainObject(teamDOtemp);
				teamResponseList.add(teamResponse);
			}
			return new TeamsAPIResponse(teamResponseList, pageableInfo);
		} else {
			// An empty page is an error, and this includes a page number past the last one. The
			// message source comes from teamCommonService because this class injects none of its
			// own.
			throw new ValidateException("ACTE0000002", TeamResponseCode.getMessage(teamCommonService.getMessageSource(),
					"ACTE0000002", request.getLocale()));
		}

	}

	/**
	 * The validator class name, the context and this class's name are passed to
	 * addServiceValidators together with the empty list to be filled.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAllTeamValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		teamCommonService.getAccountServiceValidator().addServiceValidators(teamCommonService.getContext(), validators,
				validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * Used to find all teams of an account.
	 * 
	 * @param teamsDO
	 * @param sortStr 
	 * @param pageableInfo takes the count and the total count
	 * 
	 * @return
	 */

	private ArrayList<TeamDO> findAllTeams(TeamDO teamsDO, String sortStr, PageableInfo pageableInfo) {
		LOGGER.debug("FindAllTeamServiceImpl.findAllTeams - Find All Team has started.");
		
		Sort sort = null;
		Pageable pageable = null;
		// The page is read from the domain object as zero-based, and PageRequest.of rejects a
		// negative page or a size below 1.
		int size = teamsDO.getSize();

		if (sortStr != null) {
			sort = SortUtil.buildSort(sortStr);
		}
		if (sort != null) {
			pageable = PageRequest.of(teamsDO.getPage(), size, sort);
		} else {
			pageable = PageRequest.of(teamsDO.getPage(), size);
		}	
		// The filter is replaced on the domain object with the result of
		// checkIfSpecificationFormat before search reads it.
		teamsDO.setFilter(QueryDslUtil.checkIfSpecificationFormat(teamsDO.getFilter()));				
		
		// Restrict the filter to the requested account
		String restriction = "account.id = \""+teamsDO.getAccountId()+"\"";
		// The restriction quotes the account id, so account id 12 gives account.id = "12". It is
		// passed to getPredicate separately from the caller's filter.
		Page<TeamEntity> team = search(teamsDO.getFilter(), restriction, pageable,teamsDO.getLocale());

		ArrayList<TeamDO> teamDO = new ArrayList<>();
		if (team != null) {
			// Total counts matching teams across all pages and count counts this page's rows. For
			// example, 12 teams with size 5 on zero-based page 2 give total 12 and count 2.
			pageableInfo.setTotalCount(team.getTotalElements());
			pageableInfo.setCount(team.getNumberOfElements());
			ArrayList<TeamEntity> teamEntity = getListFromIterator(team.iterator());

			for (TeamEntity teamTemp : teamEntity) {
				// The buyers are looked up one team at a time, so a page of 10 teams costs 10
				// further queries, and these are not wrapped by search's error handling.
				List<AccountBuyerEntity> teamBuyerEntity = teamBuyerRepository.findByTeamId(teamTemp.getId());
				TeamDO teamsDOtemp = new TeamDO();
				teamDO.add(teamsDOtemp.fromEntity(teamTemp, teamBuyerEntity));
			}
		}
		LOGGER.debug("FindAllTeamServiceImpl.findAllTeams - Find All Team has finished.");
		return teamDO;
	}

	/**
	 * forEachRemaining copies the page's teams into a new list in order, which exhausts the
	 * iterator.
	 */
	private static ArrayList<TeamEntity> getListFromIterator(Iterator<TeamEntity> teamEntity) {

		final ArrayList<TeamEntity> team = new ArrayList<>();
		teamEntity.forEachRemaining(team::add);
		return team;
	}


	/**
	 * Any RuntimeException from predicate building or from findAll is logged and replaced by
	 * ValidateException ACLOD202, with its message resolved through CollectionResponseCode.
	 */
	public Page<TeamEntity> search(String filters, String restriction, Pageable pageable,String locale) {
		try {
		return teamRepository.findAll(QueryDslUtil.getPredicate(TeamEntity.class,filters, restriction), pageable);
		}catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACLOD202",
					CollectionResponseCode.getMessage(teamCommonService.getMessageSource(), "ACLOD202",locale));
		}

	}
}
