/*
 * Looks up one property of a collection by attribute name, for a given business, and returns it
 * wrapped in an API response. process converts the request to a domain object and passes it to
 * findByName. findByName first confirms that the collection belongs to the business. It then
 * resolves the attribute name to an attribute entity and finds the collection's property for that
 * attribute, either in the cached collection or in the repository. Each failure ends in a
 * ValidateException that carries a response code and a message localised through the shared
 * message source.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.PropertiesDO;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.entity.PropertiesEntity;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.accounts.model.exchange.request.PropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.PropertyAPIResponse;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.service.FindPropertiesService;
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
public class FindPropertiesServiceImpl implements FindPropertiesService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindPropertiesServiceImpl.class);

	@Autowired
	private PropertiesRepository propertiesRepository;
	
	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;

	@Autowired
	private CollectionsRepository collectionRepository;
	
	@Autowired
	private AccountCommonServices accountCommonServices;

	@Override
	public PropertyAPIResponse process(PropertiesRequestInternal propertyRequestInternal) {
		PropertiesDO propertiesDO = findByName(propertyRequestInternal.toDomainObject(),
				propertyRequestInternal.getBusinessId(), propertyRequestInternal.getLocale());

		Properties propertiesResponse = new Properties().fromDomainObject(propertiesDO);
		return new PropertyAPIResponse(propertiesResponse);
	}

	/**
	 * Returns a new empty list, so no service-level validators are registered for this lookup.
	 */
	public List<ValidatorComponent> getValidator() {
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		return validatorComponents;
	}

	/**
	 * Only the collection id and name of the incoming domain object are read; the returned object
	 * is a new one built from the property entity that was found.
	 */
	private PropertiesDO findByName(PropertiesDO propertiesDO, long bussinessId, String locale)
	{
		LOGGER.debug("FindPropertiesServiceImpl.findByName - Find Properties has started.");
		// This check comes first, so a collection owned by another business fails with ACCO0000002
		// before any attribute or property lookup runs.
		if( !collectionRepository.existsByIdAndBussinessId(propertiesDO.getCollectionId(), bussinessId)) {
			throw new ValidateException("ACCO0000002", CollectionResponseCode.getMessage(
					accountCommonServices.getMessageSource(), "ACCO0000002", locale));
		}
		// The attribute is looked up by name alone, not by collection; an unknown name fails with
		// ACCP0000002.
		Optional<CollectionAttributesEntity> attributesEntity  = collectionAttributeRepository.findByName(propertiesDO.getName());
		if(!attributesEntity.isPresent()) {
			throw new ValidateException("ACCP0000002", PropertiesResponseCode.getMessage(
					accountCommonServices.getMessageSource(), "ACCP0000002", locale));
		}
		PropertiesEntity properties = null;
		// The cache key joins the collection id and the business id with an underscore, so
		// collection 7 of business 3 is read from the accountscollections cache under 7_3.
		CollectionsEntity collections = (CollectionsEntity) accountCommonServices.getCacheImpl()
						.getValueFromCache("accountscollections",propertiesDO.getCollectionId()+"_"+bussinessId);
		// Use the cached collection when available, otherwise read the property from the repository
		if(collections != null && collections.getProperties() != null) {
			// A linear scan keeps the first property whose attribute id matches. When a cached
			// collection is present, the repository is not consulted, so a collection with no
			// match leaves properties null.
			for(PropertiesEntity property : collections.getProperties()) {
				if(property.getAttribute().getId() == attributesEntity.get().getId()) {
					properties = property;
					break;
				}
			}
		}
		else {
			properties = propertiesRepository.findByAttributeIdAndCollectionId(attributesEntity.get().getId(),
						propertiesDO.getCollectionId());
		}
		// The same code, ACCP0000002, covers both an unknown attribute name and a collection that
		// has no property for that attribute.
		if (properties == null) {
			throw new ValidateException("ACCP0000002", PropertiesResponseCode.getMessage(
					accountCommonServices.getMessageSource(), "ACCP0000002", locale));
		} else {
			propertiesDO = new PropertiesDO().fromEntity(properties,collectionAttributeRepository);
		}
		LOGGER.debug("FindPropertiesServiceImpl.findByName - Find Properties has finished.");
		return propertiesDO;
	}

}
