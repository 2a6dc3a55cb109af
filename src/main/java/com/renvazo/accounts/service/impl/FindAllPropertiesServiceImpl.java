/*
 * Lists the properties of one collection after checking that the collection belongs to the
 * requesting business. process converts the request to a domain object and calls findAll. findAll
 * throws ACCO0000002 when the collection and business pair does not exist, then reads one page of
 * properties by collection id with an optional sort. Each entity is converted by
 * PropertiesDO.fromEntity, which also receives the collection attribute repository. process then
 * maps each domain object to the response type. An empty page produces an empty list in the
 * response rather than an error, and no paging counts are returned.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.PropertiesDO;
import com.renvazo.accounts.model.entity.PropertiesEntity;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.accounts.model.exchange.request.PropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.PropertiesAPIResponse;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.service.FindAllPropertiesService;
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
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class FindAllPropertiesServiceImpl implements FindAllPropertiesService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAllPropertiesServiceImpl.class);
	
	@Autowired
	private PropertiesRepository propertiesRepository;

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;

	@Autowired
	private MessageSource messageSource;

	@Override
	public PropertiesAPIResponse process(PropertiesRequestInternal request) {
		PropertiesDO propertyDO = request.toDomainObject();
		// The business id and locale are taken from the request rather than from the domain object
		// and are used by the ownership check and its error message.
		List<PropertiesDO> propertiesDO = findAll(propertyDO,request.getBusinessId(), request.getLocale(),request.getSort());
		ArrayList<Properties> settingsResponseList = null;
		settingsResponseList = new ArrayList<>();
		for (PropertiesDO settingsDOtemp : propertiesDO) {
			Properties settingsResponse = new Properties().fromDomainObject(settingsDOtemp);
			settingsResponseList.add(settingsResponse);
		}
		// The response carries only the list, so callers get no count or total for the page.
		return new PropertiesAPIResponse(settingsResponseList);
	}

	/**
	 * This service registers no validators, so the returned list is always empty.
	 */
	public List<ValidatorComponent> getValidator() {
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		return validatorComponents;
	}

	/**
	 * Finds the properties of a collection that belongs to the given business.
	 * 
	 * @param propertiesDO
	 * @param bussinessId
	 * @param locale
	 * @param sortStr 
	 * @return
	 */
	private List<PropertiesDO> findAll(PropertiesDO propertiesDO, long bussinessId,String locale, String sortStr) {
		// Exceptions from the repository calls in this method are not caught, so they reach the
		// caller unchanged instead of being mapped to a response code.
		LOGGER.debug("FindAllPropertiesServiceImpl.findAll - FindAllProperties has started.");
		Sort sort = null;
		Pageable pageable = null;
			
		// The ownership check runs before the Pageable is built, so an unknown collection, or one
		// belonging to another business, fails with ACCO0000002 even when the paging values are
		// invalid.
		if (!collectionRepository.existsByIdAndBussinessId(propertiesDO.getCollectionId(),bussinessId)) {
			throw new ValidateException("ACCO0000002",
					CollectionResponseCode.getMessage(messageSource, "ACCO0000002", locale));

		}

		// The page is zero-based here, and PageRequest.of rejects a negative page or a size below
		// 1 with IllegalArgumentException.
		int page = propertiesDO.getPage();
		int size = propertiesDO.getSize();

		if (sortStr != null) {
			// With no sort string, or when buildSort returns null, the page is requested unsorted.
			sort = SortUtil.buildSort(sortStr);
		}
		if (sort != null) {
			pageable = PageRequest.of(page, size, sort);
		} else {
			pageable = PageRequest.of(page, size);
		}

		Iterable<PropertiesEntity> propertiesable = propertiesRepository.findAllByCollectionId(pageable,propertiesDO.getCollectionId());
		ArrayList<PropertiesDO> propertiessDO = new ArrayList<>();
		// A null result from the repository leaves the list empty, so process always has a
		// non-null list to iterate.
		if (propertiesable != null) {
			ArrayList<PropertiesEntity> propertiessEntity = getListFromIterator(propertiesable.iterator());
			for (PropertiesEntity properties : propertiessEntity) {
				PropertiesDO propertiesDOtemp = new PropertiesDO();
				// The collection attribute repository is handed to fromEntity for every entity so
				// the conversion can use it.
				propertiessDO.add(propertiesDOtemp.fromEntity(properties, collectionAttributeRepository));
			}
		}
		LOGGER.debug("FindAllPropertiesServiceImpl.findAll - FindAllProperties has finished.");
		return propertiessDO;
	}

	/**
	 * forEachRemaining copies the remaining entities into a new list in iteration order, which
	 * exhausts the iterator.
	 */
	private static ArrayList<PropertiesEntity> getListFromIterator(Iterator<PropertiesEntity> propertiesable) {

		final ArrayList<PropertiesEntity> propertiess = new ArrayList<>();
		propertiesable.forEachRemaining(propertiess::add);
		return propertiess;
	}
}
