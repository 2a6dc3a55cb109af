/*
 * Gathers shared constants for the accounts services: header names, message routing keys,
 * validator class names with property keys beside them, entity, column, cache and sort names,
 * length limits and HTML help text for API parameters. Each default validator is a fully qualified
 * class name built by appending a simple class name to VALIDATOR_CLASS_PREFIX, and most ZK_PROP_
 * keys sit next to the default they pair with. Static methods return fresh sets of default account
 * types, payment terms and cache names.
 */
package com.renvazo.accounts.constant;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements Serializable yet holds only static members and no instance state.
 */
public class Constants implements Serializable {

	public static final String	ACCOUNTS_API_VERSION	                               = "8.8.0";

    private static final long	serialVersionUID	                                   = 8247882397747858952L;

    /**
     * Header names here are lowercase with hyphens; HTTP treats header names case-insensitively,
     * so casing matters only where code compares these strings directly.
     */
    public static final String	HEADER_X_COLLECTION_ID	                               = "x-collection-id";

    public static final String	HEADER_X_STORE_ID	                                   = "x-store-id";
    
    /**
     * Unlike the two x- headers around it, this name has no x- prefix and must be sent exactly as
     * business-id.
     */
    public static final String	HEADER_BUSINESS_ID	                                   = "business-id";

    /**
     * Each of the eight routing keys is the accounts. prefix plus one lowercase word joining
     * action and entity, e.g. accounts.createaccount.
     */
    public static final String	ACCOUNT_CREATE_ROUTINGKEY	                           = "accounts.createaccount";

    public static final String	ACCOUNT_UPDATE_ROUTINGKEY	                           = "accounts.updateaccount";
    
    public static final String	ACCOUNT_BUYER_CREATE_ROUTINGKEY	                       = "accounts.createaccountbuyer";

    public static final String	ACCOUNT_BUYER_UPDATE_ROUTINGKEY	                       = "accounts.updateaccountbuyer";

    public static final String	ACCOUNT_SELLER_CREATE_ROUTINGKEY	                       = "accounts.createaccountseller";

    public static final String	ACCOUNT_SELLER_UPDATE_ROUTINGKEY	                       = "accounts.updateaccountseller";
    
    public static final String	CONTRACT_CREATE_ROUTINGKEY	                           = "accounts.createcontract";

    public static final String	CONTRACT_UPDATE_ROUTINGKEY	                           = "accounts.updatecontract";

    /**
     * Header name spelled with capitals, unlike the lowercase headers above.
     */
    public static final String	X_TOTAL_COUNT	                           			   = "X-Total-Count";

    /**
     * The trailing dot lets defaults be built by plain concatenation: prefix +
     * "CreateAccountValidator" gives "com.renvazo.accounts.validators.CreateAccountValidator";
     * without the dot, package and class name would fuse.
     */
    public static final String	VALIDATOR_CLASS_PREFIX	                               = "com.renvazo.accounts.validators.";

    /**
     * ZK_PROP_ keys follow the lowercase pattern <action><entity>service.validators, and the
     * constant after each names the default class for the same service.
     */
    public static final String	ZK_PROP_CREATE_ACCOUNT_VALIDATORS	                   = "createaccountservice.validators";

    /**
     * Both parts are literals, so this is a compile-time constant; changing the prefix changes
     * every default validator name at once.
     */
    public static final String	CREATE_ACCOUNT_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "CreateAccountValidator";

    public static final String	UPDATE_ACCOUNT_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "UpdateAccountValidator";
    
    public static final String	CREATE_TEAM_DEFAULT_VALIDATORS	                   	   = VALIDATOR_CLASS_PREFIX + "CreateTeamValidator";
    
    public static final String	CREATE_ACCOUNTBUYER_DEFAULT_VALIDATORS	               = VALIDATOR_CLASS_PREFIX + "CreateAccountBuyerValidator";

    public static final String	UPDATE_ACCOUNTBUYER_DEFAULT_VALIDATORS	               = VALIDATOR_CLASS_PREFIX + "UpdateAccountBuyerValidator";
    
    public static final String	FIND_ACCOUNTBUYER_DEFAULT_VALIDATORS	               = VALIDATOR_CLASS_PREFIX + "FindAccountBuyerValidator";

    public static final String	ZK_PROP_FIND_ACCOUNT_VALIDATORS	                       = "findaccountservice.validators";

    public static final String	FIND_ACCOUNT_DEFAULT_VALIDATORS	                       = VALIDATOR_CLASS_PREFIX + "FindAccountValidator";
    
