// Stand-in for the maker's com.renvazo.core library (not available): the sign-in tokens from settings (renvazo.auth.tokens.<token>.*).
package com.renvazo.core.auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "renvazo.auth")
public class AuthTokenHandler {

	public static final String TOKEN_HEADER = "x-auth-token";

	private static final Token NO_TOKEN = new Token();

	private Map<String, Token> tokens = new HashMap<>();

	public Map<String, Token> getTokens() {
		return tokens;
	}

	public void setTokens(Map<String, Token> tokens) {
		this.tokens = tokens;
	}

	/** The token's settings, or null when the token is missing or unknown. */
	public Token findToken(String token) {
		return token == null ? null : tokens.get(token);
	}

	public long getUserId() {
		return currentToken().getUserId();
	}

	public long getBusinessId() {
		return currentToken().getBusinessId();
	}

	public List<String> getRoles() {
		return currentToken().getRoles();
	}

	public List<String> getPrivileges() {
		return currentToken().getPrivileges();
	}

	public List<Long> getAccountIds() {
		return currentToken().getAccountIds();
	}

	/** The token AuthTokenFilter signed the current request in with, or one that holds nothing. */
	private Token currentToken() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication != null && authentication.getPrincipal() instanceof Token) {
			return (Token) authentication.getPrincipal();
		}
		return NO_TOKEN;
	}

	public static class Token {

		private long userId;

		private long businessId;

		private List<String> roles = new ArrayList<>();

		private List<String> privileges = new ArrayList<>();

		private List<Long> accountIds = new ArrayList<>();

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public long getBusinessId() {
			return businessId;
		}

		public void setBusinessId(long businessId) {
			this.businessId = businessId;
		}

		public List<String> getRoles() {
			return roles;
		}

		public void setRoles(List<String> roles) {
			this.roles = roles;
		}

		public List<String> getPrivileges() {
			return privileges;
		}

		public void setPrivileges(List<String> privileges) {
			this.privileges = privileges;
		}

		public List<Long> getAccountIds() {
			return accountIds;
		}

		public void setAccountIds(List<Long> accountIds) {
			this.accountIds = accountIds;
		}
	}
}
