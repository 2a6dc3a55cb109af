/*
 * Provides helpers that read and change named Spring caches taken from the CacheManager exposed by
 * AccountCommonServices. Every operation first calls getCache, which looks the cache up by name
 * and asserts that it exists. It then passes the cache through covertObj, which converts it with
 * the shared ObjectMapper. The put, evict and clear helpers return that cache object after acting
 * on it. covertObj switches FAIL_ON_EMPTY_BEANS off on the shared mapper, so the setting stays in
 * force for every other user of that mapper.
 */
package com.renvazo.accounts.service.impl;

import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class CacheImpl<T> {
	
	@Autowired
	private AccountCommonServices commonservices;
	
	@SuppressWarnings("unchecked")
	public Cache getCache(String cacheName) {
		// Assert.notNull throws IllegalArgumentException when the manager has no cache of this
		// name, so every helper below fails the same way for an unknown name.
		Cache redisCache = commonservices.getCacheManager().getCache(cacheName);
		Assert.notNull(redisCache, "rediscache must not be null");
		return (Cache) covertObj(redisCache);
	}
	
	/**
	 * Converts the value to its own runtime class through Jackson, and a null value throws
	 * NullPointerException at getClass.
	 */
	public <P> Object covertObj(P value) {
		commonservices.getObjectMapper().configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		return commonservices.getObjectMapper().convertValue(value, value.getClass());
	}
	
	@SuppressWarnings("unchecked")
	public Object saveDetailsToCache(String cacheName, String cacheKey, T entity) {
		Cache redisCache = getCache(cacheName);
		redisCache.put(cacheKey, entity);
		return redisCache;
	}
	
	@SuppressWarnings("unchecked")
	public Object deleteCacheWithKey(String cacheName, String cacheKey) {
		Cache redisCache = getCache(cacheName);
		redisCache.evict(cacheKey);
		return redisCache;
	}
	
	@SuppressWarnings("unchecked")
	public Object deleteCache(String cacheName) {
		Cache redisCache = getCache(cacheName);
		redisCache.clear();
		return redisCache;
	}
	
	/**
	 * An empty set does nothing, and an unknown name throws at getCache, which leaves the names
	 * after it uncleared.
	 */
	public void clearCache(Set<String> cacheNames) {
		for(String cacheName : cacheNames) {
			deleteCache(cacheName);
		}
	}
	
	public Object getValueFromCache(final String cacheName, final String key) {
		Cache redisCache = getCache(cacheName);
        Cache.ValueWrapper valueFromCache = redisCache.get(key);
        // A missing key and a key stored with a null value both produce null, so callers cannot
        // tell the two cases apart.
        if(valueFromCache!=null && valueFromCache.get()!=null) {
        	return valueFromCache.get();
        }
		return null;
	} 

}
