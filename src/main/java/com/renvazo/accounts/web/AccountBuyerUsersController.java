/*
 * Exposes REST endpoints for the buyers attached to an account: create, list, fetch, update and
 * delete under /accounts/{accountId}/buyers, plus a lookup of the accounts for a buyer user under
 * buyers/{buyerId}/accounts. Each handler copies its path variables and headers into a fresh
 * AccountBuyerRequestInternal, passes it to one injected service's process method, and wraps part
 * of that service's response in a ResponseEntity. The controller keeps no per-request state; its
 * only fields are the six service references. Access is decided by the PreAuthorize expression
 * before a handler body runs, and each handler carries an Audit action name with AuditField-tagged
 * parameters.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.AccountBuyer;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountBuyerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.accounts.model.exchange.response.AccountBuyerAPIResponse;
import com.renvazo.accounts.model.exchange.response.AccountBuyersAPIResponse;
import com.renvazo.accounts.service.CreateAccountBuyerService;
import com.renvazo.accounts.service.DeleteAccountBuyerService;
import com.renvazo.accounts.service.FindAccountBuyerService;
import com.renvazo.accounts.service.FindAccountForAccountBuyerService;
import com.renvazo.accounts.service.FindAllAccountBuyerService;
import com.renvazo.accounts.service.UpdateAccountBuyerService;
import com.renvazo.core.validation.ValidationErrorResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import org.audit4j.core.annotation.Audit;
import org.audit4j.core.annotation.AuditField;
import org.audit4j.core.annotation.IgnoreAudit;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * The empty RequestMapping mounts the controller at the root, so each handler's mapping is its
 * full path. The Swagger annotations only shape the generated API documentation and play no part
 * in request handling. Every handler follows the same shape: build a new internal request, fill
 * it, call one service, and return part of the result. That keeps service calls independent of one
 * another.
 */
@SwaggerDefinition(info = @Info(description = "AccountBuyer Entity", title = "AccountBuyer Entity", version = "v8.0"))
@Api(value = "buyer", tags = { "Account Buyers" })
@RestController
@RequestMapping()
public class AccountBuyerUsersController {

	// Used only by createAccountBuyer. Filled by Spring field injection, so it stays null if the
	// controller is built with new, for example in a plain unit test without a Spring context.
	@Autowired
	private CreateAccountBuyerService createAccountBuyerService;

	// Used only by getAccountBuyerById to load one buyer by account id and buyer id.
	@Autowired
	private FindAccountBuyerService findAccountBuyerService;

	// Used only by findAllAccountBuyers. Its response must carry pageable info, because the
	// handler reads the total count from it.
	@Autowired
	private FindAllAccountBuyerService findAllAccountBuyerService;

	// Used only by updateAccountBuyer, which hands it a body whose account id and buyer id have
	// been replaced by the path values.
	@Autowired
	private UpdateAccountBuyerService updateAccountBuyerService;

	// Used only by deleteAccountBuyer. The handler returns whatever buyer this service puts in its
	// response.
	@Autowired
	private DeleteAccountBuyerService deleteAccountBuyerService;

	// Used only by getAccountForBuyer, which passes it a buyer that has nothing set but the user
	// id.
	@Autowired
	private FindAccountForAccountBuyerService findAccountForAccountBuyerService;

