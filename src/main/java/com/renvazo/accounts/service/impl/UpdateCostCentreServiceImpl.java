/*
 * Updates a cost centre's name, status and budgets and returns a localized response. process
 * records the caller as updater and calls update. update loads the entity, merges the request
 * through updateCostCentreFromDO, saves it, and points each budget back at the saved cost centre.
 * Budgets go through two stages: validateBudgets checks the resulting set of periods for overlaps
 * and bad values, then updateBudgetsForCostCentre merges them and checks each incoming period
 * against the stored ones it passes. Every failure leaves update as a ValidateException with a
 * message resolved for the request locale.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.BudgetResponseCode;
import com.renvazo.accounts.constant.CostCentreResponseCode;
import com.renvazo.accounts.model.domain.BudgetDO;
import com.renvazo.accounts.model.domain.CostCentreDO;
import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.entity.CostCentreEntity;
import com.renvazo.accounts.model.exchange.CostCentre;
import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.model.exchange.response.CostCentreAPIResponse;
import com.renvazo.accounts.repository.CostCentreRepository;
import com.renvazo.accounts.service.UpdateCostCentreService;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.ContractsUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>UpdateCostCentreServiceImpl class gets request for update costcentre from
 * controller, check for validation of the request .</p>
 */
@Service
public class UpdateCostCentreServiceImpl implements UpdateCostCentreService {

	@Autowired
	private CostCentreRepository costCentreRepository;

