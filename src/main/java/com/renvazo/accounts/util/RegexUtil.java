package com.renvazo.accounts.util;

import com.renvazo.accounts.constant.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Format checks on account fields, and splitting of settings.
 */
public class RegexUtil {

	/** An optional + and digits, at most 15 characters (e.g. +919876543210). */
	private static final Pattern PHONE_NUMBER = Pattern.compile("^(?=.{1,15}$)\\+?\\d+$");

	/** Letters and digits, 3 to 25 characters (e.g. renvazo123). */
	private static final Pattern DUNS_NUMBER = Pattern.compile("^[A-Za-z0-9]{3,25}$");

	/** Letters and digits, 3 to 25 characters (e.g. renvazo123). */
	private static final Pattern TAX_NUMBER = Pattern.compile("^[A-Za-z0-9]{3,25}$");

	private RegexUtil() {
	}

	public static boolean isValidPhoneNumber(String phoneNumber) {
		// The lookahead caps the whole text at 15 characters, + included: + and 14 digits, or 15
		// digits. Null is invalid.
		return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
	}

	public static boolean isValidDunsNumber(String dunsNumber) {
		return dunsNumber != null && DUNS_NUMBER.matcher(dunsNumber).matches();
	}

	public static boolean isValidTaxNumber(String taxNumber) {
		return taxNumber != null && TAX_NUMBER.matcher(taxNumber).matches();
	}

	/**
	 * Splits a comma-separated setting into its trimmed, non-blank parts.
	 * 
	 * @param text the setting, may be null
	 * @return the parts, empty for null
	 */
	public static List<String> splitCommaSeparatedString(String text) {
		List<String> parts = new ArrayList<>();
		if (text == null) {
			return parts;
		}
		// The separator is read as a regular expression. Blank parts are dropped, so " a, ,b "
		// gives [a, b].
		for (String part : text.split(Constants.SPEC_COMA)) {
			if (!part.trim().isEmpty()) {
				parts.add(part.trim());
			}
		}
		return parts;
	}
}
