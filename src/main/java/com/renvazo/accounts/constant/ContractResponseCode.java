/*
 * Holds contract and document response codes, three contract status names and a case-insensitive
 * status check. A static block fills a private set with the three status constants when the class
 * loads, and isValidStatus looks up the upper-cased input in that set.
 */
package com.renvazo.accounts.constant;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ContractResponseCode extends ResponseCode {

    private static final long        serialVersionUID                              = 1545482646574648294L;

    public static final String CONTRACT_STATUS_ACTIVE                        = "ACTIVE";

    public static final String CONTRACT_STATUS_INACTIVE                      = "INACTIVE";

    public static final String CONTRACT_STATUS_SUSPENDED                     = "SUSPENDED";

    /**
     * Entity segments: CT appears in the ACCT codes and DT in the ACDT codes.
     */
    public static final String       ENTITY_CONTRACT                               = "CT";

    public static final String       ENTITY_DOCUMENT                               = "DT";

    public static final String CONTRACT_CREATE_SUCCESS                 ="ACCTCRE0000";

    public static final String CONTRACT_CREATE_FAILURE                 ="ACCTCRE0003";

    public static final String CONTRACT_FIND_ALL_SUCCESS               ="ACCTGET0000";

    /**
     * Shares ACCTGET0003 with CONTRACT_FIND_FAILURE, as CONTRACT_FIND_ALL_SUCCESS shares
     * ACCTGET0000 with CONTRACT_FIND_SUCCESS, so neither pair can be told apart by value.
     */
    public static final String CONTRACT_NOT_EXISTS                          ="ACCTGET0003";

    public static final String CONTRACT_FIND_SUCCESS                        ="ACCTGET0000";

    public static final String CONTRACT_DELETE_SUCCESS                ="ACCTDEL0000";

    public static final String CONTRACT_DELETE_FAILURE                ="ACCTDEL0003";

    public static final String CONTRACT_UPDATE_SUCCESS                ="ACCTUPD0000";

    public static final String CONTRACT_UPDATE_FAILURE                ="ACCTUPD0003";

    public static final String CONTRACT_INVALID_STATUS = "ACCT100";

    public static final String CONTRACT_FIND_FAILURE               ="ACCTGET0003";

    public static final String CONTRACT_DOESNOT_EXIST = "ACCT101";

    public static final String DOCUMENT_DELETE_SUCCESS = "ACDTDEL0000";

    public static final String DOCUMENT_DOESNOT_EXIST = "ACDT101";

    public static final String DOCUMENT_FIND_SUCCESS = "ACDTGET0000";

    public static final String CONTRACT_INVALID_NAME = "ACCT200";

    public static final String DOCUMENT_ALREADY_EXIST_WITH_THIS_NAME_AND_CONTRACTID = "ACDT400";

    public static final String CONTRACT_EXPIRED = "ACCT102";

    public static final String       MORE_THAN_ONE_ACTIVE_CONTRACT                 = "ACCT103";

    public static final String MANDATORY_FIELDS_MISSING_FOR_CONTRACT_PURCHASE_ORDER="ACCT104";

    public static final String       CONTRACT_HAS_ALREADY_STARTED                  = "ACCTUPD105";

    public static final String       STARTDATE_ENDDATE_OVERLAPPING                 = "ACCT106";

    public static final String       CONTRACT_DETAILS_CANNOTBE_UPDATED_EXPIRED     = "ACCTUPD107";

    /**
     * The L suffix makes the product long: 1000*60*60*24*365 is 31,536,000,000, beyond the int
     * maximum of about 2.1 billion. It counts 365 days, so leap days are excluded.
     */
    public static final long         MILLISECONDS_IN_YEAR                          = (1000L * 60 * 60 * 24 * 365);

    /**
     * Unlike the AC-prefixed codes, this one uses ACCOUNTS_ followed by a number.
     */
    public static final String CODE_ACCESS_DENIED                                  = "ACCOUNTS_200";

    private static Set<String>                 statusCodes                              = new HashSet<>();

    static {
        statusCodes.add(CONTRACT_STATUS_ACTIVE);
        statusCodes.add(CONTRACT_STATUS_INACTIVE);
        statusCodes.add(CONTRACT_STATUS_SUSPENDED);
    };

    public static boolean isValidStatus(String status) {
        // Upper-casing with Locale.ENGLISH lets "active" or "Active" match ACTIVE whatever the
        // default locale, where a Turkish locale would map i differently; a null status throws
        // NullPointerException instead of returning false.
        return statusCodes.contains(status.toUpperCase(Locale.ENGLISH));
    }
}
