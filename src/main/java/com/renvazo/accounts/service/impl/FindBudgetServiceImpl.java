/*
 * Fetches a single budget by its id within a cost centre and returns it together with a success
 * code and a localised message. process turns the request's budget into a domain object. findById
 * loads the entity matching both the budget id and the cost-centre id and throws ACBT0000002 when
 * there is none. The result is mapped to the response type. The success message for ACBTGET0000 is
 * resolved through CollectionResponseCode, while the not-found message uses BudgetResponseCode.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.BudgetResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.BudgetDO;
import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.exchange.Budgets;
import com.renvazo.accounts.model.exchange.request.BudgetRequestInternal;
import com.renvazo.accounts.model.exchange.response.BudgetAPIResponse;
import com.renvazo.accounts.repository.BudgetRepository;
import com.renvazo.accounts.service.FindBudgetService;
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
public class FindBudgetServiceImpl implements FindBudgetService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindBudgetServiceImpl.class);

	@Autowired
	private BudgetRepository budgetRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices accountCommonServices;

	@Override
	public BudgetAPIResponse process(BudgetRequestInternal request) {
		// request.getBudget() is dereferenced directly, so a request without a budget fails with
		// NullPointerException before any lookup runs.
		BudgetDO budgetsDO = findById(request.getBudget().toDomainObject(), request.getLocale());
		Budgets budgetResponse = new Budgets().fromDomainObject(budgetsDO);
		BudgetAPIResponse budgetAPIResponse = new BudgetAPIResponse();
		budgetAPIResponse.setBudgets(budgetResponse);
		// The success code and message are set only after findById has returned, because a missing
		// budget exits through the exception instead.
		budgetAPIResponse.setResponseCode("ACBTGET0000");
		budgetAPIResponse.setResponseMessage(
				CollectionResponseCode.getMessage(messageSource, "ACBTGET0000", request.getLocale()));

		return budgetAPIResponse;
	}

	/**
	 * The validator class name in the string, the context and this class's name are passed to
	 * addServiceValidators along with the list to be filled.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.DeleteBudgetValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonServices.getAccountServiceValidator().addServiceValidators(accountCommonServices.getContext(),
				validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	private BudgetDO findById(BudgetDO budgetsDO, String locale) {
		LOGGER.debug("FindBudgetServiceImpl.findById - Find Budget has started.");
		// Both ids must match, so a budget id that exists under a different cost centre is treated
		// as not found.
		BudgetEntity budget = budgetRepository.findByIdAndCostcentresId(budgetsDO.getId(),
				budgetsDO.getCostCentreId());
		if (budget == null) {
			throw new ValidateException("ACBT0000002",
					BudgetResponseCode.getMessage(messageSource, "ACBT0000002", locale));
		}
		// A new BudgetDO is built from the entity. The object passed in is not modified, and only
		// its two ids were used.
		budgetsDO = new BudgetDO().fromEntity(budget);
		LOGGER.debug("FindBudgetServiceImpl.findById - Find Budget has finished.");
		return budgetsDO;
	}

}
