/*
 * Looks up one collection for a request and wraps it in a CollectionAPIResponse. It reads the
 * "accountscollections" cache first and falls back to the database only on a miss. process
 * converts the request to a domain object and passes it, with the request locale, to findById.
 * process then maps the returned domain object to the exchange model. A database hit is written
 * back to the cache under the same id key, so later calls for that id skip the repository.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionAPIResponse;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.service.FindCollectionService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Public methods run in a read-only transaction that joins any existing one. noRollbackFor means a
 * thrown exception, such as the not-found ValidateException, does not mark that transaction for
 * rollback.
 */
@Service
@Transactional(propagation = Propagation.REQUIRED, readOnly = true, noRollbackFor = Exception.class)
public class FindCollectionServiceImpl implements FindCollectionService {

	private final static Logger LOGGER = LoggerFactory.getLogger(FindCollectionServiceImpl.class);

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;

	@Autowired
	private AccountCommonServices accountCommonService;

	@Override
	public CollectionAPIResponse process(CollectionRequestInternal request) {
		CollectionsDO collectionDO = findById(request.toDomainObject(), request.getLocale());
		Collections collectionResponse = new Collections().fromDomainObject(collectionDO);
		return new CollectionAPIResponse(collectionResponse);
	}

	/**
	 * Returns a new empty list, so this service adds no validators of its own.
	 */
	public List<ValidatorComponent> getValidator() {
		final List<ValidatorComponent> validatorComponents = new ArrayList<>();
		return validatorComponents;
	}

	private CollectionsDO findById(CollectionsDO collectionDO, String locale) {
		LOGGER.debug("FindCollectionServiceImpl.findById - Find Collection has started.");
		// The cache key is the decimal string of the id, so id 42 gives "42". saveDetailsToCache
		// below uses the same key, which lets a database hit be found here next time.
		final Object collectionObj = accountCommonService.getCacheImpl().getValueFromCache("accountscollections", Long.toString(collectionDO.getId()));
		CollectionsDO collection = accountCommonService.getObjectMapper().convertValue(collectionObj, CollectionsDO.class);
		// A null conversion result is treated as a cache miss; only then is the repository
		// queried, by both id and business id.
		if (collection == null) {
			final Optional<CollectionsEntity> collectionsEntity = collectionRepository.findByIdAndBussinessId(collectionDO.getId(), collectionDO.getBussinessId());
			if (collectionsEntity.isPresent()) {
				collection = new CollectionsDO().fromEntity(collectionsEntity.get(), collectionAttributeRepository);
				// The built domain object is cached, not the entity, so the next call converts it
				// straight back into a CollectionsDO.
				accountCommonService.getCacheImpl().saveDetailsToCache("accountscollections", Long.toString(collectionDO.getId()), collection);
			} else {
				// A collection absent for that id and business id pair is reported with code
				// ACCO0000002 in the request locale.
				throw new ValidateException("ACCO0000002", CollectionResponseCode.getMessage(messageSource, "ACCO0000002", locale));
			}
		}
		else if(collection.getBussinessId() != collectionDO.getBussinessId()) {	
            // The cache is keyed by id alone, so a cached collection is checked against the
            // requested business id here. A mismatch gets the same code as a missing collection,
            // so a caller cannot tell the two cases apart.
            throw new ValidateException("ACCO0000002", CollectionResponseCode.getMessage(messageSource, "ACCO0000002", locale));
		}
		LOGGER.debug("FindCollectionServiceImpl.findById - Find Collection has finished.");
		return collection;
	}
}