    public static final String	FIND_ACCOUNT_FOR_ACCOUNTBUYER_DEFAULT_VALIDATORS	   = VALIDATOR_CLASS_PREFIX + "FindAccountForAccountBuyerValidator";
    
    public static final String	FIND_ACCOUNTSELLER_DEFAULT_VALIDATORS	   = VALIDATOR_CLASS_PREFIX + "FindAccountSellerValidator";
    
    public static final String	DELETE_ACCOUNTPROPERTIES_DEFAULT_VALIDATORS	           = VALIDATOR_CLASS_PREFIX + "DeleteAccountPropertiesValidator";

    public static final String	ZK_PROP_FIND_ALL_ACCOUNT_VALIDATORS	                   = "findallaccountservice.validators";

    public static final String	FIND_ALL_ACCOUNT_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "FindAllAccountValidator";

    public static final String	ZK_PROP_CREATE_CONTRACT_VALIDATORS	                   = "createcontractservice.validators";

    public static final String	CREATE_CONTRACT_DEFAULT_VALIDATORS	                    = VALIDATOR_CLASS_PREFIX + "CreateContractValidator";
    
    public static final String	CREATE_COSTCENTRE_DEFAULT_VALIDATORS	               = VALIDATOR_CLASS_PREFIX + "CreateCostCentreValidator";
    
    public static final String	UPDATE_COSTCENTRE_DEFAULT_VALIDATORS	               = VALIDATOR_CLASS_PREFIX + "UpdateCostCentreValidator";
    
    public static final String	ZK_PROP_FIND_CONTRACT_VALIDATORS	                   = "findcontractservice.validators";
   
    /**
     * Named for deactivation but points at a class named DeleteCostCentreValidator, so look up the
     * class by the Delete name.
     */
    public static final String	DEACTIVATE_COSTCENTRE_DEFAULT_VALIDATORS	                       = VALIDATOR_CLASS_PREFIX + "DeleteCostCentreValidator";

    /**
     * Named for deactivation, yet its key string reads deletecontractservice.validators.
     */
    public static final String	ZK_PROP_DEACTIVATE_CONTRACT_VALIDATORS	                   = "deletecontractservice.validators";

    public static final String	FIND_CONTRACT_DEFAULT_VALIDATORS	                       = VALIDATOR_CLASS_PREFIX + "FindContractValidator";
    
    public static final String	DELETE_DOCUMENT_DEFAULT_VALIDATORS	                       = VALIDATOR_CLASS_PREFIX + "DeleteDocumentValidator";

    public static final String	FIND_ALL_CONTRACT_DEFAULT_VALIDATORS	               = VALIDATOR_CLASS_PREFIX + "FindAllContractValidator";
    
    public static final String	COSTCENTRE_FIND_DEFAULT_VALIDATORS	   = VALIDATOR_CLASS_PREFIX + "FindCostCentreValidator";
    
    /**
     * Team validators drop the DEFAULT_VALIDATORS suffix from the constant name but are built from
     * the same prefix.
     */
    public static final String	FIND_TEAM_VALIDATOR	 = VALIDATOR_CLASS_PREFIX + "FindTeamValidator";
    
    public static final String	FINDALL_TEAM_VALIDATOR	 = VALIDATOR_CLASS_PREFIX + "FindAllTeamValidator";
    
    public static final String	DEACTIVATE_TEAM_VALIDATOR	 = VALIDATOR_CLASS_PREFIX + "DeleteTeamValidator";

    public static final String	ZK_PROP_UPDATE_CONTRACT_VALIDATORS	                   = "updatecontractservice.validators";

    public static final String	UPDATE_CONTRACT_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "UpdateContractValidator";

    public static final String	DELETE_CONTRACT_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "DeleteContractValidator";
    
    public static final String	ZK_PROP_CREATE_ADDRESS_VALIDATORS	                   = "createaddressservice.validators";
    
    public static final String	CREATE_ADDRESS_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "CreateAddressValidator";
    
    public static final String	ZK_PROP_FIND_ADDRESS_VALIDATORS	                   = "findaddressservice.validators";
    
    public static final String	FIND_ADDRESS_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "FindAddressValidator";

    public static final String	ZK_PROP_FINDALL_ADDRESS_VALIDATORS	                   = "findalladdressservice.validators";
    
    public static final String	FINDALL_ADDRESS_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "FindAllAddressValidator";
    
    public static final String	ZK_PROP_UPDATE_ADDRESS_VALIDATORS	                   = "updateaddressservice.validators";
    
    public static final String	UPDATE_ADDRESS_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "CreateAddressValidator";

