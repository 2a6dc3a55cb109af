/*
 * Updates an existing contract and its attached documents, then publishes an event and returns a
 * localized response. process puts the caller's id on the request contract, passes the domain
 * object to update, adds the payment term name to the result and sends an
 * "accounts.updatecontract" event. update runs while holding a lock on the class object and shares
 * three static flags with its helpers: the helpers set them and update reads them afterwards, so
 * the helpers must run in that order inside the lock. On an expired contract the contract fields
 * and any matched documents are left unchanged, and the request must add at least one document.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.model.domain.ContractsDO;
import com.renvazo.accounts.model.domain.DocumentsDO;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.ContractsEntity;
import com.renvazo.accounts.model.entity.DocumentsEntity;
import com.renvazo.accounts.model.entity.PaymentTermEntity;
import com.renvazo.accounts.model.exchange.AccountEventPayLoad;
import com.renvazo.accounts.model.exchange.Contracts;
import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.model.exchange.response.ContractAPIResponse;
import com.renvazo.accounts.repository.ContractsRepository;
import com.renvazo.accounts.repository.DocumentRepository;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.service.UpdateContractService;
import com.renvazo.accounts.util.AccountsEventUtil;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.ContractsUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * UpdateContractServiceImpl class gets request for update contract from
 * controller, check for validation of the request .
 * </p>
 * 
 *
 */
@Service
public class UpdateContractServiceImpl implements UpdateContractService {

	@Autowired
	private ContractsRepository contractRepository;

	@Autowired
	private AccountCommonServices accountCommonService;

	@Autowired
	private PaymentTermRepository paymentTermRepository;

	@Autowired
	private DocumentRepository documentRepository;

	/**
	 * Optional dependency: stays null when no AmqpTemplate bean exists, and is passed to the event
	 * sender as is.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateContractServiceImpl.class);
	/**
	 * These flags are static, so every instance and thread shares them; in the shown code they are
	 * written and read only through update's synchronized block.
	 */
	private static boolean contractExpired;
	private static boolean oldDocumentUpdate;
	private static boolean newDocumentAdd;

