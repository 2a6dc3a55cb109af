package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.service.UpdateCollectionService;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.accounts.util.CollectionUtil;
import com.renvazo.accounts.util.CollectionValidatorUtil;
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
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class <code>UpdateCollectionServiceImpl</code> for update the collection
 * process
 * 
 * @function update the collection
 * @see UpdateCollectionService
 */
@Service
@Transactional(propagation = Propagation.REQUIRED, readOnly = false)
public class UpdateCollectionServiceImpl implements UpdateCollectionService {

	@Autowired
	private CollectionsRepository collectionRepository;
	@Autowired
	private PropertiesRepository propertyRepository;
	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;
	@Autowired
	private AccountCommonServices accountCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateCollectionServiceImpl.class);

	/**
	 * This method will update the existing collection using the
	 * <code>CollectionRequestInternal</code>.
	 * 
	 * @parameter {@link CollectionRequestInternal}
	 * @exception {@link ValidateException}
	 * @return <code>Collections</code>
	 */
	@Override
	public Collections process(CollectionRequestInternal request) {

		// The set starts empty, so a request without properties returns an empty ignored list
		// rather than null.
		Set<String> ignoredPropertiesSet = new HashSet<>();
		List<Properties> requestProperties = request.getCollection().getProperties();
		if (requestProperties != null && !requestProperties.isEmpty()) {
			// The set is pre-filled with the names of the request properties. The same instance is
			// passed to update and later copied into the response.
			ignoredPropertiesSet = CollectionUtil.getPropertiesNameFromRequest(requestProperties);
		}
		CollectionsDO collectionDO = update(request, ignoredPropertiesSet);
		Collections collectionResponse = new Collections().fromDomainObject(collectionDO);
		// The response lists the set's contents as they stand after update has used it.
		collectionResponse.setIgnoredPropertiesList(new ArrayList<>(ignoredPropertiesSet));
		return collectionResponse;
	}

	/**
	 * This method will get the <code>List<ValidatorComponent></code> for the
	 * collection process
	 * 
	 * @return <code>List<ValidatorComponent></code>
	 */
	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>();
	}

	/**
	 * This method will store the collection data into repository.
	 * 
	 * @param ignoredPropertiesSet
	 * @parameter {@link CollectionRequestInternal}
	 * @exception {@link ValidateException}
	 * @return <code>CollectionsDO</code>
	 */
	private CollectionsDO update(CollectionRequestInternal request, Set<String> ignoredPropertiesSet) {
		LOGGER.debug("UpdateCollectionServiceImpl.update - Update Collection has started.");
		String locale = request.getLocale();
		// The collection must match both id and the business id from the body. A mismatch reports
		// ACCO0000002.
		Optional<CollectionsEntity> collection = collectionRepository.findByIdAndBussinessId(request.getId(), request.getCollection().getBusinessId());
		if (!collection.isPresent()) {
			throw new ValidateException("ACCO0000002", CollectionResponseCode.getMessage(accountCommonService.getMessageSource(), "ACCO0000002", locale));
		}
		// Name uniqueness is checked only when the name differs from the stored one, so resending
		// the current name does not conflict with itself.
		if (!collection.get().getName().equals(request.getCollection().getName())) {
			CollectionValidatorUtil.checkCollectionNameExists(collectionRepository, request.getCollection(),
					accountCommonService.getMessageSource(), locale);
		}
		// The description is validated before any field of the entity is changed.
		CollectionValidatorUtil.validateDescription(request, accountCommonService.getMessageSource());
		CollectionsEntity collectionEntity = collection.get();
		Collections input = request.getCollection();
		collectionEntity = updateCollection(input, collectionEntity, accountCommonService.getMessageSource(), locale);
		// The attribute definitions used to validate properties come from the cache when present,
		// otherwise from the repository.
		Iterable<CollectionAttributesEntity> attributesEntity = CacheUtil.getCollectionAttributeFromCacheOrDB(accountCommonService, collectionAttributeRepository);
		/**
		 * Optional properties from the request are validated and added to the collection
		 * object.
		 */
		List<Properties> requestProperties = request.getCollection().getProperties();
		// A null property list is treated as empty, so the utility always receives a non-null
		// list.
		if (requestProperties == null) {
			requestProperties = new ArrayList<>();
		}

		/**
		 * General Collection Properties are validated against collection_attributes
		 * table, if there are invalid properties response is sent with the invalid
		 * properties.
		 */
		Collections collectionResponse = CollectionUtil.getCollectionProperties(request.getCollection(),
				requestProperties, attributesEntity, ignoredPropertiesSet, locale, accountCommonService.getMessageSource());
		/**
		 * If there are ignored properties for the request throw exception and send the
		 * ignored properties in collection response
		 */
		if (!collectionResponse.getIgnoredPropertiesList().isEmpty()) {
			// Any property not accepted against the attribute definitions aborts the whole update
			// with ACCO101 before properties are saved.
			throw new ValidateException("ACCO101", CollectionResponseCode.getMessage(accountCommonService.getMessageSource(), "ACCO101", locale));
		}
		CollectionsDO collectionDO = collectionResponse.toDomainObject();
		/**
		 * Optional properties and default properties are validated and saved in
		 * corresponding tables.
		 */
		try {
			// Any runtime failure while saving properties is logged and rethrown as
			// ValidateException ACCOUPD0003.
			collectionEntity = CollectionUtil.updateCollectionProperties(collectionEntity, collectionDO,
					propertyRepository, collectionRepository);
		} catch (RuntimeException e) {
			LOGGER.error("UpdateCollectionServiceImpl.update", e);
			throw new ValidateException("ACCOUPD0003",
					CollectionResponseCode.getMessage(accountCommonService.getMessageSource(), "ACCOUPD0003", locale));
		}
		LOGGER.debug("UpdateCollectionServiceImpl.update - Update Collection has finished.");
		// A new domain object is built from the entity returned after the property update.
		return new CollectionsDO().fromEntity(collectionEntity, collectionAttributeRepository);

	}

	/**
	 * This method will apply the request values onto the collection entity.
	 * 
	 * @param locale
	 * @parameter {@link CollectionsEntity}
	 * @parameter {@link Collections}
	 * @exception {@link ValidateException}
	 * @return <code>CollectionsEntity</code>
	 */
	private CollectionsEntity updateCollection(Collections input, CollectionsEntity collectionEntity,
			MessageSource messageSource, String locale) {

		if (input.getName() != null) {
			// The length check uses the trimmed name, but the name is stored untrimmed. For
			// example, " abc " is checked as length 3 and saved with its spaces. A blank name
			// fails only if its trimmed length is below the minimum.
			if (input.getName().isEmpty() || input.getName().trim().length() < Constants.COLLECTION_NAME_MIN_LENGTH
					|| input.getName().trim().length() > Constants.COLLECTION_NAME_MAX_LENGTH) {
				throw new ValidateException("ACCOCRE200", CollectionResponseCode.getMessage(messageSource, "ACCOCRE200", locale));
			}
			collectionEntity.setName(input.getName());

		}
		if (input.getDescription() != null) {
			collectionEntity.setDescription(input.getDescription());
		}
		// Status is always reset from the input through getCollectionStatus, even when the input
		// gives no status.
		collectionEntity.setStatus(AccountsUtil.getCollectionStatus(input).name());
		// updatedBy is always taken from the auth token, not from the request body.
		long updatedBy = AccountsUtil.getAdminOrUserId(accountCommonService.getAuthTokenHandler());
		collectionEntity.setUpdatedBy(updatedBy);
		return collectionEntity;
	}

}