    public static final String	ZK_PROP_CREATE_PAYMENT_VALIDATORS	                   = "createpaymentservice.validators";
    
    public static final String	CREATE_PAYMENT_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "CreatePaymentsValidator";
    
    public static final String	ZK_PROP_FIND_PAYMENT_VALIDATORS	                   = "findpaymentservice.validators";
    
    public static final String	FIND_PAYMENT_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "FindPaymentsValidator";
    
    public static final String	FIND_ALL_PAYMENT_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "FindAllPaymentsValidator";
    
    /**
     * Filter prefixes are the bare column names of COLUMN_COLLECTION_ID and COLUMN_ACCOUNT_ID with
     * a tilde appended.
     */
    public static final String	FILTER_COLLECTION_ID	                               = "collection_id~";

    public static final String	FILTER_ACCOUNT_ID	                                   = "account_id~";
    
    /**
     * Entity names end in Entity; five are plural (AccountsEntity, TeamsEntity and others) but
     * AccountTypeEntity is singular, so match each by its exact string.
     */
    public static final String	ACCOUNTS_ENTITY	                                       = "AccountsEntity";
    
    public static final String	COLLECTIONS_ENTITY	                                       = "CollectionsEntity"; 
    
    public static final String  PAYMENT_TERM_ENTITY = "PaymentTermsEntity";
    
    public static final String  ACCOUNT_TYPE_ENTITY = "AccountTypeEntity";
    
    public static final String ADDRESS_ENTITY = "AddressesEntity";
    
    public static final String  TEAM_ENTITY = "TeamsEntity";

    /**
     * Bare column names, without the tilde that the FILTER_ constants add.
     */
    public static final String	COLUMN_COLLECTION_ID	                               = "collection_id";

    public static final String	COLUMN_ACCOUNT_ID	                                   = "account_id";
    
    public static final String	DELETE_BUDGET_DEFAULT_VALIDATORS	                   = VALIDATOR_CLASS_PREFIX + "DeleteBudgetValidator";

    /**
     * Sort direction tokens, both uppercase.
     */
    public static final String	SORTING_ASC	                                           = "ASC";

    public static final String	SORTING_DESC	                                       = "DESC";
    //cachable names
    public static final String  COLLECTIONS							 = "accountscollections";
    
    /**
     * One of the three names cacheNames returns, along with COLLECTIONS and ACCOUNTS; a new cache
     * name must be added there too to appear in that set.
     */
    public static final String  COLLECTION_ATTRIBUTE				 = "accountscollectionattributes";
    
    public static final String  ACCOUNTS				 			  = "accounts";
    
    /**
     * Singular account, distinct from the cache name accounts held in ACCOUNTS; the two values are
     * not interchangeable.
     */
    public static final String SERVICE_ACCOUNT = "account";
    
    /**
     * Property names written in camelCase.
     */
    public static final String PROP_NAME_ACCOUNT_SIZE				 = "accountSize";
    public static final String PROP_NAME_PAYMENT_METHOD				 = "paymentMethod";
    /**
     * Uppercase keys, unlike the lowercase cache names above.
     */
    public static final String FINDALL_COLLECTION				 = "FINDALLCOLLECTION";
    
    public static final String FINDALL_ACCOUNTS				 = "FINDALLACCOUNTS";
    
    /**
     * Held as int, while SORT_LENGTH and the length limits below are long.
     */
    public static final int  DEFAULT_SIZE				 = 10;
    
    public static final long  SORT_LENGTH = 2;
    
    /**
     * Collection names are bounded by 2 and 255 and descriptions by 1000; all are long, so
     * comparing an int length against them widens the int first.
     */
    public static final long COLLECTION_NAME_MIN_LENGTH = 2;

    //Collection
    public static final long COLLECTION_NAME_MAX_LENGTH = 255;
    public static final long COLLECTION_DESCRIPTION_MAX_LENGTH = 1000;
    
    
    /**
     * Four consecutive int group numbers, 1 through 4.
     */
    public static final int  QDSL_GROUP_1			 = 1;
    public static final int  QDSL_GROUP_2			 = 2;
    public static final int  QDSL_GROUP_3			 = 3;
    public static final int  QDSL_GROUP_4			 = 4;
    
    /**
     * The colon and comma match the field1:value, field2:value layout shown in FILTER_DESC, where
     * the colon is the LIKE operator and the comma separates criteria.
     */
    public static final String  SPEC_COLON	 = ":";
    public static final String  SPEC_COMA	 = ",";
    
    
    //Default account types
   
