package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionsAPIResponse;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.service.FindAllCollectionService;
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
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * The Class FindAllCollectionServiceImpl implements the
 * FindAllCollectionService.java.
 * 
 * @see FindAllCollectionService
 */
@Service
public class FindAllCollectionServiceImpl implements FindAllCollectionService {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllCollectionServiceImpl.class);

	/**
	 * The instance collection repository. An ORM to access collection entity.
	 */

	@Autowired
	private CollectionsRepository collectionRepository;

	/** The account common services. */

	@Autowired
	private AccountCommonServices accountCommonServices;
	
	
	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;

	/**
	 * This method does the processing to find all the collections for the
	 * associated business account id
	 * 
	 * @param request
	 *            the account collection request containing the details of the
	 *            collection
	 * @return the collection response containing the found collection objects
	 */
	@Override
	public CollectionsAPIResponse process(CollectionRequestInternal request) {
		// The page index in the request is zero-based; findAllCollections fills pageableInfo, and
		// the response reports it one-based.
		CollectionsDO collectionDO = request.toDomainObject();
		PageableInfo pageableInfo = new PageableInfo();
		// An empty result gives an empty response list, not an error as in the contract and cost
		// centre services.
		List<CollectionsDO> collectionsDO = findAllCollections(collectionDO, request.getSort(), request.getBusinessId(),request.getLocale(), pageableInfo);
		ArrayList<Collections> collectionResponseList = null;
		collectionResponseList = new ArrayList<>();
		for(CollectionsDO collectionDOtemp : collectionsDO) {
			Collections collectionResponse = new Collections().fromDomainObject(collectionDOtemp);
			collectionResponseList.add(collectionResponse);
		}
		return new CollectionsAPIResponse(collectionResponseList, pageableInfo);
	}

	/**
	 * No validators are registered for this service; the returned list is always empty.
	 */
	public List<ValidatorComponent> getValidator() {

		List<ValidatorComponent> validatorComponent = new ArrayList<>();
		return validatorComponent;
	}

	/**
	 * Find all collections.
	 * 
	 * @param collectionDO
	 *            the collection DO
	 * @param sortStr
	 *            the sort str
	 * @param businessId
	 *            the business id
	 * @param pageableInfo
	 *            takes the paging of the collections found
	 * @return the list
	 */
	private List<CollectionsDO> findAllCollections(CollectionsDO collectionDO, String sortStr, long businessId, String locale,
			PageableInfo pageableInfo) {
		LOGGER.debug("FindAllCollectionServiceImpl.findAllCollections - Find All Collection has started.");
		ArrayList<CollectionsDO> collectionsDO = new ArrayList<>();
		Page<CollectionsEntity> collectionable = null;
		Sort sort = null;
		Pageable pageable = null;
		// PageRequest.of rejects a negative page or a size below one with
		// IllegalArgumentException.
		int page = collectionDO.getPage();
		int size = collectionDO.getSize();
		// Without a sort string, or when buildSort returns null, the page is requested unsorted.
		if (sortStr != null) {
			sort = SortUtil.buildSort(sortStr);
		}
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}
		// The DO's filter is replaced with the checked form, so search reads it from the DO
		// afterwards.
		collectionDO.setFilter(QueryDslUtil.checkIfSpecificationFormat(collectionDO.getFilter()));

		String filter = null;		
		// A negative business id leaves filter null, so no business restriction is passed to
		// search.
		filter = setFilter(collectionDO, businessId, filter);
		collectionable = search(collectionDO.getFilter(), filter, pageable, locale);

		// When no page comes back, the list stays empty and pageableInfo keeps its defaults.
		if (collectionable != null) {
			// Spring pages are zero-based and the response is one-based: getNumber 0 becomes page
			// 1.
			page = collectionable.getNumber() + 1;
			
			size = collectionable.getSize();
			pageableInfo.setPage(page);
			pageableInfo.setSize(size);
			// Count is the entries on this page; total count is across all pages.
			pageableInfo.setCount(collectionable.getNumberOfElements());
			pageableInfo.setTotalCount(collectionable.getTotalElements());
			
			ArrayList<CollectionsEntity> collectionsEntity = getListFromIterator(collectionable.iterator());
			collectionsDO = new ArrayList<>();
			
			for (CollectionsEntity collection : collectionsEntity) {
				CollectionsDO collectionDOtemp = new CollectionsDO();
				collectionsDO.add(collectionDOtemp.fromEntity(collection,collectionAttributeRepository,Constants.FINDALL_COLLECTION));				
			}
		}
		LOGGER.debug("FindAllCollectionServiceImpl.findAllCollections - Find All Collection has finished.");

		return collectionsDO;
	}

	/**
	 * Sets the filter: the restriction to the business, joined with the
	 * collection DO's filter by the search; none for a negative business id.
	 *
	 * @param collectionDO the collection DO
	 * @param businessId the business id
	 * @param filter the filter
	 * @return the restriction, or the given filter when there is none
	 */
	private static String setFilter(CollectionsDO collectionDO, long businessId, String filter) {
		// Any id of zero or more restricts to that business, e.g. 42 gives bussinessId = "42".
		if (businessId >= 0) {
			filter = "bussinessId = \"" + businessId + "\"";
		}
		return filter;
	}

	/**
	 * Gets the list from iterator.
	 *
	 * @param collectionable the collectionable
	 * @return the list from iterator
	 */
	private static ArrayList<CollectionsEntity> getListFromIterator(Iterator<CollectionsEntity> collectionable) {
		ArrayList<CollectionsEntity> collections = new ArrayList<>();
		// Drains the iterator, so it cannot be read again afterwards.
		collectionable.forEachRemaining(collections::add);
		return collections;
	}

	
	/**
	 * This method will search the collection based on the filter, pagination
	 * and sorting parameters.
	 * 
	 * @param filters
	 *            the filters
	 * @param restriction
	 *            the restriction to the business, null for none
	 * @param pageable
	 *            the pageable
	 * @return the page of collection entities
	 */
	public Page<CollectionsEntity> search(String filters, String restriction, Pageable pageable, String locale) {
		try {
			// Any RuntimeException from building the predicate or running the query becomes
			// ACLOD202 with a localized message, after logging the cause.
			return collectionRepository.findAll(QueryDslUtil.getPredicate(CollectionsEntity.class, filters, restriction), pageable);
		} catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACLOD202", CollectionResponseCode.getMessage(accountCommonServices.getMessageSource(), "ACLOD202", locale));
		}
	}
}
