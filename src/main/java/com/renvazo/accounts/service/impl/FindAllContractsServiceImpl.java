/*
 * Returns one page of an account's contracts as response objects, each carrying its payment-term
 * name where one is found. process turns the request into a ContractsDO and passes a PageableInfo
 * to findAll, which fills in its count and total count. findAll reads contracts through search,
 * which combines the caller's filter with an account restriction into a predicate built by
 * QueryDslUtil. On the first page, contracts running at the current time come first and the others
 * fill the remaining slots; later pages use one plain query. process throws a validation error
 * when the page holds no contracts.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.model.domain.ContractsDO;
import com.renvazo.accounts.model.entity.ContractsEntity;
import com.renvazo.accounts.model.entity.PaymentTermEntity;
import com.renvazo.accounts.model.exchange.Contracts;
import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.model.exchange.response.ContractsAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.ContractsRepository;
import com.renvazo.accounts.repository.DocumentRepository;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.service.FindAllContractsService;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.ContractsUtil;
import com.renvazo.accounts.util.QueryDslUtil;
import com.renvazo.accounts.util.SortUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * This class implements the FindAllContractsService.java.
 * 
 * @see FindAllContractsService
 */
@Service
public class FindAllContractsServiceImpl implements FindAllContractsService {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllContractsServiceImpl.class);

	/**
	 * The instance contract repository. An ORM to access contract entity.
	 */
	@Autowired
	private ContractsRepository contractsRepository;

	/** The message source. An interface to access i18n message. */
	@Autowired
	private MessageSource messageSource;

	/** The payment term repository. */
	@Autowired
	private PaymentTermRepository paymentTermRepository;

	/** The document repository. */

	@Autowired
	private DocumentRepository documentRepository;

	/** The contract common service. */

	@Autowired
	private AccountCommonServices contractCommonService;

	/**
	 * This method does the processing to find all the contract for the associated
	 * collection id
	 * 
	 * @param request the account contract request containing the details of the
	 *                contract
	 * @return the contract response containing the found contract objects
	 */
	@Override
	public ContractsAPIResponse process(ContractRequestInternal request) {
		ContractsDO contractDO = request.toDomainObject();
		// The reported page is one-based while the domain page is zero-based, so a request for
		// page 0 is reported as page 1; the two counts start at zero and are set inside findAll.
		PageableInfo pageableInfo = new PageableInfo(contractDO.getPage() + 1, contractDO.getSize(), 0, 0);
		List<ContractsDO> contractsDO = findAll(contractDO, request.getSort(), request.getCollectionId(), pageableInfo);
		LOGGER.debug("FindAllContractsServiceImpl.findAll - Find All Contracts has finished.");
		ArrayList<Contracts> contractsResponseList = new ArrayList<>();
		// An empty result, including a page past the last one, is answered with the ACCTGET0003
		// error rather than an empty list.
		if (!contractsDO.isEmpty()) {
			for (ContractsDO contractsDOtemp : contractsDO) {
				Contracts contractsResponse = new Contracts().fromDomainObject(contractsDOtemp);
				// Each contract costs one extra repository lookup; contracts whose payment term is
				// not found keep no name.
				PaymentTermEntity paymentTermName = paymentTermRepository
						.findNameById(contractsResponse.getPaymentTermId());
				if (paymentTermName != null) {
					contractsResponse.setPaymentTermName(paymentTermName.getName());
				}
				contractsResponseList.add(contractsResponse);
			}

			return new ContractsAPIResponse(contractsResponseList, pageableInfo);
		} else {
			throw new ValidateException("ACCTGET0003",
					ContractResponseCode.getMessage(messageSource, "ACCTGET0003", request.getLocale()));
		}
	}

	/**
	 * The validator class is given by its fully qualified name and registered through the common
	 * service's account validator into the returned list.
	 */
	public List<ValidatorComponent> getValidator() {

		String validators = "com.renvazo.accounts.validators.FindAllContractValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		contractCommonService.getAccountServiceValidator().addServiceValidators(contractCommonService.getContext(),
				validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * Find all.
	 *
	 * @param contractsDO the contracts DO
	 * @param sortStr     the sort str
	 * @param pageableInfo takes the count and the total count
	 * @return the list
	 */
	private List<ContractsDO> findAll(ContractsDO contractsDO, String sortStr, long collectionId,
			PageableInfo pageableInfo) {
		LOGGER.debug("FindAllContractsServiceImpl.findAll - Find All Contracts has started.");
		Sort sort = null;
		int size = contractsDO.getSize();

		// Without a sort string, every PageRequest below is built unsorted.
		if (sortStr != null) {
			sort = SortUtil.buildSort(sortStr);
		}

		// Every query below, and the total count, is limited to the request's account id by this
		// restriction string.
		String restriction = "account.id = \"" + contractsDO.getAccountId() + "\"";
		Page<ContractsEntity> contractsEntity = null;
		// Page 0 is built from two queries; any other page is a single query on the restriction
		// alone.
		if (contractsDO.getPage() == 0) {
			Pageable activePageable = null;
			List<ContractsEntity> contractsEntityList = new ArrayList<>();
			if (sort != null) {
				activePageable = PageRequest.of(contractsDO.getPage(), contractsDO.getSize(), sort);
			} else {
				activePageable = PageRequest.of(contractsDO.getPage(), contractsDO.getSize());
			}
			ContractsDO contractActiveDO = new ContractsDO();
			// Active contracts are those whose start time is before and end time after the current
			// time in milliseconds; this combined string replaces the plain restriction in the
			// search call.
			contractActiveDO
					.setFilter(restriction + "AND startTime <\"" + System.currentTimeMillis() + "\""
							+ "AND endTime >\"" + System.currentTimeMillis() + "\"");
			Page<ContractsEntity> activeContractsEntity = search(contractsDO.getFilter(), contractActiveDO.getFilter(),
					activePageable, contractsDO.getLocale());
			for (ContractsEntity contracts : activeContractsEntity) {
				contractsEntityList.add(contracts);
			}

			Pageable otherPageable = null;
			if (sort != null) {
				otherPageable = PageRequest.of(contractsDO.getPage(), contractsDO.getSize(), sort);
			} else {
				otherPageable = PageRequest.of(contractsDO.getPage(), contractsDO.getSize());
			}
			// The second query takes contracts that have already ended or have not yet started,
			// again relative to the current time.
			contractActiveDO.setFilter(restriction + "AND ((startTime <\"" + System.currentTimeMillis()
					+ "\"AND endTime <\"" + System.currentTimeMillis() + "\") OR (startTime >\""
					+ System.currentTimeMillis() + "\"AND endTime >\"" + System.currentTimeMillis() + "\"))");

			// For example, with size 10 and 3 active contracts, up to 10 other contracts come back
			// here and only the first 7 are added, so the merged list never exceeds the page size.
			Page<ContractsEntity> otherContractsEntity = search(contractsDO.getFilter(), contractActiveDO.getFilter(),
					otherPageable, contractsDO.getLocale());
			for (ContractsEntity contract : otherContractsEntity) {
				// the other contracts fill the rest of the first page
				if (contractsEntityList.size() < contractsDO.getSize()) {
					contractsEntityList.add(contract);
				}
			}
			// The merged list is wrapped in a PageImpl, so its element count is simply the list
			// size.
			contractsEntity = new PageImpl<ContractsEntity>(contractsEntityList);

		} else {
			Pageable pageable = null;
			if (sort != null) {
				pageable = PageRequest.of(contractsDO.getPage(), size, sort);
			} else {
				pageable = PageRequest.of(contractsDO.getPage(), size);
			}
			// Later pages apply no time split, so their contents come from the single
			// account-restricted query.
			contractsEntity = search(contractsDO.getFilter(), restriction, pageable, contractsDO.getLocale());
		}

		ArrayList<ContractsDO> contractssDO = new ArrayList<>();
		// The collection id is used only here, to choose the conversion path with the caller's
		// auth token; when this returns true, ContractsUtil converts the page using the document
		// repository and fills contractssDO.
		if (AccountsUtil.checkIfAnyRoleOtherThanBuyerUser(contractCommonService.getAuthTokenHandler(), collectionId)) {
			ContractsUtil.getDocumentsForLoadedContracts(documentRepository, contractsEntity, contractssDO);
		} else {
			for (ContractsEntity contracts : contractsEntity) {
				ContractsDO contractsDOtemp = new ContractsDO();
				// Callers without any role other than buyer get contracts converted with null
				// passed in place of that second argument.
				contractssDO.add(contractsDOtemp.fromEntity(contracts, null));
			}
		}

		Pageable pageable = null;
		if (sort != null) {
			pageable = PageRequest.of(contractsDO.getPage(), size, sort);
		} else {
			pageable = PageRequest.of(contractsDO.getPage(), size);
		}

		// The total count repeats the filter and the account restriction without the time
		// conditions, so it covers active and other contracts together across all pages.
		pageableInfo.setTotalCount(contractsRepository
				.count(QueryDslUtil.getPredicate(ContractsEntity.class, contractsDO.getFilter(), restriction)));
		// On page 0 this is the merged list size, which is at most the requested size.
		pageableInfo.setCount(contractsEntity.getNumberOfElements());
		return contractssDO;
	}

	/**
	 * This method performs the search on the DB to find all the contracts based on
	 * the given parameters.
	 * 
	 * @param filters     the filters
	 * @param restriction the restriction to the account
	 * @param pageable    the pageable
	 * @return the page of contracts from the DB.
	 */
	public Page<ContractsEntity> search(String filters, String restriction, Pageable pageable, String locale) {
		// Any runtime failure while building the predicate or querying is logged and rethrown as a
		// ValidateException with code ACLOD202, localised with the given locale.
		try {
			return contractsRepository.findAll(QueryDslUtil.getPredicate(ContractsEntity.class, filters, restriction),
					pageable);
		} catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACLOD202",
					CollectionResponseCode.getMessage(contractCommonService.getMessageSource(), "ACLOD202", locale));
		}
	}

}
