/*
 * Fetches one cost centre by id within the requesting account and returns it with success code
 * ACCCGET0000. process converts the request to a domain object, and findById loads the entity and
 * builds a new domain object from it. process then maps that object to the exchange model and adds
 * the localized message. A cost centre not matching both id and account raises ValidateException
 * ACCC0000002. process is transactional and calls findById directly, so the budgets reached
 * through the loaded entity are read within the transaction that loaded it.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CostCentreResponseCode;
import com.renvazo.accounts.model.domain.CostCentreDO;
import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.entity.CostCentreEntity;
import com.renvazo.accounts.model.exchange.CostCentre;
import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.model.exchange.response.CostCentreAPIResponse;
import com.renvazo.accounts.repository.CostCentreRepository;
import com.renvazo.accounts.service.FindCostCentreService;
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

@Service
public class FindCostCentreServiceimpl implements FindCostCentreService {

	private final static Logger LOGGER = LoggerFactory.getLogger(FindCostCentreServiceimpl.class);

	@Autowired
	private CostCentreRepository costCentreRepository;

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private AccountCommonServices accountsCommonService;

	/**
	 * Adds the validators named by this class-name string through the shared account service
	 * validator, keyed by this class's name. It returns whatever that helper placed in the list.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.DeleteCostCentreValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountsCommonService.getAccountServiceValidator().addServiceValidators(accountsCommonService.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	@Transactional
	public CostCentreAPIResponse process(CostCentreRequestInternal request) {
		CostCentreDO costCentreDO = findById(request.toDomainObject());
		CostCentre costCentreResponse = new CostCentre().fromDomainObject(costCentreDO);
		CostCentreAPIResponse costCentreAPIResponse = new CostCentreAPIResponse();
		costCentreAPIResponse.setCostCentre(costCentreResponse);
		costCentreAPIResponse.setResponseCode("ACCCGET0000");
		costCentreAPIResponse.setResponseMessage(CostCentreResponseCode.getMessage(messageSource, "ACCCGET0000", request.getLocale()));
		return costCentreAPIResponse;
	}

	@Transactional
	public CostCentreDO findById(CostCentreDO costCentreDO) {
		LOGGER.debug("FindCostCentreServiceimpl.findById - Find CostCentre has started.");
		final long id = costCentreDO.getId();
		final Optional<CostCentreEntity> costCentre = costCentreRepository.findByIdAndAccountId(id, costCentreDO.getAccountId());
		if (!costCentre.isPresent()) {
			// The error message uses the locale carried on the domain object, not one passed
			// separately.
			throw new ValidateException("ACCC0000002", CostCentreResponseCode.getMessage(messageSource, "ACCC0000002", costCentreDO.getLocale()));
		}
		final CostCentreEntity costCentreEntity = costCentre.get();
		final List<BudgetEntity> budgets = costCentreEntity.getBudgets();
		if (budgets != null && !budgets.isEmpty()) {
			costCentreEntity.setBudgets(budgets);
		}
		// fromEntity reads from the entity while the transaction is still open, including any
		// budgets it holds.
		costCentreDO = new CostCentreDO().fromEntity(costCentreEntity);
		LOGGER.debug("FindCostCentreServiceimpl.findById - Find CostCentre has finished.");
		return costCentreDO;
	}
}
