/*
 * Lists the sellers of one account, one page at a time. process converts the request into an
 * AccountSellerDO and creates a PageableInfo with a one-based page. findAll first checks that the
 * account exists, throwing ValidateException ACAC0000002 if it does not. It then fetches a page of
 * seller rows by account id with an optional sort and records the counts in the shared
 * PageableInfo. process maps the rows to Seller objects, or throws ACASGET0003 when the page is
 * empty. No validators are registered for this lookup.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountSellerResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.AccountSellerDO;
import com.renvazo.accounts.model.entity.AccountSellerEntity;
import com.renvazo.accounts.model.exchange.Seller;
import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountSellersAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.AccountSellerRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.service.FindAllAccountSellerService;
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
public class FindAllAccountSellerServiceImpl implements FindAllAccountSellerService {
	@Autowired
	private AccountSellerRepository accountSellerRepository;

	@Autowired
	private AccountsRepository accountsRepository;

	@Autowired
	private MessageSource messageSource;

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAccountSellerServiceImpl.class);

	@Override
	public AccountSellersAPIResponse process(AccountSellerRequestInternal request) {
		AccountSellerDO accountSellerDO = request.toDomainObject();
		// The response page is the request page plus one: page 0 is reported as 1. The counts
		// start at 0 until findAll sets them.
		PageableInfo pageableInfo = new PageableInfo(accountSellerDO.getPage() + 1, accountSellerDO.getSize(), 0, 0);
		List<AccountSellerDO> accountSellerDOResponse = findAll(accountSellerDO, request.getLocale(), request.getSort(),
				pageableInfo);
		// An existing account with no sellers on this page throws here. That includes asking for
		// page 4 when only 2 pages exist.
		if (!accountSellerDOResponse.isEmpty()) {
			ArrayList<Seller> sellerResponseList = null;
			sellerResponseList = new ArrayList<>();
			for (AccountSellerDO accountSellerDOtemp : accountSellerDOResponse) {
				Seller sellerResponse = new Seller().fromDomainObject(accountSellerDOtemp);
				sellerResponseList.add(sellerResponse);
			}
			return new AccountSellersAPIResponse(sellerResponseList, pageableInfo);
		} else {
			throw new ValidateException("ACASGET0003",
					AccountSellerResponseCode.getMessage(messageSource, "ACASGET0003", request.getLocale()));
		}
	}

	/**
	 * Returns a new empty list, so no validator runs before process.
	 */
	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>();
	}
	/**
	 * Finds the sellers of the given account
	 * 
	 * @param accountSellerDO
	 * @param locale
	 * @param sortStr
	 * @param pageableInfo takes the count and the total count
	 * @return the sellers found
	 */
	private List<AccountSellerDO> findAll(AccountSellerDO accountSellerDO, String locale, String sortStr,
			PageableInfo pageableInfo) {

		LOGGER.debug("FindAllAccountSellerServiceImpl.findAll - Find All Account Seller has started.");
		// Checked before the query, so a missing account gives ACAC0000002 instead of the
		// empty-result code ACASGET0003. The message comes from PropertiesResponseCode.
		if (!accountsRepository.existsById(accountSellerDO.getAccountId())) {
			throw new ValidateException("ACAC0000002",PropertiesResponseCode.getMessage(messageSource, "ACAC0000002", locale));
		}

		Sort sort = null;
		Pageable pageable = null;
		int page = accountSellerDO.getPage();
		int size = accountSellerDO.getSize();
		// A null sort string skips sorting. If buildSort returns null, the query runs unsorted.
		if (sortStr != null)
			sort = SortUtil.buildSort(sortStr);
		if (sort != null)
			pageable = PageRequest.of(page, size, sort);
		else
			pageable = PageRequest.of(page, size);

		// This repository method takes the Pageable first and the account id second.
		Page<AccountSellerEntity> accountSeller = accountSellerRepository.findAllByAccountId(pageable,
				accountSellerDO.getAccountId());
		ArrayList<AccountSellerDO> accountSellersDO = new ArrayList<>();
		// If the page is null, the counts stay 0 and the empty list makes process throw
		// ACASGET0003.
		if (accountSeller != null) {
			// Total count spans all pages and count only this page. For 12 sellers with size 5,
			// page 2 gives 12 and 2.
			pageableInfo.setTotalCount(accountSeller.getTotalElements());
			pageableInfo.setCount(accountSeller.getNumberOfElements());
			ArrayList<AccountSellerEntity> accountSellerEntity = getListFromIterator(accountSeller.iterator());

			for (AccountSellerEntity seller : accountSellerEntity) {
				AccountSellerDO accountSellerDOtemp = new AccountSellerDO();
				accountSellersDO.add(accountSellerDOtemp.fromEntity(seller));
			}

		}
		LOGGER.debug("FindAllAccountSellerServiceImpl.findAll - Find All Account Seller has finished.");

		return accountSellersDO;

	}

	/**
	 * Drains the iterator's remaining entities into a new list for the mapping loop in findAll.
	 */
	private static ArrayList<AccountSellerEntity> getListFromIterator(
			Iterator<AccountSellerEntity> accountSellerEntity) {
		ArrayList<AccountSellerEntity> accountSeller = new ArrayList<>();
		accountSellerEntity.forEachRemaining(accountSeller::add);
		return accountSeller;
	}
}