    public static Set<String> getDefaultAccountTypes() {
        // Builds a new HashSet on every call, so a caller can change the result without affecting
        // later calls; iteration order is not fixed and lookups are case-sensitive, so "Health
        // care" differs from "health care".
        Set<String> accountTypes = new HashSet<>();
        // Twenty entries; some contain spaces, such as Financial services and Water Industry, and
        // are stored exactly as written.
        accountTypes.add("Aerospace");
        accountTypes.add("Agriculture");
        accountTypes.add("Chemical");
        accountTypes.add("Computer");
        accountTypes.add("Construction");
        accountTypes.add("Defense");
        accountTypes.add("Education");
        accountTypes.add("Energy");
        accountTypes.add("Entertainment");
        accountTypes.add("Financial services");
        accountTypes.add("Food");
        accountTypes.add("Health care");
        accountTypes.add("Hospitality");
        accountTypes.add("Information");
        accountTypes.add("Manufacturing");
        accountTypes.add("Mass media");
        accountTypes.add("Mining");
        accountTypes.add("Telecommunications");
        accountTypes.add("Transport");
        accountTypes.add("Water Industry");
        return accountTypes;
    }
    
    public static Set<String> getDefaultPaymentTerms() {
        // Same pattern as getDefaultAccountTypes: a fresh mutable set of four terms on each call.
        Set<String> paymentTerms = new HashSet<>();
        paymentTerms.add("Net30");
        paymentTerms.add("Net45");
        paymentTerms.add("Net60");
        paymentTerms.add("Net90");
        return paymentTerms;
    }
    
 // Patch Duns Number
    
    public static final long DUNS_NUMBER_MAX_LENGTH = 9;
    
 // Patch Tax Number

    public static final long TAX_NUMBER_MAX_LENGTH = 9;

    
    /**
     * Single-character parenthesis strings.
     */
    public static final String OPEN_PARENTHESIS = "(";
    
    public static final String CLOSE_PARENTHESIS = ")";
    
    /**
     * Plain help text stating that the account ID must exist and belong to the given collection
     * ID.
     */
    public static final String ACCOUNTID_DESCRIPTION                            = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.";
    
    /**
     * HTML help for simple filters, using b, i, ul and li tags plus \n breaks, so it needs a
     * renderer that accepts HTML; field1>value shows operators other than the colon written
     * inline.
     */
    public static final String FILTER_DESC =  "This field holds the simple query criteria (can be multiple) based on the available fields to limit returned results. "
			 									 + "Syntax of this parameter is <b>FIELDNAME</b><b> OP </b><b>VALUE</b>\n" 
			 									 + "<b>Example 1: </b> field1:value, field2:value\n"
			 									 + "<b>Example 2: </b> field1>value\n"
			 									 + "where: <ul>"
					 								+ "<li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object</li>"
														 	+ "<li><b>OP</b> is the operation - Possible values includes"
															+ "<ul><li>LIKE(:) - Loads everything similar (like operation) to the given value.</i></li>"
																	+ "<li><i>GREATERTHAN (>) For integer values. Loads rows whose column(field) value is greater than the given value</i></li>"
																	+ "<li><i>LESSTHAN (<) or integer values -  For integer values. Loads rows whose column(field) value is less than the given value</i></li></ul></li>"
					 								+"<li><b>VALUE</b> is the value against which the operation has to be performed on the field</li></ul>"
					 								+ "Note: <ul><li><i>filters</i> parameter can have multiple objects.</li>"
																+ "<li>When multiple attributes are used in filter <i>AND</i> behavior is applied.</li></ul>";
    
    /**
     * HTML help for the query filter syntax, listing operators such as EQUALS_IC, IN and BETWEEN;
     * list values sit in square brackets with escaped quotes, so edits must keep each \" pair
     * balanced.
     */
    public static final String QDSL_FILTER_DESC =  "Holds the simple or complex query criteria based on the available fields to limit returned results. "
			 									 + "Syntax of this parameter is:<br>"
			 									 + "<b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\""
			 									 + "<br>where: <br>"
			 									 + "<ul>"
					 								+ "<li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li>"
														 	+ "<li><b>OPERATOR</b> is the operation. The possible values are as follows:"
															+ "<ul><li>=</i></li>"
																	+ "<li><i>EQUALS_IC(Equals Ignorecase)</i></li>"
																	+ "<li><i>LIKE_IC(Like Ignorecase)</li></i>"
																	+ "<li><i>></i></li>"
																	+ "<li><i><</li>"
																	+ "<li>>=</i></li>"
																	+ "<li><i><=</i></li>"
																	+ "<li><i>LIKE</i></li>"
																	+ "<li> <i>ISNULL</i></li>"
																	+ "<li><i>IS_NOTNULL</i></li>"
																	+ "<li><i>IN</i></li>"
																	+ "<li><i>NOTIN</i></li>"
																	+ "<li><i> BETWEEN</i></li>"
																	+ "<li><i>NOTBETWEEN</i></li></ul></li>"
					 								+"<li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>"
					 								+ "Note: <ul><li>This parameter can have multiple objects.</li>"
																+ "<li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>"
																+ "An example would be as follows:\r\n" + 
																"<b>Simple:</b><br>"
															  + "  status <b>=</b> \"ACTIVE\"<br>"
															  + " name <b>LIKE_IC</b> \"collection\"<br>"
															  + " status <b>IN</b> \"ACTIVE||OPEN\"<br>"
															  + " id <b>IN</b> [1,2] <br>"
															  + " stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]<br>"
															  + "<b>Complex:</b><br>"
															  + " status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br>"
															  + " (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])";
    
