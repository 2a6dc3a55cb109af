/*
 * Deletes one document attached to a contract, after checking that the contract belongs to the
 * requesting account and has not expired. process passes the document's domain object, the account
 * id and the locale to delete. delete runs three checks in order: the contract must exist for that
 * account, ContractsUtil must not report it expired, and the document must exist under that
 * contract id. The first failing check throws a ValidateException with its own code, so nothing is
 * deleted. Only when all three pass is the document removed by id and a success response returned
 * with no payload.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.model.domain.DocumentsDO;
import com.renvazo.accounts.model.entity.ContractsEntity;
import com.renvazo.accounts.model.exchange.request.DocumentRequestInternal;
import com.renvazo.accounts.model.exchange.response.DocumentsAPIResponse;
import com.renvazo.accounts.repository.ContractsRepository;
import com.renvazo.accounts.repository.DocumentRepository;
import com.renvazo.accounts.service.DeleteDocumentService;
import com.renvazo.accounts.util.ContractsUtil;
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
public class DeleteDocumentServiceImpl implements DeleteDocumentService {
    
    @Autowired
    private ContractsRepository contractRepository;
    
    @Autowired
    private DocumentRepository documentRepository;
    
    @Autowired
    private AccountCommonServices accountCommonServices;
    
    @Autowired
    private MessageSource messageSource;

    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteDocumentServiceImpl.class);
    @Override
    public DocumentsAPIResponse process(DocumentRequestInternal request) {
        // The account id comes from the request rather than from the document, and the locale is
        // passed separately for every message.
        delete(request.getDocument().toDomainObject(), request.getAccountId(), request.getLocale());
        return new DocumentsAPIResponse("ACDTDEL0000",
                   ContractResponseCode.getMessage(messageSource, "ACDTDEL0000", request.getLocale()), null);
    }

    /**
     * Fills a new list through the shared account validator helper with the components registered
     * for the named delete-document validator.
     */
    public List<ValidatorComponent> getValidator() {
        String validators = "com.renvazo.accounts.validators.DeleteDocumentValidator";
        List<ValidatorComponent> validatorComponents = new ArrayList<>();
        accountCommonServices.getAccountServiceValidator().addServiceValidators(accountCommonServices.getContext(), validators, validatorComponents, getClass().getName());
        return validatorComponents;
    }
    
    private void delete(DocumentsDO documentsDO, long accountId,String locale) {
        LOGGER.debug("DeleteDocumentServiceImpl.delete - Delete Document has started.");
        // The contract entity is fetched rather than just tested for existence because the expiry
        // check below needs it.
        Optional<ContractsEntity> contractEntities = contractRepository.findByIdAndAccountId(documentsDO.getContractId(), accountId);
        if (!contractEntities.isPresent()) {
            throw new ValidateException("ACCT101",
                    ContractResponseCode.getMessage(messageSource, "ACCT101",
                            locale));
        }
        // Runs after the presence check, so get() is only called on a present Optional.
        if(ContractsUtil.isContractExpired(contractEntities.get())){
             throw new ValidateException("ACCT102",
                    ContractResponseCode.getMessage(messageSource, "ACCT102",
                            locale)); 
        }
        // Uses the contract id from the document, already confirmed to belong to the account
        // above; a document that exists under a different contract fails here.
        if (!documentRepository.existsByIdAndContractId(documentsDO.getId(), documentsDO.getContractId())) {
            
            throw new ValidateException("ACDT101",
                    ContractResponseCode.getMessage(messageSource, "ACDT101",
                            locale));
        }
        // Deleted by document id alone, since the previous check has already tied that id to the
        // contract.
        documentRepository.deleteById(documentsDO.getId());
        LOGGER.debug("DeleteDocumentServiceImpl.delete - Delete Document has finished.");
    }

}
