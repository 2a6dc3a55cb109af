/*
 * Lists the response codes for account type operations, following AC + entity AT + operation tag +
 * suffix, e.g. ACATUPD0000 for an update.
 */
package com.renvazo.accounts.constant;

public class AccountTypeResponseCode extends ResponseCode {

	private static final long serialVersionUID = 1545482646574648294L;

	public static final String ENTITY_ACCOUNTTYPE = "AT";

	public static final String ACCOUNTTYPE_CREATE_SUCCESS = "ACATCRE0000";

	public static final String ACCOUNTTYPE_FIND_SUCCESS = "ACATGET0000";

	public static final String ACCOUNTTYPE_LOAD_SUCCESS = "ACATLOD0000";

	public static final String ACCOUNTTYPE_ACTIVATION_SUCCESS = "ACATACT0000";

	public static final String ACCOUNTTYPE_DEACTIVATE_SUCCESS = "ACATDEA0000";

	public static final String ACCOUNTTYPE_UPDATE_SUCCESS = "ACATUPD0000";

	/**
	 * Identical to ACCOUNTTYPE_UPDATE_SUCCESS, so patch and full updates report the same code.
	 */
	public static final String ACCOUNTTYPE_PATCH_UPDATE_SUCCESS = "ACATUPD0000";

	public static final String ACCOUNTTYPE_DELETE_SUCCESS = "ACATDEL0000";

	public static final String ACCOUNTTYPE_FIND_ALL_SUCCESS = "ACATGET0000";

	public static final String ACCOUNTTYPE_DLETE_SUCCESS = "ACATDEL0000";

	public static final String ACCOUNTTYPE_ALREADY_EXISTS = "ACAT0000001";
	
	public static final String ACCOUNTTYPE_NOT_EXISTS = "ACAT0000002";

	public static final String ACCOUNTTYPE_CREATE_FAILURE = "ACATCRE0003";

	/**
	 * The only validation code here. It keeps the CRE tag, unlike the plain numeric validation
	 * codes of other entities.
	 */
	public static final String ACCOUNTTYPE_INVALID_NAME = "ACATCRE200";

}
