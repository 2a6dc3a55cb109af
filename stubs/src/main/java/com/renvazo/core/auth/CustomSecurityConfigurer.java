// Stand-in for the maker's com.renvazo.core library (not available): what a service adds to the stand-in's sign-in.
package com.renvazo.core.auth;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;

public interface CustomSecurityConfigurer {

	void customConfigure(HttpSecurity httpSecurity);

	Long getBusinessId(Long collectionId);
}
