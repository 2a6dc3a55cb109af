/*
 * Returns one document's full record for a contract in the requesting account, with success code
 * ACDTGET0000. process passes the nested document, account id, locale and collection id to
 * findById. findById runs three checks in order before returning. First the contract must belong
 * to the account. Then the caller must hold a role other than buyer user in the collection.
 * Finally the document must exist under that contract. Each failed check throws before the next
 * one runs, so a caller lacking the role never reaches the document query.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.exception.UnAuthorizedAccessException;
import com.renvazo.accounts.model.domain.DocumentsDO;
import com.renvazo.accounts.model.entity.DocumentsEntity;
import com.renvazo.accounts.model.exchange.Documents;
import com.renvazo.accounts.model.exchange.request.DocumentRequestInternal;
import com.renvazo.accounts.model.exchange.response.DocumentsAPIResponse;
import com.renvazo.accounts.repository.ContractsRepository;
import com.renvazo.accounts.repository.DocumentRepository;
import com.renvazo.accounts.service.FindDocumentService;
import com.renvazo.accounts.util.AccountsUtil;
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
public class FindDocumentServiceImpl implements FindDocumentService {

	private final static Logger LOGGER = LoggerFactory.getLogger(FindDocumentServiceImpl.class);
	@Autowired
	private DocumentRepository documentRepository;

	@Autowired
	private ContractsRepository contractRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices accountCommonServices;

	@Override
	public DocumentsAPIResponse process(DocumentRequestInternal request) {
		DocumentsDO documentsDO = findById(request.getDocument().toDomainObject(), request.getAccountId(), request.getLocale(), request.getCollectionId());
		Documents documentResponse = new Documents().fromDomainObject(documentsDO);
		DocumentsAPIResponse documentAPIResponse = new DocumentsAPIResponse();
		documentAPIResponse.setDocuments(documentResponse);
		documentAPIResponse.setResponseCode("ACDTGET0000");
		documentAPIResponse.setResponseMessage(CollectionResponseCode.getMessage(messageSource, "ACDTGET0000", request.getLocale()));
		return documentAPIResponse;
	}

	/**
	 * Adds the validator class named by this string through the shared account service validator
	 * and returns the list that helper filled.
	 */
	public List<ValidatorComponent> getValidator() {
		String documentValidators = "com.renvazo.accounts.validators.DeleteDocumentValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonServices.getAccountServiceValidator().addServiceValidators(accountCommonServices.getContext(), documentValidators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	private DocumentsDO findById(DocumentsDO documentsDO, long accountId, String locale, long collectionId) {
		LOGGER.debug("FindDocumentServiceImpl.findById - Find Document has started.");

		// Checked first so a document cannot be read through a contract that belongs to another
		// account. A failure gives code ACCT101.
		if (!contractRepository.existsByIdAndAccountId(documentsDO.getContractId(), accountId)) {
			throw new ValidateException("ACCT101", ContractResponseCode.getMessage(messageSource, "ACCT101", locale));
		}
		// Buyer-only callers are refused with UnAuthorizedAccessException and the ACCOUNTS_200
		// message rather than a ValidateException. This lets callers separate an access refusal
		// from a not-found result.
		if (!AccountsUtil.checkIfAnyRoleOtherThanBuyerUser(accountCommonServices.getAuthTokenHandler(),collectionId))
			throw new UnAuthorizedAccessException(ContractResponseCode.getMessage(messageSource, "ACCOUNTS_200", locale));

		// The lookup uses both the document id and the contract id. A null result means no such
		// document under that contract and is reported as ACDT101.
		DocumentsEntity document = documentRepository.findByIdAndContractId(documentsDO.getId(), documentsDO.getContractId());
		if (document == null) {
			throw new ValidateException("ACDT101", ContractResponseCode.getMessage(messageSource, "ACDT101", locale));
		}
		documentsDO = new DocumentsDO().fromEntity(document);
		LOGGER.debug("FindDocumentServiceImpl.findById - Find Document has finished.");
		return documentsDO;

	}
}
