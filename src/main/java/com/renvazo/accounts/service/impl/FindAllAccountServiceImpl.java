/*
 * Serves a paged, sorted and filtered listing of accounts. process turns the request into an
 * AccountsDO, and findAll builds a Spring Pageable and a QueryDSL predicate from the filter and a
 * restriction string. search runs that predicate through the repository, and each row comes back
 * as an Accounts response carrying its account type name. findAll fills in the PageableInfo that
 * process creates, and that same object goes into the response. A missing or empty result is
 * reported as a ValidateException, not as an empty list.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountsAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.service.FindAllAccountService;
import com.renvazo.accounts.util.QueryDslUtil;
import com.renvazo.accounts.util.SortUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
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
public class FindAllAccountServiceImpl implements FindAllAccountService {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAccountServiceImpl.class);
	
	@Autowired
    private AccountsRepository accountRepository;
	
	@Autowired
	private AccountTypesRepository accountTypesRepository;
	
	@Autowired
    private AccountCommonServices accountCommonService;
	
	@Autowired
    private AuthTokenHandler authTokenHandler;

	
	@Override
	public AccountsAPIResponse process(AccountRequestInternal request) {
		// The raw sort string is kept here and is only parsed in findAll.
		String sortStr=request.getSort();
		AccountsAPIResponse accountsAPIResponse = new AccountsAPIResponse();
		AccountsDO accountDO = request.toDomainObject();
    	// The collection id is set on the domain object after conversion, so the AccountsDO that
    	// findAll and validateFilter receive carries it.
    	accountDO.setCollectionId(request.getCollectionId());
        // The reported page is one-based while the domain object keeps the zero-based index for
        // PageRequest, so a request for page 0 with size 20 shows page 1. count and totalCount
        // start at 0 and are overwritten by findAll.
        PageableInfo pageableInfo = new PageableInfo(accountDO.getPage()+1, accountDO.getSize(), 0, 0);
        List<AccountsDO> accountsDO = findAll(accountDO,sortStr, pageableInfo);
        ArrayList<Accounts> accountResponseList = null;
        if (accountsDO != null && !accountsDO.isEmpty()) {
        	accountResponseList = new ArrayList<Accounts>();
        	for (AccountsDO accountDOtemp : accountsDO) {
        		Accounts accountResponse = new Accounts().fromDomainObject(accountDOtemp);
        		// Each row needs one type lookup, so a page of 20 accounts costs 20 extra
        		// repository calls. When no type is found, accountType stays unset and the row is
        		// still returned.
        		AccountTypesEntity accountTypeName = accountTypesRepository.findNameById(accountResponse.getTypeId());
        		if(accountTypeName!=null) {
        			accountResponse.setAccountType(accountTypeName.getName());
        		}
        		accountResponseList.add(accountResponse);
	        }
           accountsAPIResponse.setAccounts(accountResponseList);
           accountsAPIResponse.setPageableInfo(pageableInfo);
        } else {
        	// A null result (search returned null) and an empty page both end here, so a caller
        	// never receives an empty accounts list. The message is localized with the request
        	// locale.
        	throw new ValidateException("ACACGET0003",
                    AccountResponseCode.getMessage(accountCommonService.getMessageSource(), 
                    		"ACACGET0003", request.getLocale()));
        }
        return accountsAPIResponse;
	}
	
    /**
     * Passes the FindAllAccountValidator class name, the context and this service's class name to
     * the shared service validator, which adds the matching components to a fresh list.
     */
    public List<ValidatorComponent> getValidator() {
        final String validators = "com.renvazo.accounts.validators.FindAllAccountValidator";
        final List<ValidatorComponent> validatorComponents = new ArrayList<>();
        accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
                validators, validatorComponents, this.getClass().getName());
        return validatorComponents;
    }
	
	private List<AccountsDO> findAll(AccountsDO accountDO,String sortStr, PageableInfo pageableInfo) {
		LOGGER.debug("FindAllAccountServiceImpl.findAll - Find All Account has started.");
        ArrayList<AccountsDO> accountsDO = null;
        Page<AccountsEntity> accountable = null;
        Sort sort = null;
        Pageable pageable = null;
        // page is zero-based. PageRequest.of throws IllegalArgumentException for a negative page
        // or a size below 1, and this happens before any query runs or any exception mapping
        // applies.
        int page = accountDO.getPage();
        int size = accountDO.getSize();
        // A null sort string gives an unsorted request. A null from SortUtil falls through to the
        // same unsorted branch.
        if (sortStr != null ) {
        	sort = SortUtil.buildSort(sortStr);
        }
       	if (sort != null ) {
            pageable = PageRequest.of(page, size, sort);
        } else {
            pageable = PageRequest.of(page, size);
        }
    	// The filter is normalized first because validateFilter reads accountDO, so the
    	// restriction is computed against the normalized filter.
    	accountDO.setFilter(QueryDslUtil.checkIfSpecificationFormat(accountDO.getFilter()));
    	String restriction = QueryDslUtil.validateFilter(accountDO, authTokenHandler, accountCommonService);
        accountable = search(accountDO.getFilter(),restriction,pageable,accountDO.getLocale());
        if (accountable != null ) {
        	// totalCount covers all pages while count covers only the rows on this page. For
        	// example, 45 matches with size 20 at page index 2 give totalCount 45 and count 5.
        	pageableInfo.setTotalCount(accountable.getTotalElements());
        	pageableInfo.setCount(accountable.getNumberOfElements());
        	ArrayList<AccountsEntity> accountsEntity = getListFromIterator(accountable.iterator());
        	accountsDO = new ArrayList<AccountsDO>();
        	for (AccountsEntity account : accountsEntity) {
        		AccountsDO accountDOtemp = new AccountsDO();
	        	accountsDO.add(accountDOtemp.fromEntity(account, Constants.FINDALL_ACCOUNTS));
	        }
        }
        LOGGER.debug("FindAllAccountServiceImpl.findAll - Find All Account has finished.");
        return accountsDO;
	}
	
	/**
	 * Copies whatever the iterator still holds into a new list; an exhausted iterator gives an
	 * empty list.
	 */
	private static ArrayList<AccountsEntity> getListFromIterator(Iterator<AccountsEntity> accountable) {
        ArrayList<AccountsEntity> accounts = new ArrayList<AccountsEntity>();
        accountable.forEachRemaining(accounts::add);
        return accounts;
    }

	 public  Page<AccountsEntity> search(String filters,String restriction,Pageable pageable,String locale){
        try {
            // Any runtime failure while building the predicate or running the query, such as a
            // filter that cannot be parsed, is logged and replaced by a ValidateException with
            // code ACLOD202 and a localized message.
            return accountRepository.findAll(QueryDslUtil.getPredicate(AccountsEntity.class, filters, restriction), pageable);
        } catch (RuntimeException e) {
            LOGGER.error("CollectionResponseCode.getMessage", e);
            throw new ValidateException("ACLOD202",
                    CollectionResponseCode.getMessage(accountCommonService.getMessageSource(), "ACLOD202", locale));
        }
    }
}
