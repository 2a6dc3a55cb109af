/*
 * Looks up a single account buyer by id within an account and returns it in the response. process
 * converts the request to a domain object, and findById loads the entity that matches both its id
 * and account id. The found entity is turned into a new domain object and then into the exchange
 * AccountBuyer that becomes the response payload. The payload goes out with a success code and a
 * message resolved for the request locale. When no buyer matches, a ValidateException with a
 * not-found code stops processing and no response is built.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.model.domain.AccountBuyerDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.exchange.AccountBuyer;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountBuyerAPIResponse;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.service.FindAccountBuyerService;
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
public class FindAccountBuyerServiceImpl implements FindAccountBuyerService {

    private static final Logger LOGGER = LoggerFactory.getLogger(FindAccountBuyerServiceImpl.class);

    @Autowired
    private MessageSource messageSource;
    
    @Autowired
    private AccountBuyerRepository accountBuyerRepository;
    
    /**
     * Used only to reach the shared validator helper and the application context in getValidator.
     */
    @Autowired
    private AccountCommonServices accountBuyerCommonService;
    

    @Override
    public AccountBuyerAPIResponse process(AccountBuyerRequestInternal request) {
        
        AccountBuyerDO accountBuyerDO = findById(request.toDomainObject(),request.getLocale());
        // The exchange object is built from the domain object returned by findById, not from the
        // request's domain object.
        AccountBuyer accountBuyerResponse = new AccountBuyer().fromDomainObject(accountBuyerDO);
        return  new AccountBuyerAPIResponse("ACABGET0000",
                AccountBuyerResponseCode.getMessage(messageSource, "ACABGET0000", request.getLocale()), accountBuyerResponse);
    }
    
    public List<ValidatorComponent> getValidator() {
        String validators = "com.renvazo.accounts.validators.FindAccountBuyerValidator";
        List<ValidatorComponent> validatorComponents = new ArrayList<>();
        accountBuyerCommonService.getAccountServiceValidator().addServiceValidators(accountBuyerCommonService.getContext(), validators, validatorComponents, getClass().getName());
        return validatorComponents;
    }

    /**
     * The incoming domain object supplies only the id and account id. The returned object is built
     * from a new AccountBuyerDO and the stored entity, so it is not the object that was passed in.
     */
    private AccountBuyerDO findById(AccountBuyerDO accountBuyerDO, String locale){
        
        LOGGER.debug("FindAccountBuyerServiceImpl.findById - Find AccountBuyer has started.");
       
        // Filtering by account id as well as id means a buyer that exists under another account is
        // reported as not found.
        Optional<AccountBuyerEntity> accountBuyer = accountBuyerRepository.findByIdAndAccountId(accountBuyerDO.getId(), accountBuyerDO.getAccountId());
        if (!accountBuyer.isPresent()) {

            throw new ValidateException("ACAB0000002",
                    AccountBuyerResponseCode.getMessage(messageSource, "ACAB0000002",
                            locale));
        }

        accountBuyerDO =  new AccountBuyerDO().fromEntity(accountBuyer.get());
        
        LOGGER.debug("FindAccountBuyerServiceImpl.findById - Find AccountBuyer has finished.");
        return accountBuyerDO;
    }

}
