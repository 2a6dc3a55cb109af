/*
 * Plugs accounts-specific behaviour into the shared security setup through
 * CustomSecurityConfigurer. It makes HTTP security stateless and resolves the business that owns a
 * collection. getBusinessId reads the collection through CacheUtil.getCollectionFromCacheOrDB,
 * passing it both the common service and the collection repository.
 */
package com.renvazo.accounts.config.security;

import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.service.impl.AccountCommonServices;
import com.renvazo.accounts.util.CacheUtil;
import com.renvazo.core.auth.CustomSecurityConfigurer;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.stereotype.Component;

@Component
public class AccountsServiceWebSecurityConfiguration implements CustomSecurityConfigurer {

	@Autowired
	private CollectionsRepository collectionRepository;

	@Autowired
	private AccountCommonServices accountCommonService;

	private static final Logger LOGGER = LoggerFactory.getLogger(AccountsServiceWebSecurityConfiguration.class);

	@Override
	public void customConfigure(HttpSecurity httpSecurity) {
		// Any exception from configuring session management is logged and swallowed, so startup
		// continues even if the stateless policy was not applied.
		try {
			httpSecurity.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS);
		} catch (Exception e) {
			LOGGER.error("spring security exception occurred", e);
		}
	}

	/**
	 * get business id based on collection id
	 * @param collectionId
	 * @return
	 */
	@Override
	public Long getBusinessId(Long collectionId) {
		CollectionsEntity collection=CacheUtil.getCollectionFromCacheOrDB(collectionId,accountCommonService,collectionRepository);
		// An unknown collection yields 0L rather than null, so callers always receive a number.
		if(Objects.isNull(collection))
			return 0L;
		return collection.getBussinessId();
	}

}
