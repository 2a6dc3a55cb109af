/*
 * Lists the accounts that a seller's user belongs to. process converts the request's nested seller
 * into an AccountSellerDO. findAll pages through the seller rows for that user id, records the
 * page counts in a shared PageableInfo and collects each row's linked account. It converts each
 * account with AccountsDO.fromEntity in FINDALL_ACCOUNTS mode. process then maps the accounts to
 * exchange objects. When the user has no seller rows, findAll throws ValidateException ACAS0000002
 * instead of returning.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountSellerResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.AccountSellerDO;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.entity.AccountSellerEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountsAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.AccountSellerRepository;
import com.renvazo.accounts.service.FindAllAccountForAccountSellerService;
import com.renvazo.accounts.util.SortUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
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
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public call runs in a read-only transaction, joining one already open or starting a new
 * one. Because of noRollbackFor = Exception.class, an exception of type Exception thrown out of it
 * does not mark the transaction for rollback.
 */
@Service
@Transactional(propagation = Propagation.REQUIRED, readOnly = true, noRollbackFor = Exception.class)
public class FindAllAccountForTheSellerServiceImpl implements FindAllAccountForAccountSellerService {
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAccountForTheSellerServiceImpl.class);

	@Autowired
	private AccountSellerRepository accountSellerRepository;

	@Autowired
	private AccountCommonServices accountCommonServices;

	@Autowired
	private MessageSource messageSource;
	
	/**
	 * Hands the FindAccountSellerValidator class name, the context and this class name to the
	 * shared validator loader, and returns the list that call fills.
	 */
	public List<ValidatorComponent> getValidator() {
		String accountValidators = "com.renvazo.accounts.validators.FindAccountSellerValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonServices.getAccountServiceValidator().addServiceValidators(accountCommonServices.getContext(),
				accountValidators, validatorComponents,
				this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public AccountsAPIResponse process(AccountSellerRequestInternal request) {
		AccountSellerDO accountSellerDO = request.getAccountSeller().toDomainObject();
		// Page and size are copied from the request unchanged into the response. findAll does not
		// use them to build its query.
		PageableInfo pageableInfo = new PageableInfo(request.getPage(), request.getSize(), 0, 0);
		// Never returns an empty list: findAll throws when the user has no seller rows, so the
		// loop below maps at least one account.
		List<AccountsDO> accountsDOResponse = findAll(accountSellerDO, request.getLocale(), pageableInfo);

		AccountsAPIResponse accountsAPIResponse = new AccountsAPIResponse();
		ArrayList<Accounts> accountResponseList = null;
		accountResponseList = new ArrayList<>();
		for (AccountsDO accountsDOtemp : accountsDOResponse) {
			Accounts accountsResponse = new Accounts().fromDomainObject(accountsDOtemp);
			accountResponseList.add(accountsResponse);
		}
		accountsAPIResponse.setAccounts(accountResponseList);
		accountsAPIResponse.setPageableInfo(pageableInfo);
		return accountsAPIResponse;
	}

	/**
	 * Finds the accounts the seller's user belongs to
	 * 
	 * @param accountSellerDO
	 * @param locale
	 * @param pageableInfo takes the count and the total count
	 * @return the accounts found
	 */
	private List<AccountsDO> findAll(AccountSellerDO accountSellerDO, String locale, PageableInfo pageableInfo) {
		LOGGER.debug("FindAllAccountForTheSellerServiceImpl.findAll - Find All Account For Seller has started.");

		// The query always asks for the first page of Constants.DEFAULT_SIZE rows, sorted by id
		// ascending, whatever page the request named.
		Sort sort = SortUtil.buildSort("id,ASC");
		Pageable pageable = PageRequest.of(0, Constants.DEFAULT_SIZE, sort);
		// Looks up the seller rows by the seller's user id. Each returned entity carries its
		// account, which is read below.
		Page<AccountSellerEntity> accountSellerEntity = accountSellerRepository
				.findAccountIdByUserId(accountSellerDO.getUserId(), pageable);
		// The total count covers all matching rows. The count covers only the rows on this first
		// page.
		pageableInfo.setTotalCount(accountSellerEntity.getTotalElements());
		pageableInfo.setCount(accountSellerEntity.getNumberOfElements());

		if (accountHasItem(accountSellerEntity)) {
			List<AccountsEntity> accountsEntity = new ArrayList<>();
			// Page is Iterable, so the entities can be walked directly, in the id order set above.
			for (AccountSellerEntity sellerEntity : accountSellerEntity) {
				accountsEntity.add(sellerEntity.getAccount());
			}

			List<AccountsDO> accountsDO = new ArrayList<>();
			for (AccountsEntity accounts : accountsEntity) {
				AccountsDO accountsDOtemp = new AccountsDO();
				// Constants.FINDALL_ACCOUNTS is passed on to fromEntity with each linked account.
				accountsDO.add(accountsDOtemp.fromEntity(accounts, Constants.FINDALL_ACCOUNTS));
			}
			LOGGER.debug("FindAllAccountForTheSellerServiceImpl.findAll - Find All Account For Seller has finished.");
			return accountsDO;
		} else {
			// Reached when the page has no rows. The message is resolved with the caller's locale.
			throw new ValidateException("ACAS0000002",
					AccountSellerResponseCode.getMessage(messageSource, "ACAS0000002", locale));

		}
	}
	/**
	 * True only when the iterable is non-null and a fresh iterator has at least one element. The
	 * iterator is requested twice, once for the null check and once for hasNext.
	 */
	private static boolean accountHasItem(Iterable<AccountSellerEntity> accountable) {
		return accountable != null && accountable.iterator() != null && accountable.iterator().hasNext();
	}
}
