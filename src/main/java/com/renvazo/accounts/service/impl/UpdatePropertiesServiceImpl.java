/*
 * Sets the value of one named property of a collection. process copies the name and collection id
 * from the request onto its Properties body and calls patchUpdate. patchUpdate checks the
 * collection against the business, resolves the name to an attribute and loads the property row
 * for that attribute and collection. It then writes the value, saves the row and drops the cached
 * entry for the collection. The saved row, mapped through PropertiesDO, is wrapped in the
 * response.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.PropertiesDO;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.PropertiesEntity;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.accounts.model.exchange.request.PropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.PropertyAPIResponse;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.service.UpdatePropertiesService;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UpdatePropertiesServiceImpl implements UpdatePropertiesService {

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdatePropertiesServiceImpl.class);

	@Autowired
	private PropertiesRepository propertiesRepository;

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;

	@Autowired
	private AccountCommonServices accountCommonService;

	@Override
	public PropertyAPIResponse process(PropertiesRequestInternal request) {
		Properties property = request.getProperties();
		// The name and collection id from the request replace any in the body before the update
		// uses them.
		property.setName(request.getName());
		property.setCollectionId(request.getCollectionId());
		PropertiesDO settingsDO = patchUpdate(property, request.getBusinessId(), request.getLocale());
		Properties settingsResponse = new Properties().fromDomainObject(settingsDO);
		return new PropertyAPIResponse(settingsResponse);
	}

	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>();
	}

	private PropertiesDO patchUpdate(Properties property, long businessId, String locale) {
		LOGGER.debug("UpdatePropertiesServiceImpl.patchUpdate - Update Properties has started.");
		// The collection must pass CacheUtil.isValidCollection for the request's business id.
		// Otherwise ACCO0000002 is thrown before any property lookup.
		if (!CacheUtil.isValidCollection(property.getCollectionId(), businessId, collectionRepository,
				accountCommonService)) {
			throw new ValidateException("ACCO0000002", AccountResponseCode.getMessage(
					accountCommonService.getMessageSource(), "ACCO0000002", locale));
		}
		String name = property.getName();
		// The name is resolved to an attribute with no collection filter, and only then narrowed
		// to the collection by attribute id. An unknown name and a missing property row both
		// produce ACCP0000002, so the caller cannot tell them apart.
		Optional<CollectionAttributesEntity> attributeEntity = collectionAttributeRepository.findByName(name);
		if (!attributeEntity.isPresent()) {
			throw new ValidateException("ACCP0000002", PropertiesResponseCode.getMessage(
					accountCommonService.getMessageSource(), "ACCP0000002", locale));
		}
		PropertiesEntity propertiesEntity = propertiesRepository
				.findByAttributeIdAndCollectionId(attributeEntity.get().getId(), property.getCollectionId());
		if (propertiesEntity == null) {
			throw new ValidateException("ACCP0000002", PropertiesResponseCode.getMessage(
					accountCommonService.getMessageSource(), "ACCP0000002", locale));
		}
		// A null value leaves the stored value unchanged, but the row is still saved and the cache
		// entry still removed.
		if (property.getValue() != null)
			propertiesEntity.setValue(property.getValue());
		propertiesEntity = propertiesRepository.save(propertiesEntity);
		// The cache key is the collection id as a decimal string, for example "42" for collection
		// 42. The entry is removed only after save returns, so if save throws, the cache is left
		// as it was.
		accountCommonService.getCacheImpl().deleteCacheWithKey("accountscollections",
				Long.toString(property.getCollectionId()));
		LOGGER.debug("UpdatePropertiesServiceImpl.patchUpdate - Update Properties has finished.");
		return new PropertiesDO().fromEntity(propertiesEntity, collectionAttributeRepository);
	}

}
