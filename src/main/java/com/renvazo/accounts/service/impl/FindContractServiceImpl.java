/*
 * Fetches one contract by id within the requesting account and returns it with its payment term
 * name and success code ACCTGET0000. process converts the request and calls findById with the
 * collection id. It then maps the domain object to the exchange model and looks up the payment
 * term name. findById loads the contract and attaches its documents only when the caller holds
 * some role other than buyer user in that collection. Otherwise the contract carries an empty
 * document list. A contract not found for that id and account raises ValidateException
 * ACCTGET0003.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.model.domain.ContractsDO;
import com.renvazo.accounts.model.entity.ContractsEntity;
import com.renvazo.accounts.model.entity.DocumentsEntity;
import com.renvazo.accounts.model.entity.PaymentTermEntity;
import com.renvazo.accounts.model.exchange.Contracts;
import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.model.exchange.response.ContractAPIResponse;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.ContractsRepository;
import com.renvazo.accounts.repository.DocumentRepository;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.service.FindContractService;
import com.renvazo.accounts.util.AccountsUtil;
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
public class FindContractServiceImpl implements FindContractService {

	private final static Logger LOGGER = LoggerFactory.getLogger(FindContractServiceImpl.class);

	@Autowired
	private AccountsRepository accountRepository;

	@Autowired
	private ContractsRepository contractRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private PaymentTermRepository paymentTermRepository;

	@Autowired
	private AccountCommonServices contractCommonService;

	@Autowired
	private DocumentRepository documentRepository;

	@Override
	public ContractAPIResponse process(ContractRequestInternal request) {
		ContractsDO contractsDO = findById(request.toDomainObject(), request.getCollectionId());
		Contracts contractResponse = new Contracts().fromDomainObject(contractsDO);
		// The term is looked up by the id already on the mapped contract, so this runs after
		// fromDomainObject.
		PaymentTermEntity paymentTermName = paymentTermRepository.findNameById(contractResponse.getPaymentTermId());
		// A null result leaves the payment term name unset instead of failing the whole request.
		if (paymentTermName != null) {
			contractResponse.setPaymentTermName(paymentTermName.getName());

		}
		ContractAPIResponse contractAPIResponse = new ContractAPIResponse();
		contractAPIResponse.setContract(contractResponse);
		contractAPIResponse.setResponseCode("ACCTGET0000");
		contractAPIResponse.setResponseMessage(CollectionResponseCode.getMessage(messageSource, "ACCTGET0000", request.getLocale()));
		return contractAPIResponse;
	}

	/**
	 * Adds the validator class named by this string through the shared account service validator,
	 * keyed by this class's name. It returns whatever that helper placed in the list.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindContractValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		contractCommonService.getAccountServiceValidator().addServiceValidators(contractCommonService.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	private ContractsDO findById(ContractsDO contractsDO, long collectionId) {
		LOGGER.debug("FindContractServiceImpl.findById - Find Contract has started.");
		final long id = contractsDO.getId();
		// Matching on both id and account id means a contract id from another account is reported
		// as not found, not returned.
		final Optional<ContractsEntity> contract = contractRepository.findByIdAndAccountId(id, contractsDO.getAccountId());
		if (!contract.isPresent()) {
			throw new ValidateException("ACCTGET0003", ContractResponseCode.getMessage(messageSource, "ACCTGET0003", contractsDO.getLocale()));
		}

		// Starts empty so fromEntity always receives a list, even when the role check below skips
		// the document query.
		List<DocumentsEntity> documentEntity = new ArrayList<>();
		// Callers whose only role in the collection is buyer user get no documents. The check uses
		// the auth token handler and the collection id taken from the request.
		if (AccountsUtil.checkIfAnyRoleOtherThanBuyerUser(contractCommonService.getAuthTokenHandler(), collectionId)) {
			// Documents are fetched by the loaded contract's id. Each projection row is wrapped in
			// a DocumentsEntity before being handed to fromEntity.
			List<DocumentRepository.DocumentWithoutContent> documents = documentRepository.findDocumentsWithoutContent(contract.get().getId());
			for (DocumentRepository.DocumentWithoutContent doc : documents) {
				documentEntity.add(new DocumentsEntity(doc));
			}
		}

		// A fresh ContractsDO is built from the entity. The input object supplied only the id,
		// account id and locale used above.
		contractsDO = new ContractsDO().fromEntity(contract.get(), documentEntity);
		LOGGER.debug("FindContractServiceImpl.findById - Find Contract has finished.");
		return contractsDO;

	}
}
