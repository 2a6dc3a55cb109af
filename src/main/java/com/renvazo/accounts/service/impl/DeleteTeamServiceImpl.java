/*
 * Deletes a team of an account and detaches the account buyers assigned to it. process builds a
 * domain object from the request's team and calls deleteTeam. deleteTeam confirms that the id and
 * account id pair exists, deletes the team by id, then finds the buyers with that team id, sets
 * their team id to 0 and saves them in one batch. A missing pair throws a ValidateException with a
 * localized message before anything is deleted. Repository failures are not caught here, and on
 * success the response carries a code and message but no payload.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.TeamResponseCode;
import com.renvazo.accounts.model.domain.TeamDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.exchange.request.TeamRequestInternal;
import com.renvazo.accounts.model.exchange.response.TeamAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.repository.TeamRepository;
import com.renvazo.accounts.service.DeleteTeamService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class DeleteTeamServiceImpl implements DeleteTeamService {

    @Autowired
    private TeamRepository teamsRepository;
    
    @Autowired
    private AccountBuyerRepository accountBuyerRepository;

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private AccountCommonServices accountCommonService;

    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteTeamServiceImpl.class);

    @Override
    public TeamAPIResponse process(TeamRequestInternal request) {

        TeamDO teamInternalDO = request.getTeam().toDomainObject();
        deleteTeam(teamInternalDO,request.getLocale());
        return new TeamAPIResponse("ACTEDEL0000",
                TeamResponseCode.getMessage(messageSource, "ACTEDEL0000", request.getLocale()), null);
    }

    /**
     * Fills a new list through the shared account validator helper with the components registered
     * for the named delete-team validator.
     */
    public List<ValidatorComponent> getValidator() {
        String validators = "com.renvazo.accounts.validators.DeleteTeamValidator";
        List<ValidatorComponent> validatorComponents = new ArrayList<>();
        accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
                validators, validatorComponents, getClass().getName());
        return validatorComponents;
    }

    private void deleteTeam(TeamDO teamDO,String locale) {

        LOGGER.debug("DeleteTeamServiceImpl.deleteTeam - Delete Team has started.");

        // The id is read once and reused for the existence check, the delete and the buyer lookup.
        long id = teamDO.getId();
        // Checking the id together with the account id means a team under another account fails
        // with a not-found code.
        if (!teamsRepository.existsByIdAndAccountId(id, teamDO.getAccountId())) {
            throw new ValidateException("ACTE0000002",
                    TeamResponseCode.getMessage(messageSource, "ACTE0000002",
                            locale));
        }
        teamsRepository.deleteById(id);
        List<AccountBuyerEntity> accountBuyer = accountBuyerRepository.findByTeamId(id);
        // An empty buyer list skips the save.
        if(!accountBuyer.isEmpty()){
            for(AccountBuyerEntity buyer:accountBuyer){
                // Each buyer's team id is overwritten with 0. For example, buyers 1 and 2 on team
                // 5 both end on team 0 and are saved together.
                buyer.setTeamId(0L); 
            }
            accountBuyerRepository.saveAll(accountBuyer);
        }
        LOGGER.debug("DeleteTeamServiceImpl.deleteTeam - Delete Team has finished.");
    }

}
