/*
 * Deletes a cost centre of an account and then detaches every team that pointed at it. process
 * builds the domain object from the request's cost centre and calls delete. delete verifies the id
 * and account id pair, deletes the row, loads the teams with that cost centre id, sets their cost
 * centre id to 0 and saves them in one batch. A missing pair raises a ValidateException before any
 * delete runs. A runtime failure in the delete or the team update is logged and rethrown as a
 * ValidateException with a separate code, and on success the response holds only a code and a
 * message.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CostCentreResponseCode;
import com.renvazo.accounts.model.domain.CostCentreDO;
import com.renvazo.accounts.model.entity.TeamEntity;
import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.model.exchange.response.CostCentreAPIResponse;
import com.renvazo.accounts.repository.CostCentreRepository;
import com.renvazo.accounts.repository.TeamRepository;
import com.renvazo.accounts.service.DeleteCostCentreService;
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
public class DeleteCostCentreServiceImpl implements DeleteCostCentreService {
    
    @Autowired
    private CostCentreRepository costCentreRepository;
    
    @Autowired
    private MessageSource messageSource;
    
    @Autowired
    private AccountCommonServices accountCommonService;
    
    @Autowired
    private TeamRepository teamRepository;
    
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteCostCentreServiceImpl.class);
    
    /**
     * Fills a new list through the shared account validator helper with the components registered
     * for the named delete-cost-centre validator.
     */
    public List<ValidatorComponent> getValidator() {
        String validators = "com.renvazo.accounts.validators.DeleteCostCentreValidator";
        List<ValidatorComponent> validatorComponents = new ArrayList<>();
        accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(), validators, validatorComponents, getClass().getName());
        return validatorComponents;
    }

    @Override
    public CostCentreAPIResponse process(CostCentreRequestInternal request) {
        // The error messages inside delete use the locale stored on the domain object, while the
        // success message below uses the request's locale.
        delete(request.getCostCentre().toDomainObject());
        CostCentreAPIResponse costCentreAPIResponse = new CostCentreAPIResponse();
        costCentreAPIResponse.setResponseCode("ACCCDEA0000");
        costCentreAPIResponse.setResponseMessage(CostCentreResponseCode.getMessage(messageSource, "ACCCDEA0000", request.getLocale()));
        return costCentreAPIResponse;
    }
    
    private void delete(CostCentreDO costCentreDO) {
        LOGGER.debug("DeleteCostCentreServiceImpl.delete - Delete CostCentre has started.");

        // Checking the id and account id together means a cost centre id owned by another account
        // fails here with a not-found code.
        if (!costCentreRepository.existsByIdAndAccountId(costCentreDO.getId(), costCentreDO.getAccountId())) {
            throw new ValidateException("ACCC0000002",
                    CostCentreResponseCode.getMessage(messageSource, "ACCC0000002",
                            costCentreDO.getLocale()));
        }
        // The delete and the team reassignment share one try block, so a runtime failure in either
        // step produces the same delete-failure code.
        try{
            costCentreRepository.deleteById(costCentreDO.getId());
            // Teams are looked up by the id held in the domain object, so the lookup works even
            // though the cost centre row was just deleted.
            List<TeamEntity> teamEntity =  teamRepository.findByCostCentreId(costCentreDO.getId());
            // An empty result skips saveAll entirely.
            if(!teamEntity.isEmpty()){
                for(TeamEntity team:teamEntity){
                    // Each team's cost centre id is overwritten with 0. For example, three teams
                    // on cost centre 42 all end on 0 and are written by a single saveAll.
                    team.setCostCentreId(0L);    
                }
                teamRepository.saveAll(teamEntity);    
            }
        }catch(RuntimeException e){
            LOGGER.error("DeleteCostCentreServiceImpl.delete",e);
            throw new ValidateException("ACCCDEL0003",
                    CostCentreResponseCode.getMessage(messageSource, "ACCCDEL0003",
                            costCentreDO.getLocale()));
        }
     
        LOGGER.debug("DeleteCostCentreServiceImpl.delete - Delete CostCentre has finished.");
    }

}
