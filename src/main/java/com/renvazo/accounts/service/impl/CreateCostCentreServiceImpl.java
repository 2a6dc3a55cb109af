/*
 * Creates a cost centre together with its budgets and returns it in a localized ACCCCRE0000
 * response. process stamps the caller's id as creator and updater and then calls create. create
 * rejects a status that CostCentreResponseCode does not accept with ACCC100, before any save. It
 * then checks every budget against every other budget in the same list for overlapping dates,
 * which throws ACBT104, and saves the cost centre. A runtime failure inside that try is logged and
 * rethrown as ACCCCRE0003.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.CostCentreResponseCode;
import com.renvazo.accounts.model.domain.CostCentreDO;
import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.entity.CostCentreEntity;
import com.renvazo.accounts.model.exchange.CostCentre;
import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.model.exchange.response.CostCentreAPIResponse;
import com.renvazo.accounts.repository.CostCentreRepository;
import com.renvazo.accounts.service.CreateCostCentreService;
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
import org.springframework.transaction.annotation.Transactional;

@Service
public class CreateCostCentreServiceImpl implements CreateCostCentreService {

	@Autowired
	private CostCentreRepository costCentreRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices accountCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateCostCentreServiceImpl.class);

	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.CreateCostCentreValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	@Transactional
	public CostCentreAPIResponse process(CostCentreRequestInternal request) {
		CostCentre costCenterFromRequest = request.getCostCentre();
		long userId = AccountsUtil.getAdminOrUserId(accountCommonService.getAuthTokenHandler());
		costCenterFromRequest.setCreatedBy(userId);
		costCenterFromRequest.setUpdatedBy(userId);

		CostCentreDO costCentreDO = this.create(costCenterFromRequest.toDomainObject());
		CostCentre costCentreResponse = new CostCentre().fromDomainObject(costCentreDO);
		CostCentreAPIResponse costCentreAPIResponse = new CostCentreAPIResponse();
		costCentreAPIResponse.setResponseCode("ACCCCRE0000");
		costCentreAPIResponse.setResponseMessage(
				CostCentreResponseCode.getMessage(messageSource, "ACCCCRE0000", request.getLocale()));
		costCentreAPIResponse.setCostCentre(costCentreResponse);
		return costCentreAPIResponse;
	}

	@Transactional
	public CostCentreDO create(CostCentreDO costCentreDO) {
		LOGGER.debug("CreateCostCentreServiceImpl.create - Create CostCentre has started.");
		CostCentreEntity costCentre = costCentreDO.toEntity();

		// The status is tested before the budgets and the save. An invalid status goes straight to
		// the else branch and nothing is stored.
		if (CostCentreResponseCode.isValidStatus(costCentre.getStatus())) {

			try {
				// Each budget is compared with the full list, so every pair is checked twice and
				// the cost grows with the square of the budget count. A null or empty list skips
				// the check.
				if (costCentre.getBudgets() != null && !costCentre.getBudgets().isEmpty()) {
					for (BudgetEntity budget : costCentre.getBudgets()) {
						checkBudgetOverlapped(budget, costCentre.getBudgets(), costCentreDO.getLocale());
					}
				}
				// The reassignment keeps the entity returned by save, which is what the response
				// is built from.
				costCentre = costCentreRepository.save(costCentre);
				List<BudgetEntity> budgets = costCentre.getBudgets();
				if (budgets != null && !budgets.isEmpty()) {
					costCentre.setBudgets(budgets);
				}
			} catch (RuntimeException e) {
				LOGGER.error("CollectionResponseCode.getMessage", e);
				throw new ValidateException("ACCCCRE0003",
						CostCentreResponseCode.getMessage(messageSource, "ACCCCRE0003", costCentreDO.getLocale()));
			}
			LOGGER.debug("CreateCostCentreServiceImpl.create - Create CostCentre has finished.");
			return costCentreDO.fromEntity(costCentre);
		} else {
			throw new ValidateException("ACCC100",
					CostCentreResponseCode.getMessage(messageSource, "ACCC100", costCentreDO.getLocale()));
		}
	}

	// rejects a budget whose date range overlaps any other budget of the list
	private void checkBudgetOverlapped(BudgetEntity budget, List<BudgetEntity> budgetOverlapList, String locale) {
		// Budgets are compared by reference, so a budget skips only itself, and two distinct
		// budgets with identical dates are still compared. Ranges that merely touch pass. A budget
		// 10–20 against another 20–30 fails all three tests, since 20 > 20, 20 >= 30 and 10 > 20
		// are all false. A budget 12–18 inside 10–20 is caught by the third test, and 10–18
		// against 10–20 by the first.
		for (BudgetEntity budgetOverlap : budgetOverlapList) {
			if (budgetOverlap != budget && ((budget.getStartDate() <= budgetOverlap.getStartDate()
					&& budget.getEndDate() > budgetOverlap.getStartDate())
					|| (budget.getStartDate() < budgetOverlap.getEndDate()
							&& budget.getEndDate() >= budgetOverlap.getEndDate())
							|| (budget.getStartDate() > budgetOverlap.getStartDate()
									&& budget.getEndDate() < budgetOverlap.getEndDate()))) {
				throw new ValidateException("ACBT104",
						AccountResponseCode.getMessage(messageSource, "ACBT104", locale));
			}

		}
	}
}
