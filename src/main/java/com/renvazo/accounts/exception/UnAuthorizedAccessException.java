/*
 * Runtime access-denied error for the accounts service, built on Spring Security's
 * AccessDeniedException, with a message and an optional underlying cause.
 */
package com.renvazo.accounts.exception;

import org.springframework.security.access.AccessDeniedException;

public class UnAuthorizedAccessException extends AccessDeniedException {

	private static final long serialVersionUID = 1733221740728195780L;

	public UnAuthorizedAccessException(String msg) {
		super(msg);
	}

	public UnAuthorizedAccessException(String msg, Throwable t) {
		super(msg, t);
	}

}
