// Stand-in for the maker's com.renvazo.core library (not available): gives @PreAuthorize a TokenSecurityExpressionRoot.
package com.renvazo.core.auth;

import org.aopalliance.intercept.MethodInvocation;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.core.Authentication;

public class TokenMethodSecurityExpressionHandler extends DefaultMethodSecurityExpressionHandler {

	private final ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer;

	public TokenMethodSecurityExpressionHandler(ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer) {
		this.customSecurityConfigurer = customSecurityConfigurer;
	}

	@Override
	protected MethodSecurityExpressionOperations createSecurityExpressionRoot(Authentication authentication,
			MethodInvocation invocation) {
		TokenSecurityExpressionRoot root = new TokenSecurityExpressionRoot(authentication, customSecurityConfigurer);
		root.setThis(invocation.getThis());
		root.setPermissionEvaluator(getPermissionEvaluator());
		root.setTrustResolver(getTrustResolver());
		root.setRoleHierarchy(getRoleHierarchy());
		root.setDefaultRolePrefix(getDefaultRolePrefix());
		return root;
	}
}
