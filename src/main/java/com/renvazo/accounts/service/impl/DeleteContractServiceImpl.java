/*
 * Deletes a contract that belongs to a given account and answers with a localized success
 * response. process converts the request to a domain object and passes it, with the request
 * locale, to delete. delete first checks that the id and account id pair exists and then deletes
 * the contract by id. Both a missing pair and any runtime failure during the delete end in a
 * ValidateException that carries a response code and a message resolved for that locale.
 * getValidator separately gathers the validator components registered under the delete-contract
 * validator name.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.model.domain.ContractsDO;
import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.model.exchange.response.ContractAPIResponse;
import com.renvazo.accounts.repository.ContractsRepository;
import com.renvazo.accounts.service.DeleteContractService;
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
public class DeleteContractServiceImpl implements DeleteContractService {

    @Autowired
    private ContractsRepository contractsRepository;
    
    @Autowired
    private MessageSource messageSource;
    
    @Autowired
    private AccountCommonServices accountCommonService;

    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteContractServiceImpl.class);


    /**
     * Builds a new list on each call and lets the shared account validator helper fill it, passing
     * the application context, the validator class name and this class's name.
     */
    public List<ValidatorComponent> getValidator() {
        String validators = "com.renvazo.accounts.validators.DeleteContractValidator";
        List<ValidatorComponent> validatorComponents = new ArrayList<>();
        accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(), validators, validatorComponents, getClass().getName());
        return validatorComponents;
    }

    @Override
    public ContractAPIResponse process(ContractRequestInternal request) {

        ContractsDO contractInternalDO = request.toDomainObject();
        delete(contractInternalDO, request.getLocale());
        // Reached only when delete returned without throwing; the response has no payload, just
        // the success code and its localized text.
        return new ContractAPIResponse("ACCTDEL0000",
                ContractResponseCode.getMessage(messageSource, "ACCTDEL0000", request.getLocale()), null);
    }

    private void delete(ContractsDO contractDO, String locale) {

        LOGGER.debug("DeleteContractServiceImpl.delete - Delete Contract has started.");

        long id = contractDO.getId();
        // Matching id and account id together means a contract id that exists under another
        // account is treated as not found, and nothing is deleted.
        if (!contractsRepository.existsByIdAndAccountId(id, contractDO.getAccountId())) {
            throw new ValidateException("ACCTGET0003",
                    ContractResponseCode.getMessage(messageSource, "ACCTGET0003",
                            locale));
        }
        // A RuntimeException from the repository delete is logged with its stack trace and
        // rethrown as a ValidateException with a delete-failure code, so callers see a single
        // error type.
        try{
            contractsRepository.deleteById(id);    
        }catch(RuntimeException e){
            LOGGER.error("ContractResponseCode.getMessage",e);
            throw new ValidateException("ACCTDEL0003",
                    ContractResponseCode.getMessage(messageSource, "ACCTDEL0003",
                            locale));
        }
       
        LOGGER.debug("DeleteContractServiceImpl.delete - Delete Contract has finished.");
    }


}
