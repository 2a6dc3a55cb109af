/*
 * Fetches an account within a collection, together with its cost centres and teams, and returns it
 * with its account type name. findById first reads the "accounts" cache under the key
 * accountId_collectionId, and on a hit it returns the cached object as is. On a miss it loads the
 * account by id and collection id, saves it to the cache, and then attaches the cost centres and
 * the teams, each team loaded with its buyer rows. process maps the result to the exchange type,
 * fills in the type name when one is found, and adds the ACACGET0000 code and a localized message.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.domain.CostCentreDO;
import com.renvazo.accounts.model.domain.TeamDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.CostCentreEntity;
import com.renvazo.accounts.model.entity.TeamEntity;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CostCentreRepository;
import com.renvazo.accounts.repository.TeamRepository;
import com.renvazo.accounts.service.FindAccountService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * This class is responsible to provide the service of finding the accounts 
 */
@Service
@Transactional (propagation = Propagation.REQUIRED, readOnly = true, noRollbackFor = Exception.class)
public class FindAccountServiceImpl implements FindAccountService {
	
	@Autowired
	private AccountsRepository accountRepository;
	
	@Autowired
	private AccountTypesRepository accountTypesRepository;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AccountCommonServices accountCommonService;
	
	@Autowired
	private CostCentreRepository costCentreRepository;
	
	@Autowired
	private TeamRepository teamRepository;
	
	// When teams are assembled in findById, this repository supplies the buyer rows for each team.
	@Autowired
	private AccountBuyerRepository teamBuyerRepository;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAccountServiceImpl.class);
	
	@Override
	public AccountAPIResponse process(AccountRequestInternal request) {		
		// The collection id is copied from the request onto the domain object because findById
		// needs it for both the cache key and the database lookup.
		AccountsDO accountDO = findById(request.toDomainObject().setCollectionId(request.getCollectionId()));
		Accounts accountResponse = new Accounts().fromDomainObject(accountDO);
		// When no type matches the account's type id, the type name is left unset and the request
		// still succeeds.
		AccountTypesEntity accountTypeName = accountTypesRepository.findNameById(accountResponse.getTypeId());
		if(accountTypeName!=null)
		accountResponse.setAccountType(accountTypeName.getName());
		AccountAPIResponse accountAPIResponse = new AccountAPIResponse();
		accountAPIResponse.setAccount(accountResponse);
		accountAPIResponse.setResponseCode("ACACGET0000");
		accountAPIResponse.setResponseMessage(CollectionResponseCode.getMessage(messageSource, "ACACGET0000", request.getLocale()));
		return accountAPIResponse;
	}
	
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAccountValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),validators, validatorComponents,getClass().getName());
		return validatorComponents;
	}
	/* 
	 * This method is used to find account for given Account Id
	 * 
	 * @param AccountDO possessing the details of the Account for which details is to be found.
	 * 
	 * @return AccountDO.
	 */
	private AccountsDO findById (AccountsDO accountDO) {
		
		/*Log*/
		LOGGER.debug("FindAccountServiceImpl.findById - Find Account has started.");
		
		/*Fetch account and its properties from cache*/
		long id = accountDO.getId();
		AccountsDO account = null;
		// Example: account 7 in collection 2 is read under the key "7_2", and the save below uses
		// the same key.
		account = (AccountsDO)accountCommonService.getCacheImpl().getValueFromCache("accounts",Long.toString(id)+"_"+Long.toString(accountDO.getCollectionId()));
		if(account==null) {
			/*Check if the account exists for the given collection*/
			Optional<AccountsEntity> accountsEntity = accountRepository.findByIdAndCollectionId(id, accountDO.getCollectionId());
			// An account that exists only under another collection is treated as not found and
			// reported with ACAC0000002.
			if(!accountsEntity.isPresent()) {
				throw new ValidateException("ACAC0000002", 
						AccountResponseCode.getMessage(messageSource, 
								"ACAC0000002", accountDO.getLocale()));
			}else {
				
				account =new AccountsDO().fromEntity(accountsEntity.get());
				accountCommonService.getCacheImpl().saveDetailsToCache("accounts", Long.toString(id)+"_"+Long.toString(accountDO.getCollectionId()), account);
			}
			// Cost centres and teams are loaded only on a cache miss. A cache hit returns whatever
			// object the cache holds, without running these queries.
			Page<CostCentreEntity> costCentreEntities = costCentreRepository.findAllByAccountId(accountDO.getId(), null);
			ArrayList<CostCentreDO> costCentreDOs = new ArrayList<CostCentreDO>();
			for(CostCentreEntity costCentreEntity: costCentreEntities) {
				CostCentreDO costCentreDOtemp = new CostCentreDO();
				costCentreDOs.add(costCentreDOtemp.fromEntity(costCentreEntity));
			}
			account.setCostCentre(costCentreDOs);
			// Each team triggers its own buyer query, so a miss costs one extra query per team on
			// top of the team page. A null page leaves the team list empty.
			Page<TeamEntity> team = teamRepository.findAllByAccountId(accountDO.getId(), null);	
			ArrayList<TeamDO> teamDO = new ArrayList<TeamDO>();
			if(team!=null){
				ArrayList<TeamEntity> teamEntity = getListFromIterator(team.iterator());
				for(TeamEntity teamTemp: teamEntity) {
					List<AccountBuyerEntity> teamBuyerEntity =teamBuyerRepository.findByTeamId(teamTemp.getId());
					TeamDO teamsDOtemp = new TeamDO();
					teamDO.add(teamsDOtemp.fromEntity(teamTemp,teamBuyerEntity));
				}
			}
			// The cost centre and team lists are set even when empty, so the returned account
			// carries empty lists in that case.
			account.setTeam(teamDO);
		}
		/*Log*/
		LOGGER.debug("FindAccountServiceImpl.findById - Find Account has finished.");
		return account;
	}

	/*
	 * Collects the remaining elements of an iterator into a list.
	 * @param teamEntity
	 * @return ArrayList of Entity Object 
	 */
	private static ArrayList<TeamEntity> getListFromIterator(Iterator<TeamEntity> teamEntity){
		ArrayList<TeamEntity> team = new ArrayList<TeamEntity>();
		// The iterator is fully consumed by this call, so the caller cannot iterate it again.
		teamEntity.forEachRemaining(team::add);
		return team;
	}	

}
