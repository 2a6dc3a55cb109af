/*
 * Lists the response codes for address operations, built as AC + entity AD + operation tag +
 * suffix, such as ACADUPD0003 for a failed update.
 */
package com.renvazo.accounts.constant;

public class AddressResponseCode extends ResponseCode {

	private static final long serialVersionUID = 1545482646574648294L;

	public static final String ENTITY_ADDRESS = "AD";

	public static final String ADDRESS_CREATE_SUCCESS = "ACADCRE0000";

	public static final String ADDRESS_CREATE_FAILURE = "ACADCRE0003";

	public static final String ADDRESS_FIND_ALL_SUCCESS = "ACADGET0000";

	/**
	 * Keeps the GET tag in its not-found code, unlike the ACxx0000002 form the other entities use.
	 * ADDRESS_DOESNOT_EXIST (ACAD101) is a separate code.
	 */
	public static final String ADDRESS_NOT_EXISTS = "ACADGET0002";

	public static final String ADDRESS_FIND_SUCCESS = "ACADGET0000";

	public static final String ADDRESS_DELETE_SUCCESS = "ACADDEL0000";

	public static final String ADDRESS_DELETE_FAILURE = "ACADDEL0003";

	public static final String ADDRESS_UPDATE_SUCCESS = "ACADUPD0000";

	public static final String ADDRESS_UPDATE_FAILURE = "ACADUPD0003";

	public static final String ADDRESS_INVALID_STATUS = "ACAD100";

	public static final String ADDRESS_FIND_FAILURE = "ACADGET0003";

	public static final String ADDRESS_DOESNOT_EXIST = "ACAD101";
	
	public static final String ADDRESS_DEFAULT_REQUIRED = "ACAD700";

}