    public static final String VERSION_DESCRIPTION = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.";
    
    /**
     * Long HTML description joined from literals with \r\n line breaks; because every part is a
     * literal, the whole string is a compile-time constant.
     */
    public static final String APPLICATION_DESCRIPTION = "Renvazo Commerce's Business to Business (\"B2B\") capabilities enables business' to serve its business customers on its commerce platform. "
    		+ "The Renvazo Commerce Accounts microservice (\"Accounts\") powers this core B2B capability. Account automates B2B processes across enterprises, standards, and visibility for those processes.\r\n" + 
    		"\r\n" + 
    		"Accounts helps to integrate the B2B processes of Renvazo Commerce across seller and buyer. Account has functionality that allows "
    		+ "the business' customers to manage their organizational commerce needs on the Commerce platform as well as offer users the capability to"
    		+ " easily manage each individual business account. It assists the buyer organization with managing cost centers with budgets on restricted time duration. "
    		+ "The seller organization manages the contract for the buyer account. The contract enables the sales catalog, price list, and payment method. "
    		+ "If the payment method supports the use of a purchase order, then the contract should enrich the payment term.\r\n" + 
    		"\r\n" + 
    		"Accounts has the following features:\r\n" + 
    		"\r\n" + 
    		"<ul><li><b>Easy Account On-Boarding</b>: Renvazo B2B now offers the self on-boarding option to your business customers and "
    		+ "robust approval functionality so that your team has full control of your accounts. Additionally, your team can on-board new business customers using Renvazo Admin console.</li>\r\n" + 
    		"\r\n" + 
    		"<li><b>Account Categorization by Account Type</b>: Segment your business customers for easy management. These segments can be "
    		+ "custom types to suit your business needs for instance by industry or size of business like small, midsize, or large.</li>\r\n" + 
    		"\r\n" + 
    		"<li><b>Account Contract Management</b>: Manage contracts for each account and use the Accounts microservice to track "
    		+ "credit limit, payment types allowed like credit cards and purchase orders, and credit limits.</li>\r\n" + 
    		"\r\n" + 
    		"<li><b>Account Based Catalog and Pricing</b>: Each of your customers can now get their own custom catalog and pricing on the Renvazo B2B commerce platform.</li>\r\n" + 
    		"\r\n" + 
    		"<li><b>Account Management by Account Representatives</b>: Accounts lets your account managers and representatives manage individual accounts from within the Renvazo B2B commerce platform.</li>\r\n" + 
    		"\r\n" + 
    		"<li><b>Buyer Cost center and Team Management</b>: Renvazo B2B commerce platform lets your business customers manage their cost centers and teams, set budgets, manage order approval, etc. on-platform.</li></ul>";

    /**
     * A readable message rather than a code, unlike the response-code classes.
     */
    public static final String CLEAR_CACHE_SUCCESS                          ="Cache Cleared for Accounts Services";
    
    /**
     * History markers stored as uppercase words.
     */
    public static final String ACCOUNT_CREATED_HISTORY = "CREATED";
    public static final String ACCOUNT_STATUS_UPDATED_HISTORY = "STATUS_UPDATED";
    public static final String CONSTANT_PO= "PO";

    // Names of the caches used by the accounts services
    public static Set<String> cacheNames() {
        // Built fresh per call from the three cache-name constants, yielding accountscollections,
        // accounts and accountscollectionattributes; callers may modify it without side effects.
        Set<String> cacheNames = new HashSet<>();
        cacheNames.add(COLLECTIONS);
        cacheNames.add(ACCOUNTS);
        cacheNames.add(COLLECTION_ATTRIBUTE);
        return cacheNames;
    }

}
