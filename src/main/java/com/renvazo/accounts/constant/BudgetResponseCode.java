/*
 * Lists the codes for budget lookups, deletes and validation, e.g. ACBT104 when budgets' start and
 * end dates overlap and ACBT106 for an invalid date.
 */
package com.renvazo.accounts.constant;

public class BudgetResponseCode extends ResponseCode {

	public static final String ENTITY_BUDGET ="BT";

	public static final String BUDGET_DLETE_SUCCESS = "ACBTDEL0000";
	
	public static final String BUDGET_FIND_SUCCESS = "ACBTGET0000";
	
	public static final String BUDGET_NOT_EXISTS = "ACBT0000002";

	public static final String COLLECTION_ID_INVALID = "ACBT101";
	
	public static final String ACCOUNT_ID_INVALID = "ACBT102";
	
	public static final String COSCENTRE_ID_INVALID = "ACBT103";
	
	public static final String BUDGETS_STARTDATE_ENDDATE_OVERLAPPING = "ACBT104";
	
	public static final String INVALID_TOTAL_BUDGETS = "ACBT105";
	
	public static final String INVALID_DATE = "ACBT106";


	private static final long serialVersionUID = 1565682666575618294L;

	

}