	/**
	 * <p>This getValidator provide validator
	 * 
	 * @return new list ValidatorComponent
	 * </p>
	 */
	public List<ValidatorComponent> getValidator() {
		// The validator class name and this class's name go to the shared validator helper, which
		// fills the fresh list returned here.
		String validators = "com.renvazo.accounts.validators.UpdateContractValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * <p>This service update the contract
	 * 
	 * @param request instance
	 * @return ContractAPIResponse
	 * </p>
	 */
	@Override
	public ContractAPIResponse process(@Valid ContractRequestInternal request) {

		Contracts contractFromRequest = request.getContract();

		// The id from the auth token is set as both creator and updater before conversion, so the
		// domain object carries it into update.
		long userId = AccountsUtil.getAdminOrUserId(accountCommonService.getAuthTokenHandler());
		contractFromRequest.setCreatedBy(userId);
		contractFromRequest.setUpdatedBy(userId);

		// update throws ValidateException on any failure, so no event is sent and no response is
		// built for a failed update.
		ContractsDO contractDO = update(contractFromRequest.toDomainObject());

		Contracts contractResponse = new Contracts().fromDomainObject(contractDO);
		// The payment term is looked up by the id on the result contract; when no row is found the
		// name stays unset.
		PaymentTermEntity paymentTermName = paymentTermRepository
				.findNameById(contractResponse.getPaymentTermId());
		if(paymentTermName !=null)
		{
			contractResponse.setPaymentTermName(paymentTermName.getName());
		}

		// The event is sent after update has returned and the lock is released; it carries the
		// result contract and the collection id, keyed by the store id.
		AccountsEventUtil.sendingEventForAccounts(accountCommonService.getRabbitMQProperties(), amqpTemplate,
				new AccountEventPayLoad(contractResponse, request.getCollectionId()),
				"accounts.updatecontract", request.getStoreId());

		ContractAPIResponse contractAPIResponse = new ContractAPIResponse();

		contractAPIResponse.setResponseCode("ACCTUPD0000");
		contractAPIResponse.setResponseMessage(CollectionResponseCode.getMessage(accountCommonService.getMessageSource(),
				"ACCTUPD0000", request.getLocale()));
		contractAPIResponse.setContract(contractResponse);

		return contractAPIResponse;
	}

	/**
	 * <p>This method update the contract
	 * 
	 * @param contractDO instance
	 * @return ContractsDO
	 * </p>
	 */
	private ContractsDO update(ContractsDO contractDO) {
		LOGGER.debug("UpdateContractServiceImpl.update - Update Contract has started.");

		ContractsEntity contractEntity = null;
		List<DocumentsEntity> documents = null;
		// Locking on the class serializes every update call in the JVM, which the shared static
		// flags rely on between being set and being read.
		synchronized (UpdateContractServiceImpl.class) {
			try {
				Optional<ContractsEntity> contractsFromDb = contractRepository.findById(contractDO.getId());

				if (!contractsFromDb.isPresent())
					throw new ValidateException("ACCT101",
							ContractResponseCode.getMessage(accountCommonService.getMessageSource(),
									"ACCT101", contractDO.getLocale()));

				contractEntity = contractsFromDb.get();
				// Stores this contract's expiry state in the static flag that the later checks and
				// the document helpers read.
				contractExpiryCheck(contractEntity);

				// An expired contract cannot take field changes, so a request without documents
				// has nothing it may change and is rejected with ACCTUPD107.
				if (contractExpired && (contractDO.getDocuments() == null || contractDO.getDocuments().isEmpty())) {
					throw new ValidateException("ACCTUPD107",
							ContractResponseCode.getMessage(accountCommonService.getMessageSource(),
									"ACCTUPD107", contractDO.getLocale()));
				}
				// The save result replaces the loaded entity, so later document handling and the
				// returned object use the saved state.
				if (!contractExpired) {
					contractEntity = updateContractFromDO(contractDO, contractEntity);
					contractEntity = contractRepository.save(contractEntity);
				}
				// The stored documents are merged in place with the requested ones, and the whole
				// list is then saved.
				if (contractDO.getDocuments() != null && !contractDO.getDocuments().isEmpty()) {
					documents = documentRepository.findByContractId(contractEntity.getId());
					updateDocumentsForContract(documents, contractEntity, contractDO.getDocuments());
					// On an expired contract, a request whose documents all match stored ones adds
					// nothing. Example: documents with ids 5 and 7, both stored, set
					// oldDocumentUpdate but not newDocumentAdd, so ACCTUPD107 is thrown and
					// nothing is saved.
					if (contractExpired && !newDocumentAdd && oldDocumentUpdate) {
						throw new ValidateException("ACCTUPD107",
								ContractResponseCode.getMessage(accountCommonService.getMessageSource(),
										"ACCTUPD107", contractDO.getLocale()));
					}
					documentRepository.saveAll(documents);
				}
			} catch (ValidateException valExp) {
				// Rethrown unchanged so its specific code is not replaced by the generic
				// ACCTUPD0003 below.
				throw valExp;
			} catch (RuntimeException e) {
				// Any other runtime failure, such as a repository error, is logged and reported as
				// ACCTUPD0003.
				LOGGER.error("CollectionResponseCode.getMessage", e);
				throw new ValidateException("ACCTUPD0003",
						ContractResponseCode.getMessage(accountCommonService.getMessageSource(),
								"ACCTUPD0003", contractDO.getLocale()));
			}
		}
		LOGGER.debug("UpdateContractServiceImpl.update - Update Contract has finished.");
		// documents stays null when the request had no documents, and the result is built from the
		// entity alone in that case.
		return contractDO.fromEntity(contractEntity, documents);
	}

	/**
	 * <p>This method check the expiry of the contract and stores the result
	 * 
	 * @param contractEntity instance
	 * </p>
	 */
	private static void contractExpiryCheck(ContractsEntity contractEntity) {
		contractExpired = ContractsUtil.isContractExpired(contractEntity);
	}

	/**
	 * <p>This method update the contract entity from the requested DO
	 * 
	 * @param contractDO instance
	 * @param contractEntity instance
	 * @return ContractsEntity
	 * </p>
	 */
	private ContractsEntity updateContractFromDO(ContractsDO contractDO, ContractsEntity contractEntity) {

		// A null field in the request means keep the stored value. A negative credit limit or
		// payment term id is ignored in the same way, as are an account id of 0 and an empty merch
		// navigation id.
		if (contractDO.getName() != null) {
			contractEntity.setName(contractDO.getName());
		}
		if (contractDO.getCatalogId() != null) {
			contractEntity.setCatalogId(contractDO.getCatalogId());
		}
		if (contractDO.getPriceListId() != null) {
			contractEntity.setPriceListId(contractDO.getPriceListId());
		}
		if (contractDO.getCreditLimit() != null && contractDO.getCreditLimit() >= 0.0) {
			contractEntity.setCreditLimit(contractDO.getCreditLimit());
		}
		if (contractDO.getAccountId() != 0) {
			// The account is linked through a new entity that carries only the id.
			AccountsEntity accountEntity = new AccountsEntity();
			accountEntity.setId(contractDO.getAccountId());
			contractEntity.setAccount(accountEntity);
		}
		if (contractDO.getPaymentTermId() != null && contractDO.getPaymentTermId() >= 0) {
			contractEntity.setPaymentTermId(contractDO.getPaymentTermId());
		}
		if (contractDO.getMerchNavigationId() != null && !contractDO.getMerchNavigationId().isEmpty()) {
			contractEntity.setMerchNavigationId(contractDO.getMerchNavigationId());
		}
		// Runs before the end time is applied, so a rejected start time stops the merge before any
		// later field is changed.
		validateStartTime(contractDO, contractEntity);
		if (contractDO.getEndTime() > 0) {
			contractEntity.setEndTime(contractDO.getEndTime());
		}
		if (contractDO.getPaymentMethod() != null) {
			contractEntity.setPaymentMethod(contractDO.getPaymentMethod());
		}
		// The merged start and end times are checked together, so a request that changes only one
		// of them is checked against the stored value of the other.
		ContractsUtil.isValidateStartAndEndDate(contractEntity.getStartTime(), contractEntity.getEndTime(),
				contractDO.getAccountId(), contractDO.getLocale(), accountCommonService, true, contractEntity);
		return contractEntity;
	}

	/**
	 * <p>This method validate the start time of the contract
	 * 
	 * @param contractDO instance
	 * @param contractEntity instance
	 * </p>
	 */
	private void validateStartTime(ContractsDO contractDO, ContractsEntity contractEntity) {
		if (contractDO.getStartTime() > 0) {
			// This compares the clock with the stored start time, not the requested one: once the
			// contract has started, any new start time is rejected with ACCTUPD105, even one in
			// the future.
			if (System.currentTimeMillis() > contractEntity.getStartTime()) {
				throw new ValidateException("ACCTUPD105",
						ContractResponseCode.getMessage(accountCommonService.getMessageSource(),
								"ACCTUPD105", contractDO.getLocale()));
			}
			contractEntity.setStartTime(contractDO.getStartTime());
		}
	}

	/**
	 * <p>This method update the document is exist
	 * 
	 * @param documentsEntity instance
	 * @param contractsEntity instance
	 * @param documentsDO instance
	 * </p>
	 */
	private static void updateDocumentsForContract(List<DocumentsEntity> documentsEntity,
			ContractsEntity contractsEntity, List<DocumentsDO> documentsDO) {
		// Reset on every call so that flag values from an earlier request are not carried over.
		oldDocumentUpdate = false;
		newDocumentAdd = false;
		// When the contract has no stored documents, every requested document is added as new,
		// including any with a non-zero id.
		if (!documentsEntity.isEmpty()) {
			for (DocumentsDO documents : documentsDO) {
				// A non-zero id asks for a match among the stored documents; an id of 0 always
				// means a new document.
				if (documents.getId() != 0)
					checkAndUpdateExistingDocument(documentsEntity, contractsEntity, documents);
				else {
					newDocumentAdd = true;
					documentsEntity.add(documents.toEntity(contractsEntity));
				}
			}
		} else {
			newDocumentAdd = true;
			documentsEntity.addAll(
					documentsDO.stream().map(documents -> documents.toEntity(contractsEntity)).collect(Collectors.toList()));
		}
	}

	/**
	 * <p>This method check and updates the existing document
	 * 
	 * @param documentsEntity instance
	 * @param contractsEntity instance
	 * @param documents instance
	 * </p>
	 */
	private static void checkAndUpdateExistingDocument(List<DocumentsEntity> documentsEntity,
			ContractsEntity contractsEntity, DocumentsDO documents) {
		// An id that matches no stored document is added as a new entity with its id set to 0, the
		// same as a document sent without an id.
		if (!checkAndUpdateAlreadyExistingDocumentValue(documentsEntity, documents)) {
			newDocumentAdd = true;
			documentsEntity.add(documents.toEntity(contractsEntity).setId(0));
		}
	}

	/**
	 * <p>This method check and updates the value of the document
	 * 
	 * @param documentEntity instance
	 * @param documentsDO instance
	 * @return boolean
	 * </p>
	 */
	private static boolean checkAndUpdateAlreadyExistingDocumentValue(List<DocumentsEntity> documentEntity,
			DocumentsDO documentsDO) {
		// Linear search by id in which the first match wins; the stored list is not reordered.
		for (DocumentsEntity document : documentEntity) {
			if (document.getId() == documentsDO.getId()) {
				// Before expiry the stored document takes the requested fields; after expiry it is
				// left untouched and only the flag records the attempt.
				if (!contractExpired)
					updateDocumentDetails(documentsDO, document);
				else
					oldDocumentUpdate = true;
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>This method update the details of the document
	 * 
	 * @param documentsDO instance
	 * @param document instance
	 * </p>
	 */
	private static void updateDocumentDetails(DocumentsDO documentsDO, DocumentsEntity document) {
		// Only non-null request fields overwrite the stored document.
		if (documentsDO.getName() != null)
			document.setName(documentsDO.getName());
		if (documentsDO.getType() != null)
			document.setType(documentsDO.getType());
		if (documentsDO.getContent() != null)
			document.setContent(documentsDO.getContent());
		if (documentsDO.getUrl() != null)
			document.setUrl(documentsDO.getUrl());
	}
}
