/*
 * Lists the account types of one collection page by page. process converts the request, and
 * findAllAccountTypes builds the Pageable and a QueryDSL predicate from the user filter plus a
 * fixed collection restriction. search queries the repository, and the entities are mapped to
 * AccountTypes responses. The PageableInfo built in process is filled in by findAllAccountTypes
 * and returned inside the response. When nothing matches, the caller gets a ValidateException
 * instead of an empty page.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.AccountTypesDO;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.exchange.AccountTypes;
import com.renvazo.accounts.model.exchange.request.AccountTypeRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountTypesAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.service.FindAllAccountTypeService;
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
public class FindAllAccountTypeServiceImpl implements FindAllAccountTypeService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAccountTypeServiceImpl.class);
	@Autowired
	private AccountTypesRepository accountTypeRepository;
	
	@Autowired
	private MessageSource messageSource;
	
	@Override
	public AccountTypesAPIResponse process(AccountTypeRequestInternal request) {
		AccountTypesDO accountTypeDO = request.toDomainObject();
		// The reported page is the zero-based index plus one, so index 0 is shown as page 1. The
		// totals start at 0 until findAllAccountTypes sets them.
		PageableInfo pageableInfo = new PageableInfo(accountTypeDO.getPage()+1, accountTypeDO.getSize(), 0, 0);
		List<AccountTypesDO> accountTypeDOs = findAllAccountTypes(accountTypeDO,request.getSort(), pageableInfo);
        ArrayList<AccountTypes> accountTypeResponseList = null;
        if (accountTypeDOs != null && !accountTypeDOs.isEmpty()) {
        	accountTypeResponseList = new ArrayList<AccountTypes>();
        	for (AccountTypesDO accountTypeDOtemp : accountTypeDOs) {
        		AccountTypes accountTypeResponse = new AccountTypes().fromDomainObject(accountTypeDOtemp);
        		accountTypeResponseList.add(accountTypeResponse);
	        }
           // The response is built only when at least one type was found.
           AccountTypesAPIResponse accountTypesAPIResponse = new AccountTypesAPIResponse(accountTypeResponseList, pageableInfo);
           return accountTypesAPIResponse;
        } else {
            // findAllAccountTypes always returns a list, empty when search yields null or no rows,
            // so this branch covers exactly the no-match case.
            throw new ValidateException("ACAT0000002",
                    AccountTypeResponseCode.getMessage(messageSource, "ACAT0000002", request.getLocale()));
        }
	}

	/**
	 * No validators apply; each call returns a new empty list.
	 */
	public List<ValidatorComponent> getValidator() {
		return new ArrayList<ValidatorComponent>();
	}

	public List<AccountTypesDO> findAllAccountTypes(AccountTypesDO accountTypeDO,String sortStr, PageableInfo pageableInfo) {
		LOGGER.debug("FindAllAccountTypeServiceImpl.findAllAccountTypes - Find All Account Types has started.");
        // The list starts empty rather than null, so a null page from search still yields an empty
        // list to process.
        ArrayList<AccountTypesDO> accountTypesDO = new ArrayList<AccountTypesDO>();
        Page<AccountTypesEntity> accountTypeable = null;
        Sort sort = null;
        Pageable pageable = null;
        // page is zero-based. PageRequest.of throws IllegalArgumentException for a negative page
        // or a size below 1.
        int page = accountTypeDO.getPage();
        int size = accountTypeDO.getSize();
        if (sortStr != null ) {
        	sort = SortUtil.buildSort(sortStr);
        }
       	if (sort != null ) {
            pageable = PageRequest.of(page, size, sort);
        } else {
            pageable = PageRequest.of(page, size);
        }
		accountTypeDO.setFilter(QueryDslUtil.checkIfSpecificationFormat(accountTypeDO.getFilter()));
		// Restrict the results to the requested collection
		String restriction = "collection.id = \""+accountTypeDO.getCollectionId()+"\"";
		// The restriction is a filter-syntax string joined with the user filter by getPredicate.
		// For example, collection id 7 gives collection.id = "7", and a null id becomes the text
		// "null" through string concatenation.
		accountTypeable = search(accountTypeDO.getFilter(), restriction, pageable, accountTypeDO.getLocale());
        if (accountTypeable != null ) {
        	// totalCount counts all matches and count counts this page only. For example, 12
        	// matches with size 10 at page index 1 give 12 and 2.
        	pageableInfo.setTotalCount(accountTypeable.getTotalElements());
        	pageableInfo.setCount(accountTypeable.getNumberOfElements());
        	ArrayList<AccountTypesEntity> accountTypesEntity = getListFromIterator(accountTypeable.iterator());
        	// This list replaces the empty one created at the start.
        	accountTypesDO = new ArrayList<AccountTypesDO>();
        	for (AccountTypesEntity accountType : accountTypesEntity) {
        		AccountTypesDO accountTypeDOtemp = new AccountTypesDO();
        		accountTypesDO.add(accountTypeDOtemp.fromEntity(accountType));
	        }
        }
        LOGGER.debug("FindAllAccountTypeServiceImpl.findAllAccountTypes - Find All Account Types has finished.");
        return accountTypesDO;
	}
	
	private static ArrayList<AccountTypesEntity> getListFromIterator(Iterator<AccountTypesEntity> accountTypeable) {
        ArrayList<AccountTypesEntity> accountTypes = new ArrayList<AccountTypesEntity>();
        accountTypeable.forEachRemaining(accountTypes::add);
        return accountTypes;
    }
	
	 public  Page<AccountTypesEntity> search(String filters,String restriction,Pageable pageable,String locale){
		 try {
			 // Any runtime failure while building the predicate or querying is logged and rethrown
			 // as a ValidateException with code ACLOD202, localized with the given locale.
			 return accountTypeRepository.findAll(QueryDslUtil.getPredicate(AccountTypesEntity.class, filters, restriction), pageable);
	        } catch (RuntimeException e) {
	            LOGGER.error("CollectionResponseCode.getMessage", e);
	            throw new ValidateException("ACLOD202",
	                    CollectionResponseCode.getMessage(messageSource, "ACLOD202", locale));
	        }
    }
}
