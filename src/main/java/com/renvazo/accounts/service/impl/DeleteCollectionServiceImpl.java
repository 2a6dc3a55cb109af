/*
 * Deletes a collection after CacheUtil confirms it is valid for the given business id. process
 * converts the request, runs delete with the request locale and returns a CollectionAPIResponse
 * built from null alone, with no code or message. getValidator returns an empty list, so the
 * CacheUtil check is the only precondition.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionAPIResponse;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.service.DeleteCollectionService;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * DeleteCollectionServiceImpl perform deleting Collection action.
 */
@Service
public class DeleteCollectionServiceImpl implements DeleteCollectionService {

	@Autowired
	private CollectionsRepository collectionRepository;
	
	/**
	 * Passed to CacheUtil, and also supplies the MessageSource, since this class has no
	 * MessageSource field of its own.
	 */
	@Autowired
	private AccountCommonServices accountCommonServices;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteCollectionServiceImpl.class);

	/**
	 * Delete Collection operation process.
	 *
	 * @param object - CollectionRequestInternal
	 */
	@Override
	public CollectionAPIResponse process(CollectionRequestInternal object) {
		this.delete(object.toDomainObject(),object.getLocale());
		// Returned only when delete threw nothing.
		return new CollectionAPIResponse(null);
	}

	/**
	 * Getting Validator Method.
	 */
	public List<ValidatorComponent> getValidator() {
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		return  validatorComponents;
	}

	
	/**
	 * Delete Collection operation.
	 *
	 * @param collectionDO - CollectionsDO
	 * @param local - locale of the messages
	 */
	private void delete(CollectionsDO collectionDO, String local) {
		LOGGER.debug("DeleteCollectionServiceImpl.delete - Delete Collection has started.");
		long id = collectionDO.getId();
		// When isValidCollection reports false, ACCO0000002 is thrown, its message resolved
		// through CollectionResponseCode.
		if(!CacheUtil.isValidCollection(id, collectionDO.getBussinessId(), collectionRepository,accountCommonServices)) {
			throw new ValidateException("ACCO0000002", CollectionResponseCode
					.getMessage(accountCommonServices.getMessageSource(), "ACCO0000002", local));
		}
		
		// Deletes by id only; the business id matters only in the check above.
		collectionRepository.deleteById(id);
		 
		LOGGER.debug("DeleteCollectionServiceImpl.delete - Delete Collection has finished.");	
	}

}
