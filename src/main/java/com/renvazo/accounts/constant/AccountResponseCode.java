/*
 * Defines the account response codes and the six account status names, and checks a status string
 * against those names. The static block fills statusCodes once, when the class loads, and
 * isValidStatus compares against it regardless of case. Code literals follow AC + entity +
 * operation + suffix. ENTITY_ALL gives the ACALL codes, which are not tied to one entity.
 */
package com.renvazo.accounts.constant;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AccountResponseCode extends ResponseCode {

	/**
	 * Stored in upper case, which isValidStatus depends on because it upper-cases its input before
	 * the lookup.
	 */
	public final static String ACCOUNT_STATUS_ACTIVE     = "ACTIVE";
	public final static String ACCOUNT_STATUS_INACTIVE   = "INACTIVE";
	public final static String ACCOUNT_STATUS_SUSPENDED  = "SUSPENDED";
	public final static String ACCOUNT_STATUS_PENDING    = "PENDING";
	public final static String ACCOUNT_STATUS_REJECT     = "REJECT";
	public final static String ACCOUNT_STATUS_CLOSE     = "CLOSE";

	private static final long serialVersionUID = 1565462656544638294L;
	
	public static final String ENTITY_ACCOUNT ="AC";

	public static final String ENTITY_COLLECTION_ATTRIBUTE ="CA";

	public static final String ENTITY_ALL ="ALL";

	public static final String ACCOUNT_CREATE_SUCCESS = "ACACCRE0000";
	
	public static final String ACCOUNT_CREATE_FAILURE = "ACACCRE0003";

	public static final String ACCOUNT_FIND_SUCCESS = "ACACGET0000";

	public static final String ACCOUNT_LOAD_SUCCESS = "ACACLOD0000";

	public static final String ACCOUNT_FIND_ALL_SUCCESS = "ACACGET0000";
	
	public static final String ACCOUNT_DLETE_SUCCESS = "ACACDEL0000";
	
	public static final String ACCOUNT_ALREADY_EXISTS = "ACAC0000001";
	
	public static final String ACCOUNT_NOT_EXISTS = "ACAC0000002";
	
	public static final String ACCOUNT_NAME_INVALID = "ACAC100";
	
	public static final String COLLECTION_ID_INVALID = "ACAC101";
	
	public static final String ACCOUNT_ID_INVALID = "ACAC102";
	
	public static final String STARTDATE_NOT_GRATERTHAN_ENDDATE = "ACALL101";
	
	public static final String ACCOUNT_UPDATE_SUCCESS = "ACACUPD0000";

	public static final String ACCOUNT_UPDATE_FAILURE = "ACACUPD0003";

	public static final String ACCOUNT_DEACTIVATE_SUCCESS = "ACACDEL0000";
	
	public static final String ACCOUNT_DELETE_FAILURE = "ACACDEL0003";
	
	public static final String ACCOUNT_INVALID_STATUS = "ACAC201";
	
	public static final String ACCOUNT_FIND_ALL_FAILURE = "ACACGET0003";
	
	public static final String ACCOUNT_INVALID = "ACAC103";
	
	public static final String ACCOUNT_COLLECTIONID_MISMATCH = "ACAC104";
	
	public static final String GET_ALL_ATTRIBUTS_SUCCESS = "ACCAGET0000";
	
	public static final String ACCOUNT_PHONENUMBER_INVALID = "ACAC105";
	
	public static final String ACCOUNT_DUNSNUMBER_INVALID = "ACAC106";
	
	public static final String ACCOUNT_TAXNUMBER_INVALID = "ACAC107";
	
	public static final String INVALID_COSTCENTRE_AND_TEAM = "ACAC108";
	
	public static final String INVALID_COSTCENTRE = "ACAC109";

	/**
	 * Unlike the others, these omit the entity segment after AC, so AC105 and ACAC105 are distinct
	 * codes.
	 */
	public static final String INVALID_ACCOUNT_SIZE = "AC105";
	public static final String INVALID_PAYMENT_METHOD = "AC106";

	/**
	 * Holds exactly the six ACCOUNT_STATUS_* values. A new status must also be added in the static
	 * block, or isValidStatus will reject it.
	 */
	private static Set<String> statusCodes;

	static {
		statusCodes = new HashSet<>();
		statusCodes.add(ACCOUNT_STATUS_ACTIVE);
		statusCodes.add(ACCOUNT_STATUS_INACTIVE);
		statusCodes.add(ACCOUNT_STATUS_SUSPENDED);
		statusCodes.add(ACCOUNT_STATUS_PENDING);
		statusCodes.add(ACCOUNT_STATUS_REJECT);
		statusCodes.add(ACCOUNT_STATUS_CLOSE);
	}



	/**
	 * Upper-cases with Locale.ENGLISH so the result does not depend on the server locale. For
	 * example, "Suspended" becomes "SUSPENDED" and is accepted, while "OPEN" is rejected. A null
	 * status throws NullPointerException.
	 */
	public static boolean isValidStatus(String status) {
		return statusCodes.contains(status.toUpperCase(Locale.ENGLISH));
	}
	
	

}
