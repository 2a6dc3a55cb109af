// Stand-in for the maker's com.renvazo.core library (not available): signs a request in when its x-auth-token is known.
package com.renvazo.core.auth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

public class AuthTokenFilter extends OncePerRequestFilter {

	private final AuthTokenHandler authTokenHandler;

	public AuthTokenFilter(AuthTokenHandler authTokenHandler) {
		this.authTokenHandler = authTokenHandler;
	}

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
			throws ServletException, IOException {
		String value = request.getHeader(AuthTokenHandler.TOKEN_HEADER);
		AuthTokenHandler.Token token = authTokenHandler.findToken(value);
		if (token != null) {
			List<GrantedAuthority> authorities = new ArrayList<>();
			for (String role : token.getRoles()) {
				authorities.add(new SimpleGrantedAuthority(role));
			}
			for (String privilege : token.getPrivileges()) {
				authorities.add(new SimpleGrantedAuthority(privilege));
			}
			SecurityContextHolder.getContext()
					.setAuthentication(new UsernamePasswordAuthenticationToken(token, value, authorities));
		}
		filterChain.doFilter(request, response);
	}
}