	@Autowired
	private MessageSource messageSource;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCostCentreServiceImpl.class);

	@Autowired
	private AccountCommonServices accountCommonService;

	/**
	 * <p>This getValidator provide validator
	 * 
	 * @return new list ValidatorComponent
	 * </p>
	 */
	public List<ValidatorComponent> getValidator() {
		// Same validator lookup as the other update services, using this service's validator class
		// name.
		String validators = "com.renvazo.accounts.validators.UpdateCostCentreValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * <p>This process read the api request subits to update costcentre record . </p>
	 * 
	 * @param costCentreRequestInternal instance
	 * @return CostCentreAPIResponse
	 */
	@Override
	@Transactional
	public CostCentreAPIResponse process(CostCentreRequestInternal costCentreRequestInternal) {
		CostCentre costCenterFromRequest = costCentreRequestInternal.getCostCentre();

		long userId = AccountsUtil.getAdminOrUserId(accountCommonService.getAuthTokenHandler());
		// Only the updater is stamped here; the creator is not touched on update.
		costCenterFromRequest.setUpdatedBy(userId);

		CostCentreDO costCentreDO = update(costCenterFromRequest.toDomainObject());

		CostCentre costCentreResponse = new CostCentre().fromDomainObject(costCentreDO);
		CostCentreAPIResponse costCentreAPIResponse = new CostCentreAPIResponse();
		// Fixed success code, with its message resolved for the request locale.
		costCentreAPIResponse.setResponseCode("ACCCUPD0000");
		costCentreAPIResponse.setResponseMessage(CostCentreResponseCode.getMessage(messageSource,
				"ACCCUPD0000", costCentreRequestInternal.getLocale()));
		costCentreAPIResponse.setCostCentre(costCentreResponse);

		return costCentreAPIResponse;
	}

	/**
	 * <p>This method update the costcentre 
	 * @param costCentreDO instance
	 * @return CostCentreDO
	 * </p>
	 */
	@Transactional
	public CostCentreDO update(CostCentreDO costCentreDO) {
		LOGGER.debug("UpdateCostCentreServiceImpl.update - Update CostCentre has started.");

		CostCentreEntity costCentreEntity = null;
		CostCentreEntity costCentreEntitys;
		try {
			Optional<CostCentreEntity> costCentreFromDb = costCentreRepository.findById(costCentreDO.getId());

			if (!costCentreFromDb.isPresent()) {
				throw new ValidateException("ACCC0000002",
						CostCentreResponseCode.getMessage(messageSource, "ACCC0000002",
								costCentreDO.getLocale()));
			}

			costCentreEntity = costCentreFromDb.get();
			// The updater is copied onto the loaded entity, because the merge step below does not
			// copy it.
			costCentreEntity.setUpdatedBy(costCentreDO.getUpdatedBy());
			costCentreEntitys = updateCostCentreFromDO(costCentreDO, costCentreEntity);
			costCentreEntitys = costCentreRepository.save(costCentreEntitys);

			// After saving, each budget's back-reference is set to the saved cost-centre instance,
			// so the returned object links to the saved state.
			List<BudgetEntity> budgets = costCentreEntitys.getBudgets();
			if (budgets != null && !budgets.isEmpty()) {
				for (BudgetEntity budget : budgets) {
					budget.setCostcentres(costCentreEntitys);
				}
				costCentreEntitys.setBudgets(budgets);
			}
		} catch (ValidateException valExp) {
			// The caught exception is rebuilt with the same code and a message looked up in
			// CostCentreResponseCode. This gives a message to codes thrown without one, such as
			// ACCC100, ACBT105 and ACBT106.
			LOGGER.error("CollectionResponseCode.getMessage", valExp);
			throw new ValidateException(valExp.getErrorCode(), CostCentreResponseCode.getMessage(messageSource,
					valExp.getErrorCode(), costCentreDO.getLocale()));
		} catch (RuntimeException e) {
			// Any other runtime failure is logged and reported as ACCCUPD0003.
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACCCUPD0003",
					CostCentreResponseCode.getMessage(messageSource,
							"ACCCUPD0003", costCentreDO.getLocale()));
		}
		LOGGER.debug("UpdateCostCentreServiceImpl.update - Update CostCentre has finished.");
		return costCentreDO.fromEntity(costCentreEntitys);
	}

	/**
	 * <p>This method update the costcentre entity from the requested DO
	 * 
	 * @param costCentreDO instance
	 * @param costCentreEntity instance
	 * @return CostCentreEntity
	 * </p>
	 */
	@Transactional
	public CostCentreEntity updateCostCentreFromDO(CostCentreDO costCentreDO, CostCentreEntity costCentreEntity) {
		if (costCentreDO.getName() != null) {
			costCentreEntity.setName(costCentreDO.getName());
		}

		// An invalid status is rejected with ACCC100 before anything is set; a null status keeps
		// the stored one.
		if (costCentreDO.getStatus() != null) {

			if (!CostCentreResponseCode.isValidStatus(costCentreDO.getStatus())) {
				throw new ValidateException("ACCC100");
			}

			costCentreEntity.setStatus(costCentreDO.getStatus());
		}

		// The budgets are first validated against the stored ones and merged only after that
		// passes. A null or empty list leaves the budgets unchanged.
		if (costCentreDO.getBudgets() != null && !costCentreDO.getBudgets().isEmpty()) {
			List<BudgetDO> budgets = costCentreDO.getBudgets();
			validateBudgets(costCentreEntity.getBudgets(), budgets, costCentreDO.getLocale());
			updateBudgetsForCostCentre(costCentreEntity, budgets, costCentreDO.getLocale());
		}
		return costCentreEntity;
	}

	/**
	 * <p>This method check for exist budget
	 * 
	 * @param existingBudgetForUpdates
	 * @param oldBudgets
	 * @param locale
	 * @return Map of start date to end date
	 * </p>
	 */
	private Map<Long, Long> validateExistingBudget(List<BudgetDO> existingBudgetForUpdates, List<BudgetEntity> oldBudgets,
			String locale) {
		// Maps each period's start date to its end date. Every stored budget adds its period here,
		// using the requested dates when the request updates that budget.
		Map<Long, Long> timeMap = new HashMap<>();
		for (BudgetEntity budget : oldBudgets) {
			BudgetDO newBudget = null;

			if (!existingBudgetForUpdates.isEmpty()) {
				newBudget = existingBudgetForUpdates.stream().filter(a -> a.getId() == budget.getId()).findFirst()
						.orElse(null);
			}
			// A stored budget that the request does not mention keeps its own period, and that
			// period still takes part in the overlap check.
			if (newBudget == null) {
				validateOverlapDate(timeMap, budget.getStartDate(), budget.getEndDate(), locale);
				continue;
			}

			// Negative values are rejected, while 0 means keep the stored value, as the fallback
			// below shows.
			if (newBudget.getTotalBudget() < 0.0) {
				validateTotalBudget(newBudget.getTotalBudget());
			}

			if (newBudget.getStartDate() < 0) {
				validateStartOrEndDate(newBudget.getStartDate());
			}

			if (newBudget.getEndDate() < 0) {
				validateStartOrEndDate(newBudget.getEndDate());
			}

			// Example: stored 100–200 with requested start 150 and end 0 gives the period 150–200.
			long startDate = newBudget.getStartDate() > 0 ? newBudget.getStartDate() : budget.getStartDate();
			long endDate = newBudget.getEndDate() > 0 ? newBudget.getEndDate() : budget.getEndDate();
			validateOverlapDate(timeMap, startDate, endDate, locale);
		}
		return timeMap;
	}

	/**
	 * <p>This method validate the overlap date
	 * 
	 * @param timeMap instance
	 * @param startDate instance
	 * @param endDate instance
	 * @param locale instance
	 * @return timeMap with the new period added
	 * </p>
	 */
	private Map<Long, Long> validateOverlapDate(Map<Long, Long> timeMap, long startDate, long endDate, String locale) {
		// An existing period overlaps when it ends after the new start and begins before the new
		// end, or when it matches exactly. Example: with 100–200 stored, 200–300 passes (200 > 200
		// is false), but 150–250 fails with ACBT104.
		Map<Long, Long> overlappingDate = timeMap.entrySet().stream()
				.filter(map -> (map.getValue() > startDate && map.getKey() < endDate)
						|| (map.getKey() == startDate && map.getValue() == endDate))
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

		if (overlappingDate.isEmpty()) {
			// The period is recorded first, and then start-after-end is checked through
			// ContractsUtil.
			timeMap.put(startDate, endDate);
			ContractsUtil.checkIfStartDateIsGreaterThanEndDate(startDate, endDate, locale, messageSource);
		} else {
			throw new ValidateException("ACBT104",
					BudgetResponseCode.getMessage(messageSource, "ACBT104", locale));
		}
		return timeMap;
	}

	/**
	 * <p>This method validate the budget
	 * 
	 * @param oldBudgets instance
	 * @param newBudgets instance
	 * @param locale instance
	 * </p>
	 */
	private void validateBudgets(List<BudgetEntity> oldBudgets, List<BudgetDO> newBudgets, String locale) {
		// Budgets with a non-zero id are treated as updates to stored budgets, and those with id 0
		// as new ones.
		List<BudgetDO> existingBudgetForUpdates = newBudgets.stream().filter(a -> a.getId() != 0)
				.collect(Collectors.toList());
		List<BudgetDO> newBudgetForUpdate = newBudgets.stream().filter(a -> a.getId() == 0)
				.collect(Collectors.toList());

		Map<Long, Long> timeMap = validateExistingBudget(existingBudgetForUpdates, oldBudgets, locale);

		// Each new budget must have a non-negative total and positive dates, and it is checked
		// against every period collected so far, including the new budgets before it in the list.
		for (BudgetDO budget : newBudgetForUpdate) {
			validateTotalBudget(budget.getTotalBudget());
			validateStartOrEndDate(budget.getStartDate());
			validateStartOrEndDate(budget.getEndDate());
			validateOverlapDate(timeMap, budget.getStartDate(), budget.getEndDate(), locale);
		}
	}

	/**
	 * <p>This method validate the date is correct or not
	 * 
	 * @param date instance
	 * </p>
	 */
	private void validateStartOrEndDate(long date) {
		// Unlike updates, where 0 means keep the stored value, a date of 0 is rejected here with
		// ACBT106.
		if (date <= 0) {
			throw new ValidateException("ACBT106");
		}
	}

	/**
	 * <p>This method validate the budget is not negative
	 * @param totalBudget instance
	 * </p>
	 */
	private void validateTotalBudget(double totalBudget) {
		if (totalBudget < 0.0) {
			throw new ValidateException("ACBT105");
		}
	}

	/**
	 * <p>This method update the budget for the cost centre
	 * 
	 * @param costCentreEntity instance
	 * @param budgets instance
	 * @param locale instance
	 * </p>
	 */
	@Transactional
	public void updateBudgetsForCostCentre(CostCentreEntity costCentreEntity, List<BudgetDO> budgets, String locale) {
		// With stored budgets present, each incoming budget is merged into its match or appended;
		// otherwise every incoming budget is appended.
		if (costCentreEntity.getBudgets() != null && !costCentreEntity.getBudgets().isEmpty()) {
			for (BudgetDO budget : budgets) {
				if (!checkAndUpdateValue(costCentreEntity.getBudgets(), budget, locale)) {
					costCentreEntity.getBudgets().add(budget.toEntity(costCentreEntity));
				}
			}
		} else {
			costCentreEntity.getBudgets().addAll(
					budgets.stream().map(budget -> budget.toEntity(costCentreEntity)).collect(Collectors.toList()));
		}
	}

	/**
	 * <p>This method check and update the budget value 
	 * 
	 * @param budgetEntity instance
	 * @param budgetsDO instance
	 * @param locale instance
	 * @return boolean
	 * </p>
	 */
	private boolean checkAndUpdateValue(List<BudgetEntity> budgetEntity, BudgetDO budgetsDO, String locale) {

		// The loop stops at the first stored budget with the same id. Every stored budget visited
		// before that match is overlap-checked against the request, and a budget with id 0 is
		// checked against all of them and then appended.
		for (BudgetEntity budget : budgetEntity) {
			if (budgetsDO.getId() > 0 && budget.getId() == budgetsDO.getId()) {
				// A positive total may not fall below the stored one. Example: stored 500 with
				// requested 300 gives ACCC106, while a requested 0 keeps 500.
				if (budgetsDO.getTotalBudget() > 0 && budget.getTotalBudget() > budgetsDO.getTotalBudget()) {
					throw new ValidateException("ACCC106");
				}
				if (budgetsDO.getTotalBudget() > 0) {
					budget.setTotalBudget(budgetsDO.getTotalBudget());
				}
				if (budgetsDO.getStartDate() > 0) {
					budget.setStartDate(budgetsDO.getStartDate());
				}
				if (budgetsDO.getEndDate() > 0) {
					budget.setEndDate(budgetsDO.getEndDate());
				}
				// After the merge, the budget's final start and end dates are checked for order.
				ContractsUtil.checkIfStartDateIsGreaterThanEndDate(budget.getStartDate(), budget.getEndDate(), locale,
						messageSource);
				return true;
			} else {
				checkBudgetOverlapped(budgetsDO, locale, budget);
			}
		}
		return false;
	}

	/**
	 * <p>This method throws when the requested budget period overlaps the given budget
	 * 
	 * @param budgetsDO instance
	 * @param locale instance
	 * @param budget instance
	 * </p>
	 */
	private void checkBudgetOverlapped(BudgetDO budgetsDO, String locale, BudgetEntity budget) {
		// Three overlap cases: the stored period contains the requested start, contains the
		// requested end, or lies strictly inside the request. Example: stored 100–200 and
		// requested 150–300 match the first case, so ACBT104 is thrown.
		if ((budget.getStartDate() <= budgetsDO.getStartDate() && budget.getEndDate() > budgetsDO.getStartDate())
				|| (budget.getStartDate() < budgetsDO.getEndDate() && budget.getEndDate() >= budgetsDO.getEndDate())
				|| (budget.getStartDate() > budgetsDO.getStartDate()
						&& budget.getEndDate() < budgetsDO.getEndDate())) {
			throw new ValidateException("ACBT104",
					AccountResponseCode.getMessage(messageSource, "ACBT104", locale));
		}
	}
}
