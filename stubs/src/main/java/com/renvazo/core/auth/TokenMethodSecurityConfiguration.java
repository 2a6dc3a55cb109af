// Stand-in for the maker's com.renvazo.core library (not available): @PreAuthorize with the token functions of TokenSecurityExpressionRoot.
package com.renvazo.core.auth;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.method.configuration.GlobalMethodSecurityConfiguration;

@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class TokenMethodSecurityConfiguration extends GlobalMethodSecurityConfiguration {

	// Looked up on first use: the configurer needs repositories, which must not be made this early.
	@Autowired
	private ObjectProvider<CustomSecurityConfigurer> customSecurityConfigurer;

	@Override
	protected MethodSecurityExpressionHandler createExpressionHandler() {
		return new TokenMethodSecurityExpressionHandler(customSecurityConfigurer);
	}
}
