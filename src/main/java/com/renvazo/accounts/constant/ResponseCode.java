/*
 * Holds the string fragments that are joined into response codes (service prefix, entity,
 * operation, then a result or field suffix), plus a helper that turns any such code into localized
 * text through a Spring MessageSource. Subclasses build their full codes from these parts, so
 * changing a fragment here changes every code and message key built from it.
 */
package com.renvazo.accounts.constant;

import java.io.Serializable;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;

public class ResponseCode implements Serializable {

	private static final long serialVersionUID = 1565482159675718294L;
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ResponseCode.class);
	
	public static final String REASON_SUFFIX = "-REASON";
	
	public static final String SERVICE_ACCOUNTS ="AC";
	public static final String ENTITY_COMMON = "EE";
	
	public static final String OPERATION_CREATE = "CRE";
	public static final String OPERATION_FIND = "GET";
	public static final String OPERATION_LOAD = "LOD";
	public static final String OPERATION_UPDATE = "UPD";
	public static final String OPERATION_DELETE = "DEL";
	public static final String OPERATION_ACTIVATE = "ACT";
	public static final String OPERATION_DEACTIVATE= "DEA";
	public static final String OPERATION_COMMON= "000";
	
	public static final String SUCCESS_CODE = "0000";
	public static final String ERROR_ALREADY_EXISTS = "0001";
	public static final String ERROR_NOT_FOUND = "0002";
	public static final String ERROR_VALIDATION = "0003";
	public static final String ERROR_UNKNOWN = "9999";
	
	public static final String INVALID_NAME = "200";
	public static final String INVALID_STATUS = "201";
	public static final String INVALID_USERID = "202";
	public static final String ACCOUNTID_USERID_EXISTS = "203";
	public static final String INVALID_PAGINATION_SIZE ="ACEEGET204";
	public static final String INVALID_DESCRIPTION = "206";
	
	
	/**
	 * The code itself is the message key, with no arguments. A null locale falls back to en_US,
	 * and underscores become hyphens so forLanguageTag can parse it, e.g. en_US becomes the tag
	 * en-US. A key missing from the bundle is logged and yields Unknown Message rather than an
	 * exception.
	 */
	public static String getMessage(MessageSource messageSource, String responseCode, String locale) {
		String message = null;

		try {
			if (locale == null) {
				locale = "en_US";
			}
			message = messageSource.getMessage(responseCode, null, Locale.forLanguageTag(locale.replace('_', '-')));
		} catch (NoSuchMessageException e) {
			LOGGER.error("ResponseCode.getMessage", e);
			message = "Unknown Message";
		}

		return message;
	}

}
