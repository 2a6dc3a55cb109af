/*
 * Collects codes for account-property lookups, deletes and validation, following AC + entity AP +
 * operation, e.g. ACAPGET0000 for a found property.
 */
package com.renvazo.accounts.constant;

public class AccountPropertiesResponseCode extends ResponseCode {

	public static final String ENTITY_ACCOUNT_PROPERTIES ="AP";

	public static final String ACCOUNT_PROPERTIES_DLETE_SUCCESS = "ACAPDEL0000";
	
	public static final String ACCOUNT_PROPERTIES_FIND_SUCCESS = "ACAPGET0000";
	
	public static final String ACCOUNT_PROPERTIES_NOT_EXISTS = "ACAP0000002";

	public static final String COLLECTION_ID_INVALID = "ACAP101";
	
	public static final String ACCOUNT_ID_INVALID = "ACAP102";


	private static final long serialVersionUID = 1565682666575618294L;

	

}
