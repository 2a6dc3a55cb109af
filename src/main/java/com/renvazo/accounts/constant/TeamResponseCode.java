/*
 * Builds team response codes by joining the inherited fragments with the entity part TE, and keeps
 * the set of accepted team status values. Success and failure codes follow service, entity,
 * operation and result, so TEAM_CREATE_SUCCESS is AC+TE+CRE+0000 = ACTECRE0000. Field errors drop
 * the operation, so TEAM_NAME_INVALID is ACTE100. Each code also serves as a MessageSource key
 * when passed to getMessage.
 */
package com.renvazo.accounts.constant;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class TeamResponseCode extends ResponseCode {

	private static final long serialVersionUID = 1565462656544638294L;

	public static final String TEAM_STATUS_ACTIVE = "ACTIVE";
	public static final String TEAM_STATUS_INACTIVE = "INACTIVE";
	
	public static final String ENTITY_TEAM = "TE";
	
	public static final String TEAM_CREATE_SUCCESS = SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_CREATE+SUCCESS_CODE;
	public static final String TEAM_CREATE_FAILURE = SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_CREATE+ERROR_VALIDATION;
	
	public static final String TEAM_FIND_SUCCESS = SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_FIND+SUCCESS_CODE;
	public static final String TEAM_LOAD_SUCCESS =SERVICE_ACCOUNTS +ENTITY_TEAM+OPERATION_LOAD+SUCCESS_CODE;
	public static final String TEAM_FIND_ALL_SUCCESS = SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_FIND+SUCCESS_CODE;
	public static final String TEAM_DLETE_SUCCESS = SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_DELETE+SUCCESS_CODE;

	/**
	 * Common-operation errors use 000 as the operation part, giving ACTE0000001 for an existing
	 * team and ACTE0000002 for a missing one.
	 */
	public static final String TEAM_ALREADY_EXISTS =SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_COMMON+ERROR_ALREADY_EXISTS;
	public static final String TEAM_NOT_EXISTS = SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_COMMON+ERROR_NOT_FOUND;
	
	public static final String TEAM_NAME_INVALID = SERVICE_ACCOUNTS+ENTITY_TEAM+"100";
	
	public static final String COLLECTION_ID_INVALID = SERVICE_ACCOUNTS+ENTITY_TEAM+"101";
	
	public static final String TEAM_ID_INVALID = SERVICE_ACCOUNTS+ENTITY_TEAM+"102";
	//update
	
	public static final String TEAM_UPDATE_SUCCESS = SERVICE_ACCOUNTS+ENTITY_TEAM+ OPERATION_UPDATE+SUCCESS_CODE;
	public static final String TEAM_UPDATE_FAILURE =SERVICE_ACCOUNTS+ENTITY_TEAM+ OPERATION_UPDATE+ERROR_VALIDATION;
	
	//deactivate
	public static final String TEAM_DEACTIVATE_SUCCESS = SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_DELETE+SUCCESS_CODE;
	public static final String TEAM_DEACTIVATE_FAILURE =SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_DELETE+ERROR_VALIDATION;
	
	//statusinvalid
	public static final String TEAM_INVALID_STATUS = SERVICE_ACCOUNTS+ENTITY_TEAM+INVALID_STATUS;
	//nameinvalid
	public static final String TEAM_INVALID_NAME = SERVICE_ACCOUNTS+ENTITY_TEAM+INVALID_NAME;
	//findall
	public static final String TEAM_FIND_ALL_FAILURE = SERVICE_ACCOUNTS+ENTITY_TEAM+OPERATION_FIND+ERROR_VALIDATION;
	
	//accounts
	
	public static final String ACCOUNT_INVALID =SERVICE_ACCOUNTS+ENTITY_TEAM+"103";
	
	public static final String TEAM_ACCOUNTID_MISMATCH =SERVICE_ACCOUNTS+ENTITY_TEAM+"104";
	
	//costcentre
	
	public static final String COST_CENTREID_INVALID =SERVICE_ACCOUNTS+ENTITY_TEAM+"105";
	
	
	
	
	/**
	 * Filled once in the static initializer with ACTIVE and INACTIVE, and afterwards only read by
	 * isValidStatus.
	 */
	private static Set<String> statusCodes = new HashSet<String>();
	
	static {
		statusCodes.add(TEAM_STATUS_ACTIVE);
		statusCodes.add(TEAM_STATUS_INACTIVE);
	}

	/**
	 * Upper-cases with the English locale before the lookup, so active or Inactive pass and
	 * anything else fails; a null status throws NullPointerException instead of returning false.
	 */
	public static boolean isValidStatus(String status) {
		return statusCodes.contains(status.toUpperCase(Locale.ENGLISH));
	}
	
}
