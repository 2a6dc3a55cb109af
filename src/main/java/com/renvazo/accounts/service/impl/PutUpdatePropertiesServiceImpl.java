/*
 * Replaces the property values of one collection of a business and returns every property the
 * collection holds afterwards. putUpdate first verifies that the business owns the collection,
 * then loads all collection attributes from the cache or the database. The requested properties
 * pass through CollectionUtil, which builds a Collections object; any entry in its
 * ignored-properties list rejects the whole request with ACCO101. The accepted values are written
 * by CollectionUtil.updateCollectionProperties. After that, the cached collection entry is deleted
 * and the entity's properties are mapped back to domain and exchange objects.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.domain.PropertiesDO;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.entity.PropertiesEntity;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.accounts.model.exchange.request.PropertiesRequestInternal;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.service.PutUpdatePropertiesService;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.accounts.util.CollectionUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method joins an existing transaction or starts a new one, so the repository writes
 * and the later read of the entity's properties run in one transaction.
 */
@Service
@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
public class PutUpdatePropertiesServiceImpl implements PutUpdatePropertiesService {

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private PropertiesRepository propertiesRepository;

	@Autowired
	private AccountCommonServices accountCommonServices;

	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;
	
	@Autowired
	private AccountCommonServices accountCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(PutUpdatePropertiesServiceImpl.class);

	/**
	 * Each returned domain object is converted one to one, so the response list has the same order
	 * and size as the collection's properties.
	 */
	@Override																
	public List<Properties> process(PropertiesRequestInternal propertyRequestInternal) {
		List<PropertiesDO> settingsDO = putUpdate(propertyRequestInternal.getProperty(),
				propertyRequestInternal.getCollectionId(), propertyRequestInternal.getBusinessId(),
				propertyRequestInternal.getLocale());

		List<Properties> settingsResponse = new ArrayList<>();
		for (PropertiesDO prop : settingsDO) {
			settingsResponse.add(new Properties().fromDomainObject(prop));
		}
		return settingsResponse;
	}

	/**
	 * Returns a new empty list, so no service-level validators are registered for this update.
	 */
	public List<ValidatorComponent> getValidator() {
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		return validatorComponents;
	}

	private List<PropertiesDO> putUpdate(List<Properties> propertyRequest, long collectionId, long businessId,
			String locale) {
		LOGGER.debug("PutUpdatePropertiesServiceImpl.putUpdate - Update Properties has started.");
		CollectionsEntity collectionEntity;
		// The collection must belong to the business; otherwise ACCO0000002 is thrown before any
		// attribute is read.
		Optional<CollectionsEntity> collection = collectionRepository.findByIdAndBussinessId(collectionId, businessId);
		if (collection.isPresent()) {
			collectionEntity = collection.get();
		} else {
			throw new ValidateException("ACCO0000002", CollectionResponseCode
					.getMessage(accountCommonService.getMessageSource(), "ACCO0000002", locale));
		}

		Iterable<CollectionAttributesEntity> attributesEntity = CacheUtil
				.getCollectionAttributeFromCacheOrDB(accountCommonServices, collectionAttributeRepository);

		// A null property list is treated as empty, so CollectionUtil is still called, with no
		// properties.
		if (propertyRequest == null) {
			propertyRequest = new ArrayList<>();
		}
		Set<String> ignoredPropertiesSet = new HashSet<>();
		// Property names are extracted only from a non-empty request; with an empty request the
		// set stays empty.
		if(!propertyRequest.isEmpty()) {
			ignoredPropertiesSet = CollectionUtil.getPropertiesNameFromRequest(propertyRequest);
		}
		Collections collectionResponse = CollectionUtil.getCollectionProperties(new Collections(), propertyRequest,
				attributesEntity, ignoredPropertiesSet, locale, accountCommonService.getMessageSource());
		
		// One ignored property rejects the whole request, so the write below runs only when every
		// requested property was accepted.
		if(!collectionResponse.getIgnoredPropertiesList().isEmpty()) {
			throw new ValidateException("ACCO101", CollectionResponseCode.getMessage(
					accountCommonService.getMessageSource(), "ACCO101", locale));
		}
		CollectionsDO collectionDO = collectionResponse.toDomainObject();
		// A runtime failure during the write is logged with its stack trace and surfaced as
		// ACPRUPD0003, so callers get a validation error instead of the raw exception.
		try {
			CollectionUtil.updateCollectionProperties(collectionEntity,collectionDO,propertiesRepository,collectionRepository);
		}
		catch (RuntimeException e) {
			LOGGER.error("PutUpdatePropertiesServiceImpl.putUpdate", e);
			throw new ValidateException("ACPRUPD0003", CollectionResponseCode.getMessage(
					accountCommonService.getMessageSource(), "ACPRUPD0003", locale));
		}
		// This runs only after a successful write. The key here is the collection id alone, as a
		// string; for collection 7 the key is 7.
		accountCommonService.getCacheImpl().deleteCacheWithKey("accountscollections",Long.toString(collectionEntity.getId()));

		List<PropertiesDO> propertiesDO = new ArrayList<>();
		// The properties are read from the entity loaded at the start, so the result reflects the
		// update only through changes made to that same entity.
		for (PropertiesEntity property : collectionEntity.getProperties()) {
			propertiesDO.add((new PropertiesDO()).fromEntity(property,collectionAttributeRepository));
		}
		LOGGER.debug("PutUpdatePropertiesServiceImpl.putUpdate - Update Properties has finished.");
		return propertiesDO;
	}

}
