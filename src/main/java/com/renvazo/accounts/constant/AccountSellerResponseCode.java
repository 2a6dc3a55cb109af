/*
 * Lists the response codes for account seller operations, built as AC + entity AS + operation tag
 * + suffix, e.g. ACASDEA0000 for a successful deactivation. Success codes end in 0000 and failure
 * codes in 0003.
 */
package com.renvazo.accounts.constant;

public class AccountSellerResponseCode extends ResponseCode {

	private static final long serialVersionUID = 1545482646574648294L;

	public static final String ENTITY_ACCOUNTSELLER = "AS";

	public static final String ACCOUNTSELLER_CREATE_SUCCESS = "ACASCRE0000";

	public static final String ACCOUNTSELLER_FIND_SUCCESS = "ACASGET0000";

	public static final String ACCOUNTSELLER_LOAD_SUCCESS = "ACASLOD0000";

	public static final String ACCOUNTSELLER_ACTIVATION_SUCCESS = "ACASACT0000";

	public static final String ACCOUNTSELLER_DEACTIVATE_SUCCESS = "ACASDEA0000";

	public static final String ACCOUNTSELLER_UPDATE_SUCCESS = "ACASUPD0000";

	/**
	 * Same value as ACCOUNTSELLER_UPDATE_SUCCESS. The DELETE/DLETE and FIND/FIND_ALL pairs also
	 * share values, so these pairs cannot be told apart by code.
	 */
	public static final String ACCOUNTSELLER_PATCH_UPDATE_SUCCESS = "ACASUPD0000";

	public static final String ACCOUNTSELLER_DELETE_SUCCESS = "ACASDEL0000";

	public static final String ACCOUNTSELLER_FIND_ALL_SUCCESS = "ACASGET0000";

	public static final String ACCOUNTSELLER_DLETE_SUCCESS = "ACASDEL0000";

	public static final String ACCOUNTSELLER_ALREADY_EXISTS = "ACAS0000001";
	
	public static final String ACCOUNTSELLER_NOT_EXISTS = "ACAS0000002";

	public static final String ACCOUNTSELLER_CREATE_FAILURE = "ACASCRE0003";

	public static final String ACCOUNTSELLER_INVALID_USERID = "ACASCRE202";

	public static final String ACCOUNTSELLER_FIND_ALL_FAILURE = "ACASGET0003";

	public static final String ACCOUNTSELLER_ALREADY_EXISTS_FOR_THIS_ACCOUNTID_AND_USESRID = "ACASUPD203";
}
