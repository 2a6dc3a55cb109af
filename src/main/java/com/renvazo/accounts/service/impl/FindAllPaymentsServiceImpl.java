/*
 * Returns one page of an account's payments, optionally sorted, and converts each entity into a
 * domain object and then into the response type. process builds the Pageable and queries by
 * account id. If the page has no items it throws ACPYGET0002. Otherwise it fills the response with
 * the payments and a PageableInfo holding the one-based page, the size, the rows on this page and
 * the total. Inside the try, a ValidateException is logged and rethrown unchanged, while any other
 * RuntimeException is logged and replaced with ACPYGET0003. getValidator registers validators by
 * fully qualified class name through AccountCommonServices.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.PaymentResponseCode;
import com.renvazo.accounts.model.domain.PaymentsDO;
import com.renvazo.accounts.model.entity.PaymentsEntity;
import com.renvazo.accounts.model.exchange.Payments;
import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PageableInfo;
import com.renvazo.accounts.model.exchange.response.PaymentsAPIResponse;
import com.renvazo.accounts.repository.PaymentsRepository;
import com.renvazo.accounts.service.FindAllPaymentsService;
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
public class FindAllPaymentsServiceImpl implements FindAllPaymentsService {

	
	@Autowired
	private PaymentsRepository paymentsRepository;
	
	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AccountCommonServices accountCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllPaymentsServiceImpl.class);
	
	/**
	 * The validator class name, the application context and this class's name are passed to
	 * addServiceValidators along with the empty list, and what ends up in the list depends on that
	 * call.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAllPaymentsValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();

		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(), validators,
				validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public PaymentsAPIResponse process(PaymentRequestInternal request) {
		
		// The response is created before the try so that it can be returned after it, and it is
		// only returned when the try finishes without throwing.
		PaymentsAPIResponse paymentsAPIResponse = new PaymentsAPIResponse();
		
		LOGGER.debug("FindAllPaymentsServiceImpl.process - Find All Payments has started.");
		try {
		// The page stays zero-based for PageRequest.of and is shifted to one-based only in the
		// PageableInfo below.
		int page = request.getPage();
		int size = request.getSize();
		String sortStr = request.getSort();

		Sort sort = null;
		Pageable pageable = null;

		if (sortStr != null) {
			sort = SortUtil.buildSort(request.getSort());
		}
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}		
		Page<PaymentsEntity> paymentsIterable = paymentsRepository.findAllByAccountId(request.getAccountId(), pageable);		
							
		// An empty page is an error here rather than an empty result, and this includes a page
		// number past the last page.
		if(!paymentsHasItems(paymentsIterable)) {
			throw new ValidateException("ACPYGET0002",
					PaymentResponseCode.getMessage(messageSource, "ACPYGET0002", request.getLocale()));

		}
		
		long totalCount = paymentsIterable.getTotalElements();
		
		List<Payments> paymentsList = getPaymentLists(paymentsIterable);
		//prepare output 
		PageableInfo pageableInfo = new PageableInfo(request.getPage() + 1, request.getSize(), paymentsIterable.getNumberOfElements(), totalCount);
	 
		paymentsAPIResponse.setPayments(paymentsList);
		paymentsAPIResponse.setPageableInfo(pageableInfo);
		} catch (ValidateException e) {
			LOGGER.error("FindAllPaymentsServiceImpl.process", e);
			throw e;
		} catch (RuntimeException e) {
		LOGGER.error("FindAllPaymentsServiceImpl.process", e);
		throw new ValidateException("ACPYGET0003",
				PaymentResponseCode.getMessage(messageSource, "ACPYGET0003", request.getLocale()));

	}

		LOGGER.debug("FindAllPaymentsServiceImpl.process - Find All Payments has finished.");
		return paymentsAPIResponse;
	}

	/**
	 * The check tests for a null page, then a null iterator, then hasNext. iterator() is called
	 * twice, and each call starts from the beginning of the page.
	 */
	private static boolean paymentsHasItems(Iterable<PaymentsEntity> paymentsIterable) {
		return paymentsIterable != null && paymentsIterable.iterator() != null && paymentsIterable.iterator().hasNext();
	}

	/**
	 * The conversion runs in two passes, entity to PaymentsDO and then PaymentsDO to Payments, and
	 * both passes keep the page's order.
	 */
	private static List<Payments> getPaymentLists(Iterable<PaymentsEntity> paymentsIterable) {

		List<PaymentsEntity> paymentsEntityList = getListFromIterator(paymentsIterable.iterator());
		List<PaymentsDO> paymentsDOList = new ArrayList<>();

		for (PaymentsEntity paymentsEntity : paymentsEntityList) {
			PaymentsDO paymentsDOTemp = new PaymentsDO();
			paymentsDOList.add(paymentsDOTemp.fromEntity(paymentsEntity));
		}

		List<Payments> paymentsList = new ArrayList<>();
		for (PaymentsDO paymentsDO : paymentsDOList) {
			paymentsList.add(new Payments().fromDomainObject(paymentsDO));
		}

		return paymentsList;

	}

	/**
	 * forEachRemaining copies every remaining element into a new list, which leaves the iterator
	 * exhausted.
	 */
	private static ArrayList<PaymentsEntity> getListFromIterator(Iterator<PaymentsEntity> paymentsIterable) {
		final ArrayList<PaymentsEntity> payments = new ArrayList<>();
		paymentsIterable.forEachRemaining(payments::add);
		return payments;
	}

}
