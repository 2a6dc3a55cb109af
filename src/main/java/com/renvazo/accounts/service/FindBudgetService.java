/*
 * Binds EcommService to BudgetRequestInternal as input and BudgetAPIResponse as output for a
 * single budget.
 */
package com.renvazo.accounts.service;

import com.renvazo.accounts.model.exchange.request.BudgetRequestInternal;
import com.renvazo.accounts.model.exchange.response.BudgetAPIResponse;
import com.renvazo.core.EcommService;

public interface FindBudgetService extends EcommService<BudgetRequestInternal, BudgetAPIResponse>{

}
