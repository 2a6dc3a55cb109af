/*
 * Creates a collection and attaches default account types and payment terms before saving. process
 * checks the business id, the description and the trimmed name length, collects the property names
 * given in the request and calls create. create stamps creator and updater, derives the status,
 * rejects an existing name and merges the request properties with the collection attributes read
 * from cache or DB. It saves the entity only when at least one attribute exists. Validation
 * failures keep their own codes, while any other runtime failure inside the try block becomes
 * ACCOCRE0003.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.CollectionStatus;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.entity.PaymentTermEntity;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionAPIResponse;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.service.CreateCollectionService;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.accounts.util.CollectionUtil;
import com.renvazo.accounts.util.CollectionValidatorUtil;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CreateCollectionServiceImpl implements CreateCollectionService {
	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private CollectionAttributesRepository collectionAttributeRepository;
	
	@Autowired
	private AccountCommonServices accountCommonServices;

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateCollectionServiceImpl.class);

	/**
	 * No validators are registered; the checks run inside process and create instead.
	 */
	public List<ValidatorComponent> getValidator() {
		return new ArrayList<>();
	}

	@Override
	public CollectionAPIResponse process(CollectionRequestInternal request) {
		// Zero is accepted; only a negative business id, such as -1, is rejected with ACCOCRE201.
		if (request.getCollection().getBusinessId() < 0L)
			throw new ValidateException("ACCOCRE201", CollectionResponseCode
					.getMessage(accountCommonServices.getMessageSource(), "ACCOCRE201", request.getLocale()));
		CollectionValidatorUtil.validateDescription(request, accountCommonServices.getMessageSource());
		Collections collectionResponse;
		CollectionAPIResponse collectionAPIResponse = null;
		Set<String> ignoredPropertiesList = new HashSet<>();
		// The name is measured after trimming, so surrounding spaces do not count toward the
		// bounds, but the untrimmed name is passed to create. A null name or a length outside the
		// bounds gives ACCOCRE200.
		if ((request.getCollection().getName() != null)
				&& (request.getCollection().getName().trim().length() >= Constants.COLLECTION_NAME_MIN_LENGTH)
				&& (request.getCollection().getName().trim().length() <= Constants.COLLECTION_NAME_MAX_LENGTH)) {
			List<Properties> requestProperties = request.getCollection().getProperties();
			// A null or empty property list leaves the set empty, so create receives no request
			// property names.
			if (requestProperties != null && !requestProperties.isEmpty()) {
				ignoredPropertiesList = CollectionUtil.getPropertiesNameFromRequest(requestProperties);
			}
			CollectionsDO collectionDO = create(request.getCollection(), request.getLocale(), ignoredPropertiesList);
			collectionResponse = new Collections().fromDomainObject(collectionDO);
			collectionAPIResponse = new CollectionAPIResponse(collectionResponse);
		} else {
			throw new ValidateException("ACCOCRE200", CollectionResponseCode
					.getMessage(accountCommonServices.getMessageSource(), "ACCOCRE200", request.getLocale()));
		}
		return collectionAPIResponse;
	}

	/**
	 * Logic to add collection together with its properties, default account types
	 * and payment terms to the DB.
	 * 
	 * @param collection : details related to collection
	 * @param locale : locale for the response messages
	 * @param ignoredPropertiesList : property names given in the request
	 * @return CollectionsDO : newly added collection DO object with all extra
	 *         details(collectionResponse details)
	 * @throws ValidateException when the name already exists, mandatory properties
	 *                           are missing or saving fails
	 */
	private CollectionsDO create(Collections collection, String locale, Set<String> ignoredPropertiesList) {
		// Ids, status and later the merged properties are written into the request's Collections
		// object in place before it is converted.
		long createdBy = AccountsUtil.getAdminOrUserId(accountCommonServices.getAuthTokenHandler());
		LOGGER.debug("CreateCollectionServiceImpl.create - Create Collection has started.");
		collection.setCreatedBy(createdBy);
		collection.setUpdatedBy(createdBy);
		CollectionStatus status = AccountsUtil.getCollectionStatus(collection);
		collection.setStatus(status);
		// This runs outside the try block, so whatever it throws reaches the caller without the
		// ACCOCRE0003 mapping below.
		CollectionValidatorUtil.checkCollectionNameExists(collectionRepository, collection, accountCommonServices.getMessageSource(), locale);
		CollectionsEntity collectionEntity = null;
		CollectionsDO collectionDO = new CollectionsDO();
		try {
			List<Properties> requestProperties = collection.getProperties();
			// A missing property list is treated as empty so that the merge always receives a
			// list.
			if (requestProperties == null) {
				requestProperties = new ArrayList<>();
			}
			Iterable<CollectionAttributesEntity> attributesEntity = CacheUtil.getCollectionAttributeFromCacheOrDB(accountCommonServices,
					collectionAttributeRepository);
			// With no attributes this block is skipped: nothing is saved, collectionDO stays a
			// fresh object, and fromEntity receives a null entity.
			if (attributesEntity.iterator().hasNext()) {
				Collections collectionResponse = CollectionUtil.getCollectionProperties(collection, requestProperties,
						attributesEntity, ignoredPropertiesList, locale, accountCommonServices.getMessageSource());
				collection.setProperties(collectionResponse.getProperties());
				collectionDO = collection.toDomainObject();
				collectionEntity = collectionDO.toEntity();
				// This condition is to check whether all the required mandatory property is
				// existing in properties not
				if (!collectionResponse.getIgnoredPropertiesList().isEmpty()) {
					throw new ValidateException("ACCO101", CollectionResponseCode
							.getMessage(accountCommonServices.getMessageSource(), "ACCO101", locale));
				}
				// The default account types and payment terms are set on the entity before the
				// single save call, and each one is linked back to this entity.
				collectionEntity.setAccountTypes(createAccountTypeForThisCollection(collectionEntity));
				collectionEntity.setPaymentTerm(createPaymentTermForThisCollection(collectionEntity));
				collectionRepository.save(collectionEntity);
			}
			LOGGER.debug("CreateCollectionServiceImpl.create - Create Collection has finished.");
			return collectionDO.fromEntity(collectionEntity, collectionAttributeRepository);
		} catch (ValidateException e) {
			throw e;
		} catch (RuntimeException e) {
			LOGGER.error("CollectionResponseCode.getMessage", e);
			throw new ValidateException("ACCOCRE0003", CollectionResponseCode
					.getMessage(accountCommonServices.getMessageSource(), "ACCOCRE0003", locale));
		}
	}

	/**
	 * Builds one entity for each name from Constants.getDefaultAccountTypes, passing the name as
	 * both of the first two constructor arguments and linking each entity to the given collection.
	 * Nothing is saved here, and the list order follows the set's iteration order.
	 */
	public List<AccountTypesEntity> createAccountTypeForThisCollection(CollectionsEntity collectionEntity) {
		Set<String> accountTypes = Constants.getDefaultAccountTypes();
		List<AccountTypesEntity> accountTypeEntity = new ArrayList<>();
		for (String accountType : accountTypes) {
			accountTypeEntity.add(new AccountTypesEntity(accountType, accountType, collectionEntity));
		}
		return accountTypeEntity;
	}
	
	/**
	 * Follows the same pattern as the account types, using the default payment term names; each
	 * name again fills both of the first two constructor arguments.
	 */
	public List<PaymentTermEntity> createPaymentTermForThisCollection(CollectionsEntity collectionEntity) {
		Set<String> paymentTerms = Constants.getDefaultPaymentTerms();
		List<PaymentTermEntity> paymentTypeEntity = new ArrayList<>();
		for (String paymentTerm : paymentTerms) {
			paymentTypeEntity.add(new PaymentTermEntity(paymentTerm, paymentTerm, collectionEntity));
		}
		return paymentTypeEntity;
	}

}
