// Stand-in for the maker's com.renvazo.core library (not available): the body of a 400 answer.
package com.renvazo.core.validation;

public class ValidationErrorResponse {

	private final String code;

	private final String message;

	public ValidationErrorResponse(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
