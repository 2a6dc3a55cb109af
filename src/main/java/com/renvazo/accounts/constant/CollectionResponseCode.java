/*
 * Holds the string codes reported for the outcome of collection and collection-property
 * operations, on top of whatever ResponseCode provides. Most codes join "AC", a two-letter entity
 * segment, a three-letter operation and a four-digit number, where 0000 marks success.
 */
package com.renvazo.accounts.constant;

public class CollectionResponseCode extends ResponseCode {
    
	private static final long serialVersionUID = 1565682666535614594L;
	//Entity Codes 
    public static final String ENTITY_COLLECTION = "CO";
    /**
     * Entity segment for properties, as it appears in PROPERTY_UPDATE_FAILURE (ACPRUPD0003).
     */
    public static final String ENTITY_COLLECTIONPROPERTY = "PR";

   
    /**
     * Success codes end in 0000, and the operation segment (CRE, GET, LOD, ACT, DEA, UPD, DEL)
     * selects the action.
     */
    public static final String COLLECTION_CREATE_SUCCESS                        ="ACCOCRE0000";
    /**
     * Shares ACCOGET0000 with COLLECTION_FIND_ALL_SUCCESS, so a caller comparing values cannot
     * tell a single find from a find-all.
     */
    public static final String COLLECTION_FIND_SUCCESS                           ="ACCOGET0000";
    public static final String COLLECTION_LOAD_SUCCESS                           ="ACCOLOD0000";
    public static final String COLLECTION_ACTIVATION_SUCCESS                 ="ACCOACT0000";
    public static final String COLLECTION_DEACTIVATE_SUCCESS                 ="ACCODEA0000";
    public static final String COLLECTION_UPDATE_SUCCESS                      ="ACCOUPD0000";
    /**
     * Same value as COLLECTION_UPDATE_SUCCESS, so patch and full update report identically.
     */
    public static final String COLLECTION_PATCH_UPDATE_SUCCESS            ="ACCOUPD0000";
    public static final String COLLECTION_DELETE_SUCCESS                       ="ACCODEL0000";
    public static final String COLLECTION_FIND_ALL_SUCCESS                  ="ACCOGET0000";    
    /**
     * Same value as COLLECTION_DELETE_SUCCESS.
     */
    public static final String COLLECTION_DLETE_SUCCESS                        ="ACCODEL0000";  
    
    
    
    /**
     * These two carry no operation segment, so only the trailing number separates already-exists
     * (1) from not-exists (2).
     */
    public static final String COLLECTION_ALREADY_EXISTS                             ="ACCO0000001";
    public static final String COLLECTION_NOT_EXISTS                                 ="ACCO0000002";
    public static final String COLLECTION_FIND_ALL_FAILURE                           = "ACCOGET0002";
    public static final String COLLECTION_CREATE_FAILURE                            ="ACCOCRE0003";
    public static final String COLLECTION_DELETE_FAILURE                            ="ACCODEL0003";
    public static final String COLLECTION_UPDATE_FAILURE                            ="ACCOUPD0003";
    
    
    /** Collection with name not valid. */
    public static final String INVALID_COLLECTION_NAME                                   ="ACCOCRE200";
    
    /**
     * Shorter codes without the four-digit suffix do not follow the layout above, so compare them
     * only by their full string.
     */
    public static final String INVALID_COLLECTION                                    ="ACCO100";
    
    public static final String INVALID_COLLECTION_PROPERTIES                                    ="ACCO101";
   
    
    public static final String PROPERTY_UPDATE_FAILURE                            ="ACPRUPD0003";
    
    
    public static final String INVALID_BUSINESS_ID                            ="ACCOCRE201";
    
    public static final String INVALID_FILTER                            ="ACLOD202";
    
    public static final String INVALID_COLLECTION_DESCRIPTION                                   ="ACCOCRE206";
    
    public static final String COLLECTION_NAME_EXISTS                                   ="ACCOCRE207";

    
}
