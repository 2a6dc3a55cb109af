/*
 * Lists the history entries of one account, one page at a time. process converts the request into
 * an AccountHistoryDO and passes an empty PageableInfo to findAllAccountsHistory. That method
 * builds a Pageable with an optional sort and calls search, which joins the client filter with a
 * restriction on the account id into a QueryDSL predicate. It then copies the page number, size
 * and counts from the returned Page into the PageableInfo and maps each entity to a domain object.
 * Unlike the buyer and seller lookups, an empty result is returned as an empty list, not an error.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.AccountHistoryDO;
import com.renvazo.accounts.model.entity.AccountHistoryEntity;
import com.renvazo.accounts.model.exchange.AccountHistory;
import com.renvazo.accounts.model.exchange.request.AccountHistoryRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountHistoriesAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.AccountHistoryRepository;
import com.renvazo.accounts.service.FindAllAccountHistoryService;
import com.renvazo.accounts.util.QueryDslUtil;
import com.renvazo.accounts.util.SortUtil;
import com.renvazo.accounts.validators.FindAllAccountHistoryValidator;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class FindAllAccountHistoryServiceImpl implements FindAllAccountHistoryService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAccountHistoryServiceImpl.class);
	@Autowired
	private AccountHistoryRepository accountHistoryRepository;

	@Autowired
	private AccountCommonServices accountCommonServices;
	
	/**
	 * The single validator bean that getValidator exposes.
	 */
	@Autowired
	private FindAllAccountHistoryValidator findAllAccountHistoryValidator;
	
	/**
	 * Returns a new mutable list holding only the injected validator.
	 */
	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>(Arrays.asList(findAllAccountHistoryValidator));
	}

	@Override
	public AccountHistoriesAPIResponse process(AccountHistoryRequestInternal request) {
		AccountHistoryDO accountHistoryDO = request.toDomainObject();
		// Starts empty. findAllAccountsHistory fills page, size and counts from the repository's
		// result.
		PageableInfo pageableInfo = new PageableInfo();
		List<AccountHistoryDO> accountHistorysDO = findAllAccountsHistory(accountHistoryDO, request.getSort(),
				request.getLocale(), pageableInfo);
		ArrayList<AccountHistory> accountHistoryResponseList = null;
		accountHistoryResponseList = new ArrayList<>();
		for (AccountHistoryDO accountHistoryDOtemp : accountHistorysDO) {
			AccountHistory accountHistoryResponse = new AccountHistory()
					.fromDomainObject(accountHistoryDOtemp);
			accountHistoryResponseList.add(accountHistoryResponse);
		}
		// Built even when no entries matched. The list is then empty and the paging fields come
		// from the returned page, or stay at their defaults when the page was null.
		return new AccountHistoriesAPIResponse(accountHistoryResponseList, pageableInfo);
	}

	/**
	 * Searches the history of the given account, narrowed by its filter
	 * 
	 * @param accountHistoryDO
	 * @param sortStr
	 * @param locale
	 * @param pageableInfo takes the paging of the entries found
	 * @return the history entries found
	 */
	private List<AccountHistoryDO> findAllAccountsHistory(AccountHistoryDO accountHistoryDO, String sortStr,
			String locale, PageableInfo pageableInfo) {
		LOGGER.debug("FindAllAccountHistoryServiceImpl.findAllAccountsHistory - Find All AccountHistory has started.");
		ArrayList<AccountHistoryDO> accountHistorysDO = new ArrayList<>();
		Page<AccountHistoryEntity> accountHistoryable = null;
		Sort sort = null;
		Pageable pageable = null;
		// Zero-based page index, as PageRequest expects.
		int page = accountHistoryDO.getPage();

		int size = accountHistoryDO.getSize();
		// A null sort string skips sorting. If buildSort returns null, the request falls back to
		// an unsorted PageRequest.
		if (sortStr != null)
			sort = SortUtil.buildSort(sortStr);
		if (sort != null)
			pageable = PageRequest.of(page, size, sort);
		else
			pageable = PageRequest.of(page, size);
		
		// The field here is accountId on the history entity itself. For account 42 the restriction
		// is accountId = "42", combined with the client filter.
		String restriction = "accountId = \"" + accountHistoryDO.getAccountId() + "\"";

		accountHistoryable = search(accountHistoryDO.getFilter(), restriction, pageable, locale);

		// On a null page, pageableInfo keeps its defaults and an empty list is returned.
		if (accountHistoryable != null) {

			// Converts the zero-based page back to one-based for the response: requesting page 0
			// reports page 1. The size is read from the returned page.
			page = accountHistoryable.getNumber() + 1;
			size = accountHistoryable.getSize();
			pageableInfo.setPage(page);
			pageableInfo.setSize(size);
			// Count is the rows on this page and total count the rows across all pages. For 25
			// matches with size 10, page 2 gives 5 and 25.
			pageableInfo.setCount(accountHistoryable.getNumberOfElements());
			pageableInfo.setTotalCount(accountHistoryable.getTotalElements());
			ArrayList<AccountHistoryEntity> accountHistorysEntity = getListFromIterator(
					accountHistoryable.iterator());
			accountHistorysDO = new ArrayList<>();
			for (AccountHistoryEntity accountHistory : accountHistorysEntity) {
				AccountHistoryDO accountHistoryDOtemp = new AccountHistoryDO();
				accountHistorysDO.add((accountHistoryDOtemp.fromEntity(accountHistory)));
			}
		}

		LOGGER.debug("FindAllAccountHistoryServiceImpl.findAllAccountsHistory - Find All AccountHistory has finished.");
		return accountHistorysDO;
	}

	/**
	 * Drains the iterator's remaining entities into a new list for the mapping loop.
	 */
	private static ArrayList<AccountHistoryEntity> getListFromIterator(
			Iterator<AccountHistoryEntity> accountHistoryable) {
		ArrayList<AccountHistoryEntity> accountHistorys = new ArrayList<>();
		accountHistoryable.forEachRemaining(accountHistorys::add);
		return accountHistorys;
	}
	
	/**
	 * Builds the predicate from the filter string and the restriction, then runs one paged query.
	 */
	public Page<AccountHistoryEntity> search(String filters, String restriction, Pageable pageable, String locale) {
		try {
			return accountHistoryRepository.findAll(
					QueryDslUtil.getPredicate(AccountHistoryEntity.class, filters, restriction), pageable);
		} catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACLOD202", CollectionResponseCode.getMessage(
					accountCommonServices.getMessageSource(), "ACLOD202", locale));
		}
	}
}
