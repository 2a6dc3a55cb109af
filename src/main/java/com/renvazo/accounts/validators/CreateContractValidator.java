/*
 * Validates a create-contract request in order: the collection must exist, the account must belong
 * to it, an optional payment method is checked against values looked up through
 * PropertiesRepository for that collection, and then ContractsUtil checks the fields required for
 * the contract's payment method. The first failure throws ValidateException with a code and a
 * localized message.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.accounts.util.ContractsUtil;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Validator
 * <p>
 * This class extends AccountsValidatorComponent
 * This class contains method to implement specific Validation
 * </p>
 */
@Component
public class CreateContractValidator extends AccountsValidatorComponent {

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private AccountsRepository accountRepository;

	@Autowired
	private PaymentTermRepository paymentTermRepository;

	@Autowired
	private PropertiesRepository propertiesRepository;

	@Override
	public void preProcess(@Valid InputModel inputModel) {
		ContractRequestInternal contractRequest = (ContractRequestInternal) inputModel;

		String locale = contractRequest.getLocale();
		
		if(!CacheUtil.isValidCollection(contractRequest.getCollectionId(), -1L, collectionRepository, accountCommonServices)) {
			throw new ValidateException("ACAC101", AccountResponseCode.getMessage(messageSource, "ACAC101", locale));
		};
		
		// Uses the account id at the request level, not one nested in the contract.
		if(!AccountsUtil.isValidAccount( contractRequest.getAccountId(),contractRequest.getCollectionId(),accountRepository, messageSource, locale)) {
			  throw new ValidateException("ACAC103", AccountResponseCode.getMessage(messageSource, "ACAC103", locale)); 
		}
		
		//validate Payment Method
		if(contractRequest.getContract().getPaymentMethod()!=null && !contractRequest.getContract().getPaymentMethod().isEmpty()) {
		// A null or empty payment method skips this check entirely; otherwise a value rejected by
		// isValidPaymentMethod for this collection fails with AC106.
		if(!AccountsUtil.isValidPaymentMethod(contractRequest.getContract().getPaymentMethod(),propertiesRepository,contractRequest.getCollectionId())){
			throw new ValidateException("AC106", AccountResponseCode.getMessage(messageSource, "AC106", contractRequest.getLocale()));
		}
		}

		// Runs even when no payment method was supplied, so ContractsUtil receives the contract
		// with whatever payment method it holds, possibly null or empty.
		ContractsUtil.validateMandatoryFieldsForPaymentMethod(contractRequest.getContract(), messageSource, contractRequest.getLocale());
	}

}
