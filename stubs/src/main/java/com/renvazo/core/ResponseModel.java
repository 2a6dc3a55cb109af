// Stand-in for the maker's com.renvazo.core library (not available): base of the service responses.
package com.renvazo.core;

import com.renvazo.core.validation.OutputModel;

public class ResponseModel extends OutputModel {

	private static final long serialVersionUID = 1L;

	protected String responseCode;

	protected String responseMessage;

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
