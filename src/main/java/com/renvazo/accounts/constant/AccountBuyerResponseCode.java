/*
 * Holds the string codes that account buyer operations report. Most codes are "AC" + entity "AB" +
 * an operation tag + a suffix, e.g. ACABCRE0000 for a successful create and ACABCRE0003 for a
 * failed one. Validation codes such as ACAB101 use a short number instead.
 */
package com.renvazo.accounts.constant;

public class AccountBuyerResponseCode extends ResponseCode{

	private static final long serialVersionUID = 1545482646574648294L;

	/**
	 * The entity tag is written out inside each literal rather than concatenated, so changing this
	 * constant leaves the codes unchanged.
	 */
	public static final String ENTITY_ACCOUNTBUYER = "AB";

	public static final String ACCOUNTBUYER_CREATE_SUCCESS = "ACABCRE0000";

	public static final String ACCOUNTBUYER_FIND_SUCCESS = "ACABGET0000";

	public static final String ACCOUNTBUYER_LOAD_SUCCESS = "ACABLOD0000";

	public static final String ACCOUNTBUYER_ACTIVATION_SUCCESS = "ACABACT0000";

	public static final String ACCOUNTBUYER_DEACTIVATE_SUCCESS = "ACABDEA0000";

	public static final String ACCOUNTBUYER_UPDATE_SUCCESS = "ACABUPD0000";

	/**
	 * Shares its value with ACCOUNTBUYER_UPDATE_SUCCESS, as the delete, find and find-all success
	 * pairs do, so a client cannot tell these operations apart by code alone.
	 */
	public static final String ACCOUNTBUYER_PATCH_UPDATE_SUCCESS = "ACABUPD0000";

	public static final String ACCOUNTBUYER_DELETE_SUCCESS = "ACABDEL0000";

	public static final String ACCOUNTBUYER_FIND_ALL_SUCCESS = "ACABGET0000";

	public static final String ACCOUNTBUYER_DLETE_SUCCESS = "ACABDEL0000";

	public static final String ACCOUNTBUYER_ALREADY_EXISTS = "ACAB0000001";
	
	public static final String ACCOUNTBUYER_NOT_EXISTS = "ACAB0000002";

	public static final String ACCOUNTBUYER_CREATE_FAILURE = "ACABCRE0003";

	public static final String ACCOUNTBUYER_INVALID_USERID = "ACABCRE202";

	public static final String ACCOUNTBUYER_FIND_ALL_FAILURE = "ACABGET0003";

	public static final String ACCOUNTBUYER_ALREADY_EXISTS_FOR_THIS_TEAMID_AND_USESRID = "ACABUPD203";
	
	public static final String ACCOUNT_INVALID = "ACAB101";
	
	public static final String COLLECTION_ID_INVALID = "ACAB102";
	
	public static final String TEAM_ACCOUNTID_MISMATCH = "ACAB104";

	public static final String ACCOUNTBUYER_INVALID_NAME = "ACAB200";

	public static final String  ACCOUNTBUYER_UPDATE_FAILURE = "ACABUPD0003";

	public static final String  ACCOUNTBUYER_FIND_ACCOUNT_FOR_ACCOUNTBUYER_FAILURE = "ACABGET300";
	public static final String ACCOUNTBUYER_ALREADY_EXISTS_FOR_THIS_USESRID_AND_ACCOUNTID="ACABCRE400";

}