	/**
	 * @apiNote : Service to create AccountBuyer object with the given account id
	 *          from request parameter
	 * @param accountId
	 * @param request
	 * @param authToken
	 * @return
	 */
	@ApiOperation(value = "${AccountBuyerUsersController.createAccountBuyer.ApiOperation.value}", notes = "${AccountBuyerUsersController.createAccountBuyer.ApiOperation.notes}", response = AccountBuyer.class, nickname = "createAccountBuyer")
	@ApiResponses(value = { @ApiResponse(code = 201, message = "success", response = AccountBuyer.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PostMapping(value = { "/accounts/{accountId}/buyers" })
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/create/accountbuyer', 'account',  #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "CreateAccountBuyer")
	public ResponseEntity<AccountBuyer> createAccountBuyer(
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId") @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountBuyerUsersController.createAccountBuyer.locale.ApiParam.value}", required = false, example = "en_US") @AuditField(field = "LOCALE") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @AuditField(field = "VERSION") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountBuyerUsersController.createAccountBuyer.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @IgnoreAudit @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${AccountBuyerUsersController.createAccountBuyer.request.ApiParam.value}", required = true) @AuditField(field = "AccountBuyer") @RequestBody(required = true) AccountBuyer request) {
		// A new internal request is built on every call, so nothing leaks between requests. The
		// locale, auth token and collection id headers are set on it, and the buyer body is
		// carried inside it.
		AccountBuyerRequestInternal accountBuyerRequest = new AccountBuyerRequestInternal();
		// The path accountId overwrites any accountId the client put in the body. The body's
		// account therefore matches the one the PreAuthorize expression checked. Unlike the find
		// and delete handlers, this one does not set accountId on the internal request itself; the
		// service sees it only through the body.
		request.setAccountId(accountId);
		accountBuyerRequest.setLocale(locale);
		accountBuyerRequest.setAuthToken(authToken);
		// The same body object the client sent is handed on, already mutated by the previous line,
		// rather than a copy.
		accountBuyerRequest.setAccountBuyer(request);
		// The collection id from the required x-collection-id header is the same value the
		// PreAuthorize expression checked as #collectionId.
		accountBuyerRequest.setCollectionId(collectionId);
		// No try or catch surrounds this call, so any exception from the service propagates out of
		// the handler unchanged.
		AccountBuyerAPIResponse accountBuyerAPIResponse = createAccountBuyerService
				.process(accountBuyerRequest);
		// Only the AccountBuyer from the service response becomes the body, and the entity carries
		// status 201 CREATED. The version and store id headers read above are not passed on.
		return new ResponseEntity<>(accountBuyerAPIResponse.getAccountBuyer(), HttpStatus.CREATED);
	}

	/**
	 * @apiNote : Service to list buyer objects with the given account id from
	 *          request parameter
	 * @param accountId
	 * @param authToken
	 * @param page
	 * @param size
	 * @param filter
	 * @param sort
	 * @return
	 */
	@ApiOperation(value = "${AccountBuyerUsersController.findAllAccountBuyers.ApiOperation.value}", notes = "${AccountBuyerUsersController.findAllAccountBuyers.ApiOperation.notes}", response = AccountBuyer.class, responseContainer = "List", nickname = "getAccountBuyers")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = AccountBuyer.class, responseContainer = "List"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = { "/accounts/{accountId}/buyers" })
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/viewall/accountbuyer', 'account',  #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "FindAllAccountBuyer")
	public ResponseEntity<AccountBuyersAPIResponse> findAllAccountBuyers(
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId") @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @IgnoreAudit @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountBuyerUsersController.findAllAccountBuyers.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${AccountBuyerUsersController.findAllAccountBuyers.locale.ApiParam.value}", required = false) @AuditField(field = "LOCALE") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @AuditField(field = "VERSION") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @AuditField(field = "PAGE") @RequestParam(value = "page", required = false, defaultValue = "1") int page,
			@ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) @AuditField(field = "SIZE") @RequestParam(value = "size", required = false, defaultValue = "10") int size,
			@ApiParam(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where: <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n" + "<b>Simple:</b><br>  status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\"<br> status <b>IN</b> \"ACTIVE||OPEN\"<br> id <b>IN</b> [1,2] <br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]" + "<br>" + "<b>Complex:</b><br>" + " status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])" + "", required = false, example = "name:Platform") @AuditField(field = "FILTER") @RequestParam(value = "filter", required = false, defaultValue = "") String filter,
			@ApiParam(value = "${AccountBuyerUsersController.findAllAccountBuyers.sort.ApiParam.value}", required = false) @AuditField(field = "SORT") @RequestParam(value = "sort", required = false) String sort) {
		// This handler sets accountId directly on the internal request, since a GET carries no
		// buyer body to hold it.
		AccountBuyerRequestInternal accountBuyerRequest = new AccountBuyerRequestInternal();
		accountBuyerRequest.setAccountId(accountId);
		accountBuyerRequest.setLocale(locale);
		accountBuyerRequest.setAuthToken(authToken);
		accountBuyerRequest.setCollectionId(collectionId);
		// The API counts pages from 1, while the internal request is given a page counted from 0.
		// For example, page=1, which is also the default when the parameter is absent, becomes 0,
		// and page=3 becomes 2. An explicit page=0 is kept as 0, so page 0 and page 1 both request
		// the first page.
		if (page != 0)
			accountBuyerRequest.setPage(page - 1);
		else
			accountBuyerRequest.setPage(page);
		// Size defaults to 10 when absent and is passed through without any bounds check here.
		accountBuyerRequest.setSize(size);
		// Sort is optional with no default, so it is null when the client leaves it out.
		accountBuyerRequest.setSort(sort);
		// Filter defaults to an empty string rather than null, so the service always receives a
		// non-null filter string. The query syntax described in its ApiParam text is handled
		// downstream, not in this controller.
		accountBuyerRequest.setFilter(filter);
		// The service returns a whole AccountBuyersAPIResponse, and that object, not just a list,
		// becomes the response body.
		AccountBuyersAPIResponse accountBuyersAPIResponse = findAllAccountBuyerService
				.process(accountBuyerRequest);
		// LinkedMultiValueMap keeps headers in the order they were added. It is used here only to
		// carry the count header into the ResponseEntity constructor.
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<>();
		// The total number of matching buyers, taken from the service's pageable info, is sent as
		// X-Total-Count. For example, 42 matches with size 10 gives X-Total-Count: 42 on each of
		// the five pages. The pageable info must be non-null, or this line throws before any
		// response is built.
		responseHeaders.add("X-Total-Count", Long.toString(accountBuyersAPIResponse.getPageableInfo().getTotalCount()));
		// Both the body and the count header go out with status 202 ACCEPTED, which matches the
		// method's ResponseStatus annotation.
		return new ResponseEntity<>(accountBuyersAPIResponse, responseHeaders, HttpStatus.ACCEPTED);
	}

	/**
	 * @apiNote : Service to get buyer object based on AccountBuyer id and account id
	 *          from request parameter
	 * @param accountId
	 * @param authToken
	 * @param id
	 * @return
	 */
	@ApiOperation(value = "${AccountBuyerUsersController.getAccountBuyerById.ApiOperation.value}", notes = "${AccountBuyerUsersController.getAccountBuyerById.ApiOperation.notes}", response = AccountBuyer.class, nickname = "getAccountBuyerId")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = AccountBuyer.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = { "/accounts/{accountId}/buyers/{buyerId}" })
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/view/accountbuyer', 'account',  #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "FindAccountBuyer")
	public ResponseEntity<AccountBuyer> getAccountBuyerById(
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId") @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountBuyerUsersController.getAccountBuyerById.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${AccountBuyerUsersController.getAccountBuyerById.locale.ApiParam.value}", required = false) @AuditField(field = "LOCALE") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @AuditField(field = "VERSION") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @IgnoreAudit @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${AccountBuyerUsersController.getAccountBuyerById.id.ApiParam.value}", required = true) @AuditField(field = "ID") @PathVariable(value = "buyerId", required = true) long id) {
		// This is the only buyer endpoint whose PreAuthorize also admits ROLE_ACCOUNT_BUYER, so a
		// buyer-level role can read a single buyer but not list, create, update or delete buyers.
		AccountBuyerRequestInternal accountBuyerRequest = new AccountBuyerRequestInternal();
		accountBuyerRequest.setAccountId(accountId);
		accountBuyerRequest.setLocale(locale);
		accountBuyerRequest.setAuthToken(authToken);
		accountBuyerRequest.setCollectionId(collectionId);
		// The buyerId path variable is bound to the id parameter and set alongside accountId, so
		// the service receives both the account and the buyer identifiers.
		accountBuyerRequest.setId(id);
		// Lookup failures, such as an unknown buyer, surface only as exceptions from the service,
		// since this handler does not check the result.
		AccountBuyerAPIResponse accountBuyerAPIResponse = findAccountBuyerService
				.process(accountBuyerRequest);
		// Only the AccountBuyer from the response is returned, with status 202 ACCEPTED.
		return new ResponseEntity<>(accountBuyerAPIResponse.getAccountBuyer(), HttpStatus.ACCEPTED);
	}

	/**
	 * @apiNote : Service to delete buyer object based on buyer id in request
	 *          parameter
	 * @param accountId
	 * @param authToken
	 * @param id
	 * @return
	 */
	@ApiOperation(value = "${AccountBuyerUsersController.deleteAccountBuyer.ApiOperation.value}", notes = "${AccountBuyerUsersController.deleteAccountBuyer.ApiOperation.notes}", response = AccountBuyer.class, nickname = "deleteAccountBuyerId")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping(value = { "/accounts/{accountId}/buyers/{buyerId}" })
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/delete/accountbuyer', 'account',  #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "DeleteAccountBuyer")
	public ResponseEntity<Object> deleteAccountBuyer(
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId") @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountBuyerUsersController.deleteAccountBuyer.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${AccountBuyerUsersController.deleteAccountBuyer.locale.ApiParam.value}", required = false) @AuditField(field = "LOCALE") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @AuditField(field = "VERSION") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @IgnoreAudit @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${AccountBuyerUsersController.deleteAccountBuyer.id.ApiParam.value}", required = true) @AuditField(field = "ID") @PathVariable(value = "buyerId", required = true) long id) {
		// Delete builds its request exactly as the single-buyer GET does: account id, buyer id,
		// locale, token and collection id, with no body.
		AccountBuyerRequestInternal accountBuyerRequest = new AccountBuyerRequestInternal();
		accountBuyerRequest.setAccountId(accountId);
		accountBuyerRequest.setLocale(locale);
		accountBuyerRequest.setAuthToken(authToken);
		accountBuyerRequest.setCollectionId(collectionId);
		accountBuyerRequest.setId(id);
		// Which record is removed is decided by the service from the account id and buyer id set
		// above.
		AccountBuyerAPIResponse accountBuyerAPIResponse = deleteAccountBuyerService
				.process(accountBuyerRequest);
		// The buyer in the service response becomes the body. If that response holds no buyer, the
		// ResponseEntity has a null body and the client gets a 202 response with no content.
		return new ResponseEntity<>(accountBuyerAPIResponse.getAccountBuyer(), HttpStatus.ACCEPTED);
	}

	/**
	 * @apiNote : Service to update buyer object with AccountBuyer entity from
	 *          request body
	 * @param accountId
	 * @param locale
	 * @param request
	 * @param authToken
	 * @param id
	 * @return
	 */
	@ApiOperation(value = "${AccountBuyerUsersController.updateAccountBuyer.ApiOperation.value}", notes = "${AccountBuyerUsersController.updateAccountBuyer.ApiOperation.notes}", response = AccountBuyer.class, nickname = "updateAccountBuyerByAccountId")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = AccountBuyer.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PatchMapping(value = { "/accounts/{accountId}/buyers/{buyerId}" })
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/update/accountbuyer', 'account',  #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "UpdateAccountBuyer")
	public ResponseEntity<AccountBuyer> updateAccountBuyer(
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId") @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}", required = true) @AuditField(field = "COLLECTIONID") @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${AccountBuyerUsersController.updateAccountBuyer.locale.ApiParam.value}", required = false) @AuditField(field = "LOCALE") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @AuditField(field = "VERSION") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @IgnoreAudit @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${AccountBuyerUsersController.updateAccountBuyer.id.ApiParam.value}", required = true) @AuditField(field = "ID") @PathVariable(value = "buyerId", required = true) long id,
			@ApiParam(value = "${AccountBuyerUsersController.updateAccountBuyer.request.ApiParam.value}", required = true) @AuditField(field = "AccountBuyer") @RequestBody(required = true) AccountBuyer request) {
		// Update is mapped to PATCH and, like create, carries its data in the client's body object
		// rather than in the internal request's own id fields.
		AccountBuyerRequestInternal accountBuyerRequest = new AccountBuyerRequestInternal();
		// The account id and buyer id from the path overwrite whatever the body holds. A body that
		// names another buyer or account therefore still updates the one in the URL, which is the
		// account the PreAuthorize check ran against.
		request.setAccountId(accountId);
		request.setId(id);
		accountBuyerRequest.setLocale(locale);
		accountBuyerRequest.setAuthToken(authToken);
		accountBuyerRequest.setAccountBuyer(request);
		accountBuyerRequest.setCollectionId(collectionId);
		// Which body fields the update changes is decided by the service; this handler only
		// supplies the body with its ids fixed.
		AccountBuyerAPIResponse accountBuyerAPIResponse = updateAccountBuyerService
				.process(accountBuyerRequest);
		// Returns the buyer from the service response, with status 202 ACCEPTED.
		return new ResponseEntity<>(accountBuyerAPIResponse.getAccountBuyer(), HttpStatus.ACCEPTED);
	}
	
	// Looks up the accounts for a buyer identified by a user id string, such as user_100, instead
	// of by a numeric buyer id. No account id is in the path, so the PreAuthorize expression
	// checks roles and privileges against the collection only. The path has no leading slash,
	// unlike the other mappings.
	@ApiOperation(value = "${AccountBuyerUsersController.getAccountForBuyer.ApiOperation.value}", notes = "${AccountBuyerUsersController.getAccountForBuyer.ApiOperation.notes}", response = Accounts.class, nickname = "getAccountByBuyerId")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = AccountBuyer.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = { "buyers/{buyerId}/accounts" })
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_BUYER', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/view/buyeraccount', 'account',  #collectionId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "GetAccountForBuyer")
	public ResponseEntity<Accounts> getAccountForBuyer(@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountBuyerUsersController.getAccountForBuyer.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") @RequestHeader(value = "x-collection-id", required = true) long collectionId,
			@ApiParam(value = "${AccountBuyerUsersController.getAccountForBuyer.locale.ApiParam.value}", required = false) @AuditField(field = "LOCALE") @RequestHeader(value = "locale", required = false, defaultValue = "en_US") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @AuditField(field = "VERSION") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @IgnoreAudit @RequestHeader(value = "x-auth-token", required = true) String authToken,
			@ApiParam(value = "${AccountBuyerUsersController.getAccountForBuyer.buyerId.ApiParam.value}", required = true, example = "user_100") @PathVariable(value = "buyerId", required = true) String buyerId) {
		// Only locale, auth token and collection id are set on the request. Account id and buyer
		// id are left unset, because the buyer is named by user id alone.
		AccountBuyerRequestInternal accountBuyerRequest = new AccountBuyerRequestInternal();
		accountBuyerRequest.setLocale(locale);
		accountBuyerRequest.setAuthToken(authToken);
		accountBuyerRequest.setCollectionId(collectionId);
		// A blank AccountBuyer is used only to carry the user id to the service. Every other field
		// on it keeps its default value.
		AccountBuyer buyer = new AccountBuyer();
		// The buyerId path value becomes the buyer's userId, not its numeric id. Here the path
		// segment is a String, while the other buyer endpoints bind buyerId as a long.
		buyer.setUserId(buyerId);
		accountBuyerRequest.setAccountBuyer(buyer);
		// The service's response is an AccountAPIResponse, not a buyer response, because the
		// result is account data rather than a buyer.
		AccountAPIResponse response = findAccountForAccountBuyerService.process(accountBuyerRequest);
		// The Accounts object from the response becomes the body, with status 202 ACCEPTED.
		return new ResponseEntity<>(response.getAccount(), HttpStatus.ACCEPTED);
	}
}
