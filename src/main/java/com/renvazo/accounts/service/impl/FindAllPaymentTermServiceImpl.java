/*
 * Returns one page of payment terms for a single collection, using a caller-supplied filter string
 * and an optional sort, together with paging counts. process turns the request into a domain
 * object and creates a PageableInfo with a one-based page number and zero counts. It passes that
 * PageableInfo to findAllPaymentTerms, which sets the real counts from the repository page.
 * findAllPaymentTerms builds the Pageable, normalises the filter, adds a collection-id restriction
 * and calls search. search converts any RuntimeException from building the predicate or running
 * the query into a ValidateException. An empty result makes process throw ACPTGET0003.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.PaymentTermResponseCode;
import com.renvazo.accounts.model.domain.PaymentTermDO;
import com.renvazo.accounts.model.entity.PaymentTermEntity;
import com.renvazo.accounts.model.exchange.PaymentTerm;
import com.renvazo.accounts.model.exchange.request.PaymentTermRequestInternal;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.model.exchange.response.PaymentTermsAPIResponse;
import com.renvazo.accounts.repository.PaymentTermRepository;
import com.renvazo.accounts.service.FindAllPaymentTermService;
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
public class FindAllPaymentTermServiceImpl implements FindAllPaymentTermService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllPaymentTermServiceImpl.class);

	@Autowired
	private PaymentTermRepository paymentTermRepository;

	@Autowired
	private MessageSource messageSource;

	@Override
	public PaymentTermsAPIResponse process(PaymentTermRequestInternal request) {
		PaymentTermDO paymentTermDO = request.toDomainObject();
		// The response page is one-based while the domain object keeps the zero-based value used
		// for the query, so page 0 is reported as 1. Count and total start at 0 and are filled in
		// by findAllPaymentTerms, which is why this object has to be passed in before it is
		// returned.
		PageableInfo pageableInfo = new PageableInfo(paymentTermDO.getPage() + 1, paymentTermDO.getSize(), 0, 0);
		List<PaymentTermDO> paymentTermDOs = findAllPaymentTerms(paymentTermDO, request.getSort(), pageableInfo);
		ArrayList<PaymentTerm> paymentTermResponseList = null;
		// findAllPaymentTerms returns an empty list rather than null when search yields nothing,
		// so in practice the empty check is what sends control to the error branch.
		if (paymentTermDOs != null && !paymentTermDOs.isEmpty()) {
			paymentTermResponseList = new ArrayList<>();
			for (PaymentTermDO paymentTermDOtemp : paymentTermDOs) {
				PaymentTerm paymentTermResponse = new PaymentTerm().fromDomainObject(paymentTermDOtemp);
				paymentTermResponseList.add(paymentTermResponse);
			}
			PaymentTermsAPIResponse paymentTermsAPIResponse = new PaymentTermsAPIResponse(paymentTermResponseList,
					pageableInfo);
			return paymentTermsAPIResponse;
		} else {
			// An empty page is reported as an error, not as an empty list, and this includes a
			// page number beyond the last page.
			throw new ValidateException("ACPTGET0003",
					PaymentTermResponseCode.getMessage(messageSource, "ACPTGET0003", request.getLocale()));
		}
	}

	/**
	 * This service registers no validators, so the returned list is always empty.
	 */
	public List<ValidatorComponent> getValidator() {
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		return validatorComponents;
	}

	public List<PaymentTermDO> findAllPaymentTerms(PaymentTermDO paymentTermDO,String sortStr, PageableInfo pageableInfo) {
		LOGGER.debug("FindAllPaymentTermServiceImpl.findAllPaymentTerms - Find All PaymentTerms has started.");
		ArrayList<PaymentTermDO> paymentTermsDO = new ArrayList<>();
		Page<PaymentTermEntity> paymentTermable = null;
		Sort sort = null;
		Pageable pageable = null;
		// PageRequest.of throws IllegalArgumentException for a negative page or a size below 1,
		// and nothing here catches it.
		int page = paymentTermDO.getPage();
		int size = paymentTermDO.getSize();		
		if(sortStr!=null) {
			// Without a sort string the query stays unsorted, and the same holds when buildSort
			// returns null.
			sort = SortUtil.buildSort(sortStr);
		}
		if(sort!=null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}		
		// The filter is overwritten on the domain object with the result of
		// checkIfSpecificationFormat, and search reads that normalised value back on the next
		// call.
		paymentTermDO.setFilter(QueryDslUtil.checkIfSpecificationFormat(paymentTermDO.getFilter()));
		
		// Restrict the filter to the requested collection
		String restriction = "collection.id = \""+paymentTermDO.getCollectionId()+"\"";
		 // The restriction goes to getPredicate separately from the caller's filter, with the
		 // collection id in double quotes. For example, collection id 7 gives collection.id = "7".
		 paymentTermable = search(paymentTermDO.getFilter(), restriction, pageable, paymentTermDO.getLocale());
		if (paymentTermable != null) {
			// Total is the match count across all pages and count is the number of rows on this
			// page. For example, 25 matches with size 10 on zero-based page 2 give total 25 and
			// count 5.
			pageableInfo.setTotalCount(paymentTermable.getTotalElements());
			pageableInfo.setCount(paymentTermable.getNumberOfElements());
			ArrayList<PaymentTermEntity> paymentTermsEntity = getListFromIterator(paymentTermable.iterator());
			paymentTermsDO = new ArrayList<>();
			for (PaymentTermEntity paymentTerm : paymentTermsEntity) {
				PaymentTermDO paymentTermDOtemp = new PaymentTermDO();
				paymentTermsDO.add(paymentTermDOtemp.fromEntity(paymentTerm));
			}
		}
		LOGGER.debug("FindAllPaymentTermServiceImpl.findAllPaymentTerms - Find All PaymentTerms has finished.");
		return paymentTermsDO;
	}
	
	/**
	 * forEachRemaining drains the iterator into a new list while keeping the page's order, and the
	 * iterator is exhausted afterwards.
	 */
	private static ArrayList<PaymentTermEntity> getListFromIterator(Iterator<PaymentTermEntity> paymentTermable) {

		final ArrayList<PaymentTermEntity> paymentTerms = new ArrayList<PaymentTermEntity>();
		paymentTermable.forEachRemaining(paymentTerms::add);
		return paymentTerms;
	}
	/**
	 * Any RuntimeException from predicate building or from the query is logged and rethrown as
	 * ValidateException ACLOD202, with its message resolved through CollectionResponseCode for the
	 * given locale.
	 */
	public Page<PaymentTermEntity> search(String filters, String restriction, Pageable pageable,String locale) {
		try {
			return paymentTermRepository.findAll(QueryDslUtil.getPredicate(PaymentTermEntity.class,filters, restriction), pageable);
		}catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACLOD202",
					CollectionResponseCode.getMessage(messageSource, "ACLOD202",locale));
		}

	}

}
