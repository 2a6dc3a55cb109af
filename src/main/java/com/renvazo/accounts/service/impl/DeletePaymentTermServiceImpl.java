/*
 * Deletes a payment term and clears the reference to it from every contract that used it. delete
 * checks that the term exists for its collection id and deletes it by id. It then loads the
 * contracts with that payment term id, sets each one's payment term id to 0 and saves them
 * together. process calls delete and returns a success code with a localized message and no
 * payload. No account id is checked here, and getValidator supplies no validators.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.PaymentTermDO;
import com.renvazo.accounts.model.entity.ContractsEntity;
import com.renvazo.accounts.model.exchange.request.PaymentTermRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentTermAPIResponse;
import com.renvazo.accounts.repository.ContractsRepository;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.service.DeletePaymentTermService;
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
public class DeletePaymentTermServiceImpl implements DeletePaymentTermService {
    
    @Autowired
    private MessageSource messageSource;
    
    @Autowired
    private PaymentTermRepository paymentTermRepository;
    
    @Autowired
    private ContractsRepository contractsRepository;
    
    private static final Logger LOGGER = LoggerFactory.getLogger(DeletePaymentTermServiceImpl.class);
    
    
    /**
     * Returns a new empty list, so no validator components are supplied for this service.
     */
    public List<ValidatorComponent> getValidator() {
        List<ValidatorComponent> validatorComponents = new ArrayList<>();
        return validatorComponents;
    }
    
    @Override
    public PaymentTermAPIResponse process(PaymentTermRequestInternal request) {
        delete(request.toDomainObject());
        PaymentTermAPIResponse paymentTermAPIResponse = new PaymentTermAPIResponse(
                "ACPTDEL0000",
                AccountTypeResponseCode.getMessage(messageSource,
                        "ACPTDEL0000", request.getLocale()),
                null);
        return paymentTermAPIResponse;
    }
    
    
    private void delete(PaymentTermDO paymentTermDO){
        LOGGER.debug("DeletePaymentTermServiceImpl.delete - Delete PaymentTerm has started.");

        // The term must match both its id and the collection id from the request; otherwise a
        // ValidateException is thrown before any row is touched.
        if (!paymentTermRepository.existsByIdAndCollectionId(paymentTermDO.getId(), paymentTermDO.getCollectionId())) {
            throw new ValidateException("ACPTGET0003",
                    PropertiesResponseCode.getMessage(messageSource, "ACPTGET0003",
                            paymentTermDO.getLocale()));
        }
        paymentTermRepository.deleteById(paymentTermDO.getId());
        // Contracts are found by the deleted term's id, which is still held in the domain object
        // after the row is gone.
        List<ContractsEntity> contractsEntity =  contractsRepository.findByPaymentTermId(paymentTermDO.getId());
        // With no matching contracts nothing is saved. Otherwise, for example, two contracts on
        // term 7 both get term id 0 and are written in one saveAll call.
        if(!contractsEntity.isEmpty()){
            for(ContractsEntity contract:contractsEntity){
                contract.setPaymentTermId(0L); 
            }
            contractsRepository.saveAll(contractsEntity);
        }
        
        LOGGER.debug("DeletePaymentTermServiceImpl.delete - Delete PaymentTerm has finished.");
        
    }

}
