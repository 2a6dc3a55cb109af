package com.renvazo.accounts.util;

import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.repository.CollectionAttributesRepository;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.service.impl.AccountCommonServices;

import java.util.ArrayList;
import java.util.List;


/**
 * Collections and collection attributes, read from the cache when it holds
 * them, else from the database.
 * <p>
 * Collections come from the <code>accountscollections</code> cache under the
 * key <code>&lt;collectionId&gt;</code>, where FindCollectionServiceImpl keeps a
 * CollectionsDO and the collection endpoints evict it on update and delete; a
 * collection not cached there is read from the database. The collection
 * attributes (which no endpoint changes) are kept in the
 * <code>accountscollectionattributes</code> cache.
 * </p>
 */
public class CacheUtil {

	/** Key of the list of all collection attributes in its cache. */
	private static final String ALL_ATTRIBUTES_KEY = "all";

	private CacheUtil() {
	}

	/**
	 * Whether the collection exists and, for a business id of 0 or more, belongs
	 * to that business.
	 * 
	 * @param collectionId the collection id
	 * @param businessId   the business id, negative (-1) for any business
	 * @param collectionRepository the collections repository
	 * @param accountCommonServices the common services (cache)
	 * @return true when the collection is valid
	 */
	public static boolean isValidCollection(long collectionId, long businessId,
			CollectionsRepository collectionRepository, AccountCommonServices accountCommonServices) {
		// A cache hit answers without querying the database, so the cached bussinessId decides
		// ownership until the entry is evicted.
		CollectionsDO cached = getCachedCollection(collectionId, accountCommonServices);
		if (cached != null) {
			return businessId < 0 || cached.getBussinessId() == businessId;
		}
		if (businessId < 0) {
			return collectionRepository.existsById(collectionId);
		}
		return collectionRepository.existsByIdAndBussinessId(collectionId, businessId);
	}

	/**
	 * The collection, from the cache or the database.
	 * 
	 * @param collectionId the collection id
	 * @param accountCommonServices the common services (cache)
	 * @param collectionRepository the collections repository
	 * @return the collection, or null when there is no such collection
	 */
	public static CollectionsEntity getCollectionFromCacheOrDB(Long collectionId,
			AccountCommonServices accountCommonServices, CollectionsRepository collectionRepository) {
		CollectionsDO cached = getCachedCollection(collectionId, accountCommonServices);
		if (cached != null) {
			// The rebuilt entity carries no properties and no created or updated times; callers
			// needing them must read the database.
			return new CollectionsEntity(cached.getId()).setBussinessId(cached.getBussinessId())
					.setName(cached.getName()).setDescription(cached.getDescription()).setStatus(cached.getStatus())
					.setCreatedBy(cached.getCreatedBy()).setUpdatedBy(cached.getUpdatedBy());
		}
		return collectionRepository.findById(collectionId).orElse(null);
	}

	/**
	 * All collection attributes, from the cache or the database (and then
	 * cached).
	 * 
	 * @param accountCommonServices the common services (cache)
	 * @param collectionAttributesRepository the collection attributes repository
	 * @return the attributes, never null
	 */
	@SuppressWarnings("unchecked")
	public static List<CollectionAttributesEntity> getCollectionAttributeFromCacheOrDB(
			AccountCommonServices accountCommonServices,
			CollectionAttributesRepository collectionAttributesRepository) {
		Object cached = accountCommonServices.getCacheImpl().getValueFromCache(Constants.COLLECTION_ATTRIBUTE,
				ALL_ATTRIBUTES_KEY);
		// Any cached List is taken as it is; its element type is not checked.
		if (cached instanceof List) {
			return (List<CollectionAttributesEntity>) cached;
		}
		List<CollectionAttributesEntity> attributes = new ArrayList<>();
		collectionAttributesRepository.findAll().forEach(attributes::add);
		// An empty result is not cached, so each call queries again until attributes exist.
		if (!attributes.isEmpty()) {
			accountCommonServices.getCacheImpl().saveDetailsToCache(Constants.COLLECTION_ATTRIBUTE, ALL_ATTRIBUTES_KEY,
					attributes);
		}
		return attributes;
	}

	/**
	 * The key is the id in decimal text, so 42 is looked up as "42". Any other cached type counts
	 * as a miss.
	 */
	private static CollectionsDO getCachedCollection(long collectionId, AccountCommonServices accountCommonServices) {
		Object cached = accountCommonServices.getCacheImpl().getValueFromCache(Constants.COLLECTIONS,
				Long.toString(collectionId));
		return cached instanceof CollectionsDO ? (CollectionsDO) cached : null;
	}
}
