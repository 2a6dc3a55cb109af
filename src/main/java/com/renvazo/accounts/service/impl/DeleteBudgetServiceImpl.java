/*
 * Removes a budget by taking it out of its cost centre's budget list and saving the cost centre,
 * rather than deleting through BudgetRepository. process is transactional, so the lookups, the
 * list change and the save share one transaction. A thrown ValidateException is unchecked, so it
 * rolls that transaction back. getValidator loads the DeleteBudgetValidator components through
 * AccountCommonServices.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.BudgetResponseCode;
import com.renvazo.accounts.model.domain.BudgetDO;
import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.entity.CostCentreEntity;
import com.renvazo.accounts.model.exchange.request.BudgetRequestInternal;
import com.renvazo.accounts.model.exchange.response.BudgetAPIResponse;
import com.renvazo.accounts.repository.BudgetRepository;
import com.renvazo.accounts.repository.CostCentreRepository;
import com.renvazo.accounts.service.DeleteBudgetService;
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
import org.springframework.transaction.annotation.Transactional;

/**
 * DeleteBudgetServiceImpl perform deleting Budget operation.
 */
@Service
public class DeleteBudgetServiceImpl implements DeleteBudgetService {

	@Autowired
	private BudgetRepository budgetRepository;

	/**
	 * Owns the write path: the cost centre is loaded, edited and saved through this repository.
	 */
	@Autowired
	private CostCentreRepository costCentreRepository;
	
	@Autowired
	private MessageSource messageSource;

	@Autowired
    private AccountCommonServices accountCommonServices;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteBudgetServiceImpl.class);

	@Transactional
	@Override
	public BudgetAPIResponse process(BudgetRequestInternal request) {
		// The budget payload comes from request.getBudget(), and its cost centre id selects the
		// parent to edit.
		this.delete(request.getBudget().toDomainObject(),request.getLocale());
		return new BudgetAPIResponse(
				"ACBTDEL0000",
				BudgetResponseCode.getMessage(messageSource,"ACBTDEL0000",
						request.getLocale()),
				null);
	}

	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.DeleteBudgetValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		accountCommonServices.getAccountServiceValidator().addServiceValidators(
				accountCommonServices.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	/**
	 * Removes the budget from its cost centre's budget list and saves the cost centre.
	 */
	private void delete(BudgetDO budgetsDO,String local) {
		LOGGER.debug("DeleteBudgetServiceImpl.delete - Delete Budget has started.");
		// When no cost centre has this id, nothing is changed or thrown, and process still returns
		// the ACBTDEL0000 response.
		Optional<CostCentreEntity> costCentreOptional = costCentreRepository.findById(budgetsDO.getCostCentreId());
		if(costCentreOptional.isPresent())
		{
			CostCentreEntity costCentreEntity =costCentreOptional.get();
			List<BudgetEntity> budgetsEntities = costCentreEntity.getBudgets(); 
			// A null or empty budget list skips the lookup, and the unchanged cost centre is still
			// saved below.
			if (budgetsEntities!=null && !budgetsEntities.isEmpty()) {
				// Confirms that the budget id belongs to this cost centre; a null result throws
				// ACBT0000002.
				BudgetEntity budgets = budgetRepository.findByIdAndCostcentresId(budgetsDO.getId(),budgetsDO.getCostCentreId());
				if(budgets==null) {
					throw new ValidateException("ACBT0000002", BudgetResponseCode
							.getMessage(messageSource, "ACBT0000002", local));
				}	
				// Drops every entry whose id matches the found budget. For example, budgets with
				// ids 5 and 7 and a request id of 7 leave a list holding only 5.
				budgetsEntities.removeIf(budgetEntity -> budgetEntity.getId() == budgets.getId());
				costCentreEntity.setBudgets(budgetsEntities);
			}
			// Persists the cost centre with its edited list; this is the only write that delete
			// makes.
			costCentreRepository.save(costCentreEntity);
			LOGGER.debug("DeleteBudgetServiceImpl.delete - Delete Budget has finished.");

		}

	}
}
