/*
 * Lists the addresses of one account page by page. process creates the PageableInfo, and findAll
 * builds an unsorted Pageable, restricts the normalized filter to the account and runs search.
 * findAll then maps each entity to an AddressesDO, and process turns those into Addresses
 * responses together with the totals findAll wrote into the PageableInfo. Errors become
 * ValidateException codes: ACADGET0002 when the page has no rows, ACLOD202 when the query fails
 * inside search, and ACADGET0003 for other runtime failures inside findAll's try block.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AddressResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.AddressesDO;
import com.renvazo.accounts.model.entity.AddressesEntity;
import com.renvazo.accounts.model.exchange.Addresses;
import com.renvazo.accounts.model.exchange.request.AddressRequestInternal;
import com.renvazo.accounts.model.exchange.response.AddressesAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.AddressesRepository;
import com.renvazo.accounts.service.FindAllAddressesService;
import com.renvazo.accounts.util.QueryDslUtil;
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
import org.springframework.stereotype.Service;

@Service
public class FindAllAddressesServiceImpl implements FindAllAddressesService {
	
	@Autowired
	private AddressesRepository addressRepository;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
    private AccountCommonServices accountCommonService;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllAddressesServiceImpl.class);
    /**
     * Passes the FindAllAddressValidator class name, the context and this service's class name to
     * the shared service validator, which adds the matching components to a fresh list.
     */
    public List<ValidatorComponent> getValidator() {
        final String validators = "com.renvazo.accounts.validators.FindAllAddressValidator";
        final List<ValidatorComponent> validatorComponents = new ArrayList<>();
        accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
                validators, validatorComponents, this.getClass().getName());
        return validatorComponents;
    }
	@Override
	public AddressesAPIResponse process(AddressRequestInternal request) {
		// The reported page is the zero-based index plus one, and the totals stay 0 until findAll
		// sets them.
		PageableInfo pageableInfo = new PageableInfo(request.getPage()+1, request.getSize(), 0, 0);
		List<AddressesDO> addressesDO = findAll(request, pageableInfo);
        List<Addresses> addressesList = null;
        // findAll either returns a list or throws, so addressesDO is never null here.
        if(!addressesDO.isEmpty()) {
        	addressesList = new ArrayList<Addresses>();
	        for(AddressesDO address : addressesDO) {
	        		addressesList.add(new Addresses().fromDomainObject(address));
	        }
        }
        AddressesAPIResponse addressesAPIResponse = new AddressesAPIResponse();
        addressesAPIResponse.setAddress(addressesList);
        addressesAPIResponse.setPageableInfo(pageableInfo);
        return addressesAPIResponse;
	}
	
	private List<AddressesDO> findAll(AddressRequestInternal request, PageableInfo pageableInfo){
		LOGGER.debug("FindAllAddressesServiceImpl.findAll - Find All Addresses has started.");
		int size = request.getSize();
		// No sort is applied and page is zero-based. PageRequest.of sits before the try block, so
		// its IllegalArgumentException for a negative page or a size below 1 is not converted to
		// ACADGET0003.
		Pageable pageable = PageRequest.of(request.getPage(), size);
		List<AddressesDO> addressDOList = null;
        try {
        	// The request's own filter is overwritten with the normalized form before search reads
        	// it.
        	request.setFilter(QueryDslUtil.checkIfSpecificationFormat(request.getFilter()));
			// Restrict the results to the requested account
			String restriction = "account.id = \""+request.getAccountId()+"\"";
        	// For example, account id 12 gives the restriction account.id = "12", which is joined
        	// with the user filter.
        	Page<AddressesEntity> addressesable = search(request.getFilter(), restriction, pageable, request.getLocale());
        	// A null page or a page without rows ends here. A page index past the last page also
        	// has no rows, so it raises ACADGET0002 even when the account has addresses.
        	if (!addressHasItem(addressesable)){
        		throw new ValidateException("ACADGET0002",
        				AddressResponseCode.getMessage(messageSource, "ACADGET0002", request.getLocale()));
        	}
        	pageableInfo.setTotalCount(addressesable.getTotalElements());
        	pageableInfo.setCount(addressesable.getNumberOfElements());
        	ArrayList<AddressesEntity> addressesEntity = getListFromIterator(addressesable.iterator());
        	addressDOList = new ArrayList<AddressesDO>();
            for (AddressesEntity address : addressesEntity) {
                AddressesDO addresstemp = new AddressesDO();
                addressDOList.add(addresstemp.fromEntity(address));
            }
        	}
        catch (ValidateException e){
        	// This branch is caught before RuntimeException, so ACADGET0002 and the ACLOD202
        	// raised by search propagate unchanged instead of becoming ACADGET0003.
        	LOGGER.error("FindAllAddressesServiceImpl.findAll", e);
            throw e;
        } catch (RuntimeException e) {
            LOGGER.error("FindAllAddressesServiceImpl.findAll", e);
            // Any other runtime failure in the block, such as one while mapping an entity, is
            // logged and reported as ACADGET0003.
            throw new ValidateException("ACADGET0003",
            		AddressResponseCode.getMessage(messageSource, "ACADGET0003", request.getLocale()));
        }
        LOGGER.debug("FindAllAddressesServiceImpl.findAll - Find All Addresses has finished.");
        return addressDOList;
	}
	
	/**
	 * Returns false for a null page or one with no rows, and true when the page holds at least one
	 * row.
	 */
	private static boolean addressHasItem(Iterable<AddressesEntity> addressesable) {
        return addressesable != null && addressesable.iterator() != null && addressesable.iterator().hasNext();
    }
	
	/**
	 * Copies whatever the iterator still holds into a new list.
	 */
	private static ArrayList<AddressesEntity> getListFromIterator(Iterator<AddressesEntity> addressable) {
        ArrayList<AddressesEntity> addresses = new ArrayList<AddressesEntity>();
        addressable.forEachRemaining(addresses::add);
        return addresses;
    }
	
	public  Page<AddressesEntity> search(String filters,String restriction,Pageable pageable,String locale){
		try {
			// Any runtime failure while building the predicate or querying is logged and rethrown
			// as a ValidateException with code ACLOD202, localized with the given locale.
			return addressRepository.findAll(QueryDslUtil.getPredicate(AddressesEntity.class, filters, restriction), pageable);
	    } catch (RuntimeException e) {
	        LOGGER.error("CollectionResponseCode.getMessage", e);
	        throw new ValidateException("ACLOD202",
	                CollectionResponseCode.getMessage(messageSource, "ACLOD202", locale));
	    }
    }
}
