// Stand-in for the maker's com.renvazo.core library (not available): the functions the @PreAuthorize rules call, answered from the token.
package com.renvazo.core.auth;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.security.access.expression.SecurityExpressionRoot;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.core.Authentication;

/** The service argument (always 'account') is accepted and not checked. */
public class TokenSecurityExpressionRoot extends SecurityExpressionRoot implements MethodSecurityExpressionOperations {

	private final ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer;

	private Object filterObject;

	private Object returnObject;

	private Object target;

	public TokenSecurityExpressionRoot(Authentication authentication,
			ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer) {
		super(authentication);
		this.customSecurityConfigurer = customSecurityConfigurer;
	}

	public boolean hasRoleForServiceAndCollection(String role, String service, Long collectionId) {
		AuthTokenHandler.Token token = token();
		return token != null && token.getRoles().contains(role) && isTokenCollection(token, collectionId);
	}

	public boolean hasRoleForServiceAndCollectionAndAccount(String role, String service, Long collectionId,
			Object accountId) {
		return hasRoleForServiceAndCollection(role, service, collectionId) && isTokenAccount(token(), accountId);
	}

	public boolean hasPrivilegeForServiceAndCollection(String privilege, String service, Long collectionId) {
		return hasPrivilege(privilege) && isTokenCollection(token(), collectionId);
	}

	public boolean hasPrivilegeForServiceAndCollection(String privilege, Long businessId, String service,
			Long collectionId) {
		return hasPrivilegeForBusinessById(privilege, businessId) && isTokenCollection(token(), collectionId);
	}

	public boolean hasPrivilegeForServiceAndCollectionAndAccount(String privilege, String service, Long collectionId,
			Object accountId) {
		return hasPrivilegeForServiceAndCollection(privilege, service, collectionId) && isTokenAccount(token(), accountId);
	}

	public boolean hasPrivilegeForBusinessById(String privilege, Long businessId) {
		return hasPrivilege(privilege) && isTokenBusiness(token(), businessId);
	}

	public boolean hasPrivilege(String privilege) {
		AuthTokenHandler.Token token = token();
		return token != null && token.getPrivileges().contains(privilege);
	}

	public boolean hasAnyRole() {
		AuthTokenHandler.Token token = token();
		return token != null && !token.getRoles().isEmpty();
	}

	private AuthTokenHandler.Token token() {
		Object principal = getPrincipal();
		return principal instanceof AuthTokenHandler.Token ? (AuthTokenHandler.Token) principal : null;
	}

	private boolean isTokenBusiness(AuthTokenHandler.Token token, Long businessId) {
		return token != null && businessId != null && businessId == token.getBusinessId();
	}

	private boolean isTokenCollection(AuthTokenHandler.Token token, Long collectionId) {
		return token != null && collectionId != null
				&& isTokenBusiness(token, customSecurityConfigurer.getObject().getBusinessId(collectionId));
	}

	private boolean isTokenAccount(AuthTokenHandler.Token token, Object accountId) {
		if (token == null || accountId == null) {
			return false;
		}
		long account;
		if (accountId instanceof Number) {
			account = ((Number) accountId).longValue();
		} else {
			try {
				account = Long.parseLong(accountId.toString());
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return token.getAccountIds().contains(account);
	}

	@Override
	public void setFilterObject(Object filterObject) {
		this.filterObject = filterObject;
	}

	@Override
	public Object getFilterObject() {
		return filterObject;
	}

	@Override
	public void setReturnObject(Object returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public Object getReturnObject() {
		return returnObject;
	}

	void setThis(Object target) {
		this.target = target;
	}

	@Override
	public Object getThis() {
		return target;
	}
}
