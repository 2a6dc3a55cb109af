// Stand-in for the maker's com.renvazo.core library (not available): a failed check, answered with 400.
package com.renvazo.core.validation;

public class ValidateException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	public ValidateException(String errorCode) {
		super(errorCode);
		this.errorCode = errorCode;
	}

	public ValidateException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
