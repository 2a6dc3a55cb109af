/*
 * Creates a contract from an internal request and announces it. process stamps the caller's id as
 * creator and updater and hands the domain object to create. create fills in default start and end
 * times, checks the date range, saves the contract and then its documents linked to the new
 * contract id. process then looks up the payment term name, publishes an account event and builds
 * the localized response. Any runtime failure while saving is logged and rethrown as a
 * ValidateException with code ACCTCRE0003.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.model.domain.ContractsDO;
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
import com.renvazo.accounts.service.CreateContractService;
import com.renvazo.accounts.util.AccountsEventUtil;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.ContractsUtil;
import com.renvazo.core.properties.RabbitMQProperties;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class CreateContractServiceImpl implements CreateContractService {

	@Autowired
	private ContractsRepository contractRepository;
	@Autowired
	private AccountCommonServices accountCommonService;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private DocumentRepository documentRepository;
	@Autowired
	private PaymentTermRepository paymentTermRepository;
	/**
	 * With required = false this field stays null when the context has no AmqpTemplate bean, and
	 * it is passed on to the event helper unchanged.
	 */
	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired
	private RabbitMQProperties rabbitMQProperties;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateContractServiceImpl.class);

	/**
	 * Builds a fresh list and lets the shared service validator fill it in place with the
	 * validators registered under the CreateContractValidator name for this class.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.CreateContractValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public ContractAPIResponse process(@Valid ContractRequestInternal request) {
		Contracts contractFromRequest = request.getContract();
		// The id comes from the auth token handler and is written onto the request contract before
		// conversion, so the domain object that gets saved carries both audit fields.
		long userId = AccountsUtil.getAdminOrUserId(accountCommonService.getAuthTokenHandler());
		contractFromRequest.setCreatedBy(userId);
		contractFromRequest.setUpdatedBy(userId);
		ContractsDO contractDO = this.create(request.getContract().toDomainObject());
		Contracts contractResponse = new Contracts().fromDomainObject(contractDO);
		// The lookup may return null, for example when no payment term matches the id; the name is
		// then simply left unset in the response.
		PaymentTermEntity paymentTermName = paymentTermRepository.findNameById(contractResponse.getPaymentTermId());
		if (paymentTermName != null) {
			contractResponse.setPaymentTermName(paymentTermName.getName());
		}

		// The event is sent only after create has returned. If saving fails, the exception leaves
		// process before this point and no event is published.
		AccountsEventUtil.sendingEventForAccounts(rabbitMQProperties, amqpTemplate,
				new AccountEventPayLoad(contractResponse, request.getCollectionId()), "accounts.createcontract",
				request.getStoreId());

		ContractAPIResponse contractAPIResponse = new ContractAPIResponse();
		// The success code and its message are resolved in the request's locale; failures never
		// reach this point because create throws instead.
		contractAPIResponse.setResponseCode("ACCTCRE0000");
		contractAPIResponse
				.setResponseMessage(CollectionResponseCode.getMessage(messageSource, "ACCTCRE0000", request.getLocale()));
		contractAPIResponse.setContract(contractResponse);
		return contractAPIResponse;
	}

	private ContractsDO create(ContractsDO contractDO) {
		LOGGER.debug("CreateContractServiceImpl.create - Create Contract has started.");
		ContractsEntity contract = contractDO.toEntity();
		List<DocumentsEntity> documents = new ArrayList<>();
		// currentTime is the base for the default end time. With a start of 0, both become the
		// current clock time. For example, a start of 0 read at 1,000,000 ms gives an end of
		// 1,000,000 + 31,536,000,000 = 31,537,000,000 ms.
		long currentTime = contract.getStartTime();
		if (contract.getStartTime() == 0L) {
			currentTime = System.currentTimeMillis();
			contract.setStartTime(currentTime);
		}
		// without an end time the contract runs for 365 days from its start
		if (contract.getEndTime() == 0L) {
			contract.setEndTime(currentTime + 31536000000L);
		}
		// The range check runs on the final start and end values, defaults included, and before
		// any save, so a rejected range stores nothing.
		ContractsUtil.isValidateStartAndEndDate(contract.getStartTime(), contract.getEndTime(),
				contractDO.getAccountId(), contractDO.getLocale(), accountCommonService, false, null);
		// Both the contract save and the document save sit in this try, so a runtime failure from
		// either surfaces as ACCTCRE0003 with the original exception logged.
		try {
			contract = contractRepository.save(contract);
			// Documents need the generated contract id, so they can only be built after the
			// contract is saved. Each one is linked through a ContractsEntity that carries just
			// that id.
			long contractId = contract.getId();
			if (contractDO.getDocuments() != null && !contractDO.getDocuments().isEmpty()) {
				documents.addAll(contractDO.getDocuments().stream()
						.map(documentDO -> documentDO.toEntity(new ContractsEntity(contractId)))
						.collect(Collectors.toList()));
				// The list is replaced by what saveAll returns, so the response holds the saved
				// document entities. With no documents it stays the empty list created above.
				documents = (List<DocumentsEntity>) documentRepository.saveAll(documents);
			}
		} catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACCTCRE0003",
					ContractResponseCode.getMessage(messageSource, "ACCTCRE0003", contractDO.getLocale()));
		}
		LOGGER.debug("CreateContractServiceImpl.create - Create Contract has finished.");
		// The result is built from the saved contract, not the incoming entity, so generated
		// values such as the id appear in the response.
		return contractDO.fromEntity(contract, documents);
	}
}
