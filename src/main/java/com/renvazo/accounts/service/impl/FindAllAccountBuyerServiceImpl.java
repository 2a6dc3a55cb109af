/*
 * Lists the buyers linked to one account, one page at a time, and returns them as an API response.
 * process turns the request into an AccountBuyerDO and creates a PageableInfo. findAll builds a
 * Spring Pageable from the zero-based page, the size and an optional sort. It then calls search,
 * which joins the client filter with a fixed restriction on the account id into a QueryDSL
 * predicate. findAll writes the page counts into the shared PageableInfo and maps each entity to a
 * domain object. process maps those to exchange objects, or throws ValidateException ACABGET0003
 * when nothing was found.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.AccountBuyerDO;
import com.renvazo.accounts.model.entity.AccountBuyerEntity;
import com.renvazo.accounts.model.exchange.AccountBuyer;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountBuyersAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.AccountBuyerRepository;
import com.renvazo.accounts.service.FindAllAccountBuyerService;
import com.renvazo.accounts.util.QueryDslUtil;
import com.renvazo.accounts.util.SortUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class FindAllAccountBuyerServiceImpl implements FindAllAccountBuyerService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAccountBuyerServiceImpl.class);

	/**
	 * Repository queried with a QueryDSL predicate plus a Pageable in search.
	 */
	@Autowired
	private AccountBuyerRepository accountAccountBuyerRepository;

	@Autowired
	private MessageSource messageSource;

	/**
	 * Supplies the validator loader, its context and the message source that search uses for error
	 * text.
	 */
	@Autowired
	private AccountCommonServices accountCommonServices;

	/**
	 * Hands the FindAccountBuyerValidator class name, the context and this class name to the
	 * shared validator loader. The returned list holds whatever that call adds to it.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAccountBuyerValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonServices.getAccountServiceValidator().addServiceValidators(accountCommonServices.getContext(),
				validators, validatorComponents,
				this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public AccountBuyersAPIResponse process(AccountBuyerRequestInternal request) {

		// The domain object carries the page, size, filter, account id and locale that findAll
		// reads.
		AccountBuyerDO accountAccountBuyerDO = request.toDomainObject();
		String sortStr = request.getSort();
		// The request page is zero-based, but the response page is one-based: page 0 is reported
		// as 1. Count and total count start at 0 and findAll overwrites them when the repository
		// returns a page.
		PageableInfo pageableInfo = new PageableInfo(accountAccountBuyerDO.getPage() + 1,
				accountAccountBuyerDO.getSize(), 0, 0);
		List<AccountBuyerDO> accountAccountBuyerDOResponse = findAll(accountAccountBuyerDO, sortStr, pageableInfo);
		// An empty result is an error here. That includes a page index past the last page, such as
		// page 5 when only 3 pages exist.
		if (!accountAccountBuyerDOResponse.isEmpty()) {
			ArrayList<AccountBuyer> accountBuyerResponseList = null;
			accountBuyerResponseList = new ArrayList<>();
			for (AccountBuyerDO accountBuyerDOtemp : accountAccountBuyerDOResponse) {
				AccountBuyer accountBuyerResponse = new AccountBuyer().fromDomainObject(accountBuyerDOtemp);
				accountBuyerResponseList.add(accountBuyerResponse);
			}
			return new AccountBuyersAPIResponse(accountBuyerResponseList, pageableInfo);
		} else {
			// The message text is resolved for the request's locale.
			throw new ValidateException("ACABGET0003",
					AccountBuyerResponseCode.getMessage(messageSource, "ACABGET0003", request.getLocale()));
		}

	}
	/**
	 * Searches the buyers of the given account, narrowed by its filter
	 * 
	 * @param accountAccountBuyerDO
	 * @param sortStr
	 * @param pageableInfo takes the count and the total count
	 * @return the buyers found
	 */

	private List<AccountBuyerDO> findAll(AccountBuyerDO accountAccountBuyerDO, String sortStr,
			PageableInfo pageableInfo) {

		LOGGER.debug("FindAllAccountBuyerServiceImpl.findAll - Find All Account  Buyer has started.");

		int page = accountAccountBuyerDO.getPage();

		int size = accountAccountBuyerDO.getSize();
		Sort sort = null;
		Pageable pageable = null;
		// A null sort string skips sorting. If buildSort returns null, the request falls back to
		// an unsorted PageRequest.
		if (sortStr != null)
			sort = SortUtil.buildSort(sortStr);
		// PageRequest offsets by page times size: page 2 with size 10 starts at row 20.
		if (sort != null)
			pageable = PageRequest.of(page, size, sort);
		else
			pageable = PageRequest.of(page, size);

		// Restricts every search to the requested account. For account id 42 the string is
		// account.id = "42", and QueryDslUtil combines it with the client filter.
		String restriction = "account.id = \"" + accountAccountBuyerDO.getAccountId() + "\"";

		Page<AccountBuyerEntity> accountAccountBuyer = search(accountAccountBuyerDO.getFilter(), restriction, pageable,
				accountAccountBuyerDO.getLocale());
		ArrayList<AccountBuyerDO> accountAccountBuyersDO = new ArrayList<>();

		// With a null page, pageableInfo keeps its zero counts and the empty list makes process
		// throw ACABGET0003.
		if (accountAccountBuyer != null) {
			// Count is the number of rows on this page and total count is the number across all
			// pages. For 25 matches with size 10, page 2 gives count 5 and total 25.
			pageableInfo.setCount(accountAccountBuyer.getNumberOfElements());
			pageableInfo.setTotalCount(accountAccountBuyer.getTotalElements());
			ArrayList<AccountBuyerEntity> accountAccountBuyerEntity = getListFromIterator(
					accountAccountBuyer.iterator());

			for (AccountBuyerEntity accountBuyer : accountAccountBuyerEntity) {
				AccountBuyerDO accountAccountBuyerDOtemp = new AccountBuyerDO();
				accountAccountBuyersDO.add(accountAccountBuyerDOtemp.fromEntity(accountBuyer));
			}

		}
		LOGGER.debug("FindAllAccountBuyerServiceImpl.findAll - Find All Account  Buyer has finished.");
		return accountAccountBuyersDO;

	}

	/**
	 * Drains whatever the iterator has left into a new list, so the loop in findAll can run over a
	 * plain ArrayList.
	 */
	private static ArrayList<AccountBuyerEntity> getListFromIterator(
			Iterator<AccountBuyerEntity> accountAccountBuyerEntity) {
		ArrayList<AccountBuyerEntity> accountAccountBuyer = new ArrayList<>();
		accountAccountBuyerEntity.forEachRemaining(accountAccountBuyer::add);
		return accountAccountBuyer;
	}

	/**
	 * Builds the predicate from the filter string and the restriction, then runs one paged query.
	 */
	public Page<AccountBuyerEntity> search(String filters, String restriction, Pageable pageable, String locale) {
		try {
			return accountAccountBuyerRepository
					.findAll(QueryDslUtil.getPredicate(AccountBuyerEntity.class, filters, restriction), pageable);
		} catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACLOD202", CollectionResponseCode.getMessage(
					accountCommonServices.getMessageSource(), "ACLOD202", locale));
		}

	}
}
