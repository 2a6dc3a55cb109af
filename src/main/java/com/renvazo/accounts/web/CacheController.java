/*
 * Exposes GET endpoints that clear caches at three scopes and hands each request to the injected
 * CacheImpl: every cache named by Constants.cacheNames(), one cache named in the path, or one key
 * within a named cache. Each handler logs a start line, makes one delegate call, logs a finish
 * line and returns the same fixed confirmation text. The controller keeps no state of its own
 * beyond the logger and the delegate.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.service.impl.CacheImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The Class CacheController.
 */
@RequestMapping
@RestController
@SwaggerDefinition(info = @Info(title = "User Microservice", version = "v7.0", description = "Using Renvazo User, you can able to clear cache."))
@Api(value = "CacheController", tags = "CacheController")
public class CacheController {

	private static final Logger LOGGER = LoggerFactory.getLogger(CacheController.class);

	/**
	 * Spring injects this by field; all three endpoints share this one delegate.
	 */
	@Autowired
	private CacheImpl cacheImpl;

	@ApiOperation(value = "${CacheController.cacheClear.ApiOperation.value}", notes = "${CacheController.cacheClear.ApiOperation.notes}")
	@GetMapping(value = "/cache/clear")
	public String cacheClear() {
		LOGGER.info("CacheController cacheClear started ");
		// Passes the full set from Constants.cacheNames() in one call, so this endpoint covers
		// every cache listed there rather than a name taken from the path.
		cacheImpl.clearCache(Constants.cacheNames());
		// Reached only if the delegate returns normally; if it throws, this log line and the reply
		// are skipped and the exception goes back to Spring.
		LOGGER.info("CacheController cacheClear finished ");
		// All three endpoints return this same text, so the reply does not say which scope was
		// cleared.
		return "Cache Cleared for Accounts Services";
	}

	/**
	 * Clears the named cache.
	 *
	 * @param cacheName the cache to clear
	 * @return a confirmation message
	 */

	@ApiOperation(value = "${CacheController.cacheClearByName.ApiOperation.value}", notes = "${CacheController.cacheClearByName.ApiOperation.notes}")
	@GetMapping(value = "/cache/clear/{cacheName}")
	public String cacheClearByName(
			@ApiParam(value = "${CacheController.cacheClearByName.cacheName.ApiParam.value}", required = true) @PathVariable(value = "cacheName", required = true) String cacheName) {
		LOGGER.info("CacheController cacheClearByName started ");
		// The name is the raw URL segment, so /cache/clear/users gives cacheName "users".
		cacheImpl.deleteCache(cacheName);
		LOGGER.info("CacheController cacheClearByName finished ");
		return "Cache Cleared for Accounts Services";
	}

	/**
	 * Removes one key from the named cache.
	 * 
	 * @param cacheName the cache holding the entry
	 * @param cacheKey the key to remove
	 * @return a confirmation message
	 */

	@ApiOperation(value = "${CacheController.cacheClearByNameAndKey.ApiOperation.value}", notes = "${CacheController.cacheClearByNameAndKey.ApiOperation.notes}")
	@GetMapping(value = "/cache/clear/{cacheName}/{cacheKey}")
	public String cacheClearByNameAndKey(
			@ApiParam(value = "${CacheController.cacheClearByNameAndKey.cacheName.ApiParam.value}", required = true) @PathVariable(value = "cacheName", required = true) String cacheName,
			@ApiParam(value = "${CacheController.cacheClearByNameAndKey.cacheKey.ApiParam.value}", required = true) @PathVariable(value = "cacheKey", required = true) final String cacheKey) {
		LOGGER.info("CacheController cacheClearByNameAndKey started ");
		// Both path segments are required, so a request with no key segment, such as
		// /cache/clear/users, goes to cacheClearByName instead of here.
		cacheImpl.deleteCacheWithKey(cacheName, cacheKey);
		LOGGER.info("CacheController cacheClearByNameAndKey finished ");
		return "Cache Cleared for Accounts Services";
	}
}
