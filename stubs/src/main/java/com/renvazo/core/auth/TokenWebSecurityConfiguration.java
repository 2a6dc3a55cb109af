// Stand-in for the maker's com.renvazo.core library (not available): every request needs a known x-auth-token except the open paths.
package com.renvazo.core.auth;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.ProviderNotFoundException;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

@Configuration
@EnableWebSecurity
public class TokenWebSecurityConfiguration extends WebSecurityConfigurerAdapter {

	@Autowired
	private AuthTokenHandler authTokenHandler;

	@Autowired
	private CustomSecurityConfigurer customSecurityConfigurer;

	/** Sign-in is by token only (AuthTokenFilter); this bean also keeps Boot from making its default user and password. */
	@Bean
	public AuthenticationManager tokenOnlyAuthenticationManager() {
		return authentication -> {
			throw new ProviderNotFoundException("Sign-in is by the x-auth-token header only");
		};
	}

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		http.csrf().disable();
		customSecurityConfigurer.customConfigure(http);
		http.addFilterBefore(new AuthTokenFilter(authTokenHandler), UsernamePasswordAuthenticationFilter.class)
				.exceptionHandling().authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED))
				.and().authorizeRequests()
				.antMatchers("/ping", "/cache/**", "/v2/api-docs", "/swagger-resources/**", "/swagger-ui.html",
						"/webjars/**", "/error")
				.permitAll()
				.anyRequest().authenticated();
	}
}
