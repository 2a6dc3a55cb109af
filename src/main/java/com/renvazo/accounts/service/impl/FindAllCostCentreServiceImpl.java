package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.CostCentreResponseCode;
import com.renvazo.accounts.model.domain.CostCentreDO;
import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.entity.CostCentreEntity;
import com.renvazo.accounts.model.exchange.CostCentre;
import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.model.exchange.response.CostCentresAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.BudgetRepository;
import com.renvazo.accounts.repository.CostCentreRepository;
import com.renvazo.accounts.service.FindAllCostCentreService;
import com.renvazo.accounts.util.QueryDslUtil;
import com.renvazo.accounts.util.SortUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * This class implements the FindAllCostCentreService.java.
 * 
 * @see FindAllCostCentreService
 */
@Service
public class FindAllCostCentreServiceImpl implements FindAllCostCentreService {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCostCentreServiceImpl.class);

	/** The message source. An interface to access i18n message. */
	@Autowired
	private MessageSource messageSource;

	/**
	 * The instance costcentre repository. An ORM to access costcentre entity.
	 */
	@Autowired
	private CostCentreRepository costCentreRepository;

	/**
	 * The instance budget repository. An ORM to access budget entity.
	 */
	@Autowired
	private BudgetRepository budgetRepository;

	/** The costcentre common service. */

	@Autowired
	private AccountCommonServices costCentreCommonService;

	/**
	 * The validator is named by its fully qualified class name and added to the list by the
	 * account service validator.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindCostCentreValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		costCentreCommonService.getAccountServiceValidator().addServiceValidators(
				costCentreCommonService.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * This method does the processing to find all the costcentre for the associated
	 * account id
	 * 
	 * @param request the account costcentre request containing the details of the
	 *                costcentre
	 * @return the costcentre response containing the found costcentre objects
	 */
	@Override
	public CostCentresAPIResponse process(CostCentreRequestInternal request) {
		CostCentreDO costCentreDO = request.toDomainObject();
		// Page is reported one-based with the requested size; count and total count are filled in
		// by search.
		PageableInfo pageableInfo = new PageableInfo(costCentreDO.getPage() + 1, costCentreDO.getSize(), 0, 0);
		List<CostCentreDO> costCentreDOs = findAll(costCentreDO, request.getSort(), pageableInfo);
		ArrayList<CostCentre> costCentreResponseList = new ArrayList<>();
		// An empty result raises ACCCGET0003 instead of returning an empty response.
		if (!costCentreDOs.isEmpty()) {
			for (CostCentreDO costCentreDOtemp : costCentreDOs) {
				CostCentre costCentreResponse = new CostCentre().fromDomainObject(costCentreDOtemp);
				costCentreResponseList.add(costCentreResponse);
			}
			return new CostCentresAPIResponse(costCentreResponseList, pageableInfo);
		} else {
			throw new ValidateException("ACCCGET0003",
					CostCentreResponseCode.getMessage(messageSource, "ACCCGET0003", request.getLocale()));
		}
	}

	/**
	 * This method calls search method to performs the search on the DB to find all
	 * the costcentres based on the given parameters.
	 *
	 * @param costCentreDO the costCentre DO
	 * @param sortStr      the sort str
	 * @param pageableInfo takes the count and the total count
	 * @return the list of costcentres
	 */
	private List<CostCentreDO> findAll(CostCentreDO costCentreDO, String sortStr, PageableInfo pageableInfo) {
		LOGGER.debug("FindAllCostCentreServiceImpl.findAll - Find All CostCentre has started.");
		Sort sort = null;
		Pageable pageable = null;
		int size = costCentreDO.getSize();
		if (sortStr != null) {
			sort = SortUtil.buildSort(sortStr);
		}
		if (sort != null) {
			pageable = PageRequest.of(costCentreDO.getPage(), size, sort);
		} else {
			pageable = PageRequest.of(costCentreDO.getPage(), size);
		}

		// Limits the query to the account, e.g. account id 7 gives account.id = "7".
		String restriction = "account.id = \"" + costCentreDO.getAccountId() + "\"";

		List<CostCentreDO> costCentreDOs = null;
		costCentreDOs = search(costCentreDO.getFilter(), restriction, pageable, costCentreDO.getLocale(), pageableInfo);

		LOGGER.debug("FindAllCostCentreServiceImpl.findAll - Find All CostCentre has finished.");
		return costCentreDOs;
	}

	/**
	 * This method performs the search on the DB to find all the costcentres based on
	 * the given parameters.
	 * 
	 * @param filters      the filters
	 * @param restriction  the restriction to the account
	 * @param pageable     the pageable
	 * @param pageableInfo takes the count and the total count
	 * @return the list of costcentres from the DB
	 */
	@Transactional
	public List<CostCentreDO> search(String filters, String restriction, Pageable pageable, String locale,
			PageableInfo pageableInfo) {
		try {
			Page<CostCentreEntity> costCentreEntities = costCentreRepository
					.findAll(QueryDslUtil.getPredicate(CostCentreEntity.class, filters, restriction), pageable);

			// Ids of this page let all its budgets load in one query instead of one per cost
			// centre; each iterator call on the page starts from the beginning.
			List<Long> costCentreIds = getCostCentreIds(costCentreEntities.iterator());

			List<BudgetEntity> budgets = budgetRepository.findAllByCostcentresIdIn(costCentreIds);

			Map<Long, List<BudgetEntity>> budgetMap = createBudgetEntityMap(budgets);

			costCentreEntities.iterator().forEachRemaining(costCentreEntity -> {
				// A cost centre with no budgets gets null, not an empty list.
				costCentreEntity.setBudgets(budgetMap.get(costCentreEntity.getId()));
			});

			ArrayList<CostCentreDO> costCentreDOs = new ArrayList<>();

			pageableInfo.setTotalCount(costCentreEntities.getTotalElements());
			pageableInfo.setCount(costCentreEntities.getNumberOfElements());
			for (CostCentreEntity costCentreEntity : costCentreEntities) {
				CostCentreDO costCentreDOtemp = new CostCentreDO();
				costCentreDOs.add(costCentreDOtemp.fromEntity(costCentreEntity));
			}

			return costCentreDOs;
		} catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACLOD202",
					CollectionResponseCode.getMessage(costCentreCommonService.getMessageSource(), "ACLOD202", locale));
		}
	}

	/**
	 * This method does the processing to get the cost centre budget entity map.
	 * 
	 * @param budgets the budgets
	 * @return the cost centre budget entity map
	 */
	public static Map<Long, List<BudgetEntity>> createBudgetEntityMap(List<BudgetEntity> budgets) {
		// Groups budgets by cost centre id and keeps their order, e.g. b1 of 5, b2 of 7, b3 of 5
		// gives 5 to b1, b3 and 7 to b2; null or empty input gives an empty map.
		Map<Long, List<BudgetEntity>> budgetMap = new HashMap<>();
		if (budgets != null && !budgets.isEmpty()) {
			for (BudgetEntity budget : budgets) {
				long costCentreId = budget.getCostcentres().getId();
				if (!budgetMap.containsKey(costCentreId)) {
					budgetMap.put(costCentreId, new ArrayList<>());
				}
				budgetMap.get(costCentreId).add(budget);
			}
		}
		return budgetMap;
	}

	/**
	 * This method does the processing to get the ids of the cost centre.
	 * 
	 * @param iterator the iterator
	 * @return the cost centre Id List
	 */
	public static List<Long> getCostCentreIds(Iterator<CostCentreEntity> iterator) {
		// Ids follow the iterator's order, with duplicates kept.
		ArrayList<Long> toRet = new ArrayList<>();
		iterator.forEachRemaining(costCentreEntity -> {
			toRet.add(costCentreEntity.getId());
		});
		return toRet;
	}

}
