/*
 * Serves the account REST endpoints under /accounts: create, paged list, fetch by id, partial
 * update and delete. Each handler copies its headers, path id and body into a new
 * AccountRequestInternal and passes it to one service's process method. It then wraps part or all
 * of that service's response in a ResponseEntity. Spring Security evaluates each @PreAuthorize
 * expression against the collectionId and id parameters before the method body runs. Update and
 * delete also remove the "accounts" cache entry keyed by account id and collection id after their
 * service call returns.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountAPIResponse;
import com.renvazo.accounts.model.exchange.response.AccountsAPIResponse;
import com.renvazo.accounts.service.CreateAccountService;
import com.renvazo.accounts.service.DeleteAccountService;
import com.renvazo.accounts.service.FindAccountService;
import com.renvazo.accounts.service.FindAllAccountService;
import com.renvazo.accounts.service.UpdateAccountService;
import com.renvazo.accounts.service.impl.AccountCommonServices;
import com.renvazo.core.validation.ValidateException;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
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
 *
 * This Class contains API methods like createAccount, findAllAccount, getAccountById, updateAccountById, deactivateAccountById.
 *
 */
@SwaggerDefinition (info = @Info (title = "Account Entity", version = "v8.0", description = "Account Entity"))
@Api (value = "account", tags = { "Accounts" })
@RestController
@RequestMapping
public class AccountController {

	// Used only by updateAccountById, to record the unexpected runtime failure before it is
	// replaced by a localized ValidateException.
	private static final Logger LOGGER = LoggerFactory.getLogger(AccountController.class);

	// Resolves the ACACUPD0003 error text in the caller's locale when an update fails with an
	// unexpected runtime exception.
	@Autowired
	private MessageSource messageSource;

	// Backs POST /accounts; its response supplies the created account that is returned with 201.
	@Autowired
	private CreateAccountService createAccountService;

	// Backs GET /accounts; its response is returned whole and also provides the X-Total-Count
	// header value.
	@Autowired
	private FindAllAccountService findAccountAllService;

	// Backs GET /accounts/{accountId}; only the account inside its response reaches the client.
	@Autowired
	private FindAccountService findAccountService;

	// Backs PATCH /accounts/{accountId}; its failures are filtered through the try/catch in
	// updateAccountById.
	@Autowired
	private UpdateAccountService updateAccountService;

	// Backs DELETE /accounts/{accountId}, although the handler and field are named for
	// deactivation; the returned account comes from its response.
	@Autowired
	private DeleteAccountService deactivateAccountService;

	// Used here only for getCacheImpl(), so update and delete can evict the cached account under
	// the key "<id>_<collectionId>".
	@Autowired
	private AccountCommonServices accountCommonService;

	// Creates an account and returns it with 201. Authorization passes for the admin, rep or
	// buyer-admin role scoped to the x-collection-id header, or for the account/create/account
	// privilege. None of these checks involve an account id, because none exists yet. When
	// x-store-id is absent, storeId is 0. Exceptions from the service are not caught here and
	// reach Spring's error handling unchanged.
	@ApiOperation (value = "${AccountController.createAccount.ApiOperation.value}", notes = "${AccountController.createAccount.ApiOperation.notes}", response = Accounts.class, nickname = "createAccount")
	@ApiResponses (value = { @ApiResponse (code = 201, message = "Created", response = Accounts.class), @ApiResponse (code = 400, message = "Bad Request", response = ValidationErrorResponse.class), @ApiResponse (code = 403, message = "Forbidden."), @ApiResponse (code = 404, message = "the resource you are trying to reach is not found") })
	@PostMapping (value = { "/accounts" })
	@PreAuthorize ("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/create/account', 'account',  #collectionId)")
	@ResponseStatus (HttpStatus.CREATED)
	@Audit(action = "CreateAccount")
	public ResponseEntity<Accounts> createAccount(@ApiParam (value = "${AccountController.createAccount.locale.ApiParam.value}", required = false) @RequestHeader (value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam (value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader (value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version, @ApiParam (value = "${AccountsDocumentationConstants.collectionId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = true) @RequestHeader (value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam (value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader (value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam (value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken, @ApiParam (value = "${AccountController.createAccount.request.ApiParam.value}", required = true) @RequestBody (required = true) @AuditField(field = "Account") Accounts request) {

		AccountAPIResponse accountAPIResponse = null;
		// A new request object per call, so concurrent requests never share state through it.
		AccountRequestInternal accountRequestInternal = new AccountRequestInternal();

		accountRequestInternal.setLocale(locale);
		accountRequestInternal.setStoreId(storeId);
		accountRequestInternal.setCollectionId(collectionId);
		accountRequestInternal.setAuthToken(authToken);
		// The body is passed on as received, and the service is expected to validate it.
		accountRequestInternal.setAccount(request);

		// The service returns a wrapper, and only its getAccount() part is sent back, so any other
		// fields it carries are dropped from the HTTP response.
		accountAPIResponse = createAccountService.process(accountRequestInternal);

		// The explicit 201 here matches @ResponseStatus(HttpStatus.CREATED), because a returned
		// ResponseEntity sets the status itself.
		return new ResponseEntity<>(accountAPIResponse.getAccount(), HttpStatus.CREATED);
	}

	// Lists accounts for a collection, one page at a time. Authorization allows admin or rep in
	// the collection, or the account/viewall/account privilege; buyer roles are not in this
	// expression. Query parameters default to page=1 and size=10. An absent filter becomes the
	// empty string and an absent sort becomes null. The response is the full AccountsAPIResponse
	// with status 202, and the total match count goes in a header.
	@ApiOperation (value = "${AccountController.findAllAccount.ApiOperation.value}", notes = "${AccountController.findAllAccount.ApiOperation.notes}", response = Accounts.class, responseContainer = "List", nickname = "getAccounts")
	@ApiResponses (value = { @ApiResponse (code = 202, message = "Accepted", response = Accounts.class, responseContainer = "List"), @ApiResponse (code = 400, message = "Bad Request", response = ValidationErrorResponse.class), @ApiResponse (code = 403, message = "Forbidden."), @ApiResponse (code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping (value = { "/accounts" })
	@PreAuthorize ("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/viewall/account', 'account',  #collectionId)")
	@ResponseStatus (HttpStatus.ACCEPTED)
	@Audit(action = "FindAllAccount")
	public ResponseEntity<AccountsAPIResponse> findAllAccount(@ApiParam (value = "${AccountController.findAllAccount.locale.ApiParam.value}", required = false) @RequestHeader (value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam (value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader (value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version, @ApiParam (value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader (value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam (value = "${AccountsDocumentationConstants.collectionId}${AccountController.findAllAccount.collectionId.ApiParam.value.0}", required = true) @RequestHeader (value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam (value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader (value = "x-auth-token", required = true) @IgnoreAudit String authToken, @ApiParam (value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam (value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page, @ApiParam (value = "${AccountsDocumentationConstants.size}", required = false) @RequestParam (value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size, @ApiParam (value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where:"
			+ " <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i>" +
			"<</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>"
			+ "Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n<b>Simple:</b><br>"
			+ "  status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\"<br> status <b>IN</b> \"ACTIVE||OPEN\"<br> id <b>IN</b> [1,2] <br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]<br>"
			+ "<b>Complex:</b><br> status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])", required = false, example = "name:Renvazo") @RequestParam (value = "filter", required = false, defaultValue = "") @AuditField(field = "FILTER") String filter, @ApiParam (value = "${AccountController.findAllAccount.sort.ApiParam.value}", required = false) @RequestParam (value = "sort", required = false) @AuditField(field = "SORT") String sort) {

		AccountsAPIResponse accountsAPIResponse = null;
		AccountRequestInternal accountRequestInternal = new AccountRequestInternal();

		accountRequestInternal.setLocale(locale);
		accountRequestInternal.setCollectionId(collectionId);
		accountRequestInternal.setAuthToken(authToken);
		// the API page number starts at 1, the internal one at 0
		if (page != 0) {
			// Converts the one-based API page to the zero-based internal page: page=1 becomes 0
			// and page=3 becomes 2. Any non-zero value is shifted, so page=-1 becomes -2.
			accountRequestInternal.setPage(page - 1);
		} else {
			// Page 0 passes through unchanged, so both page=0 and page=1 reach the service as
			// internal page 0 and return the same first page.
			accountRequestInternal.setPage(page);
		}
		// Size is forwarded as given, with no bounds applied in this method.
		accountRequestInternal.setSize(size);
		// The filter is passed as raw text in the syntax described in the parameter's
		// documentation; parsing it is left to the service.
		accountRequestInternal.setFilter(filter);
		accountRequestInternal.setSort(sort);

		// The response must carry non-null pageable info, because the next lines dereference it to
		// read the total count.
		accountsAPIResponse = findAccountAllService.process(accountRequestInternal);
		// The header holds the total number of matching records, not the size of the current page:
		// for example, 42 matches viewed with size=10 still send "X-Total-Count: 42".
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<String, String>();
		responseHeaders.add("X-Total-Count", Long.toString(accountsAPIResponse.getPageableInfo().getTotalCount()));

		// Unlike the single-account endpoints, the whole service response is the body here, so its
		// pageable info goes to the client along with the list.
		return new ResponseEntity<>(accountsAPIResponse, responseHeaders, HttpStatus.ACCEPTED);
	}

	// Returns one account with 202. Only the admin role is checked against the collection alone.
	// The rep, buyer-admin and buyer roles and the account/view/account privilege are checked
	// against both the collection and the path's account id, so those callers can read only
	// accounts they are tied to.
	@ApiOperation (value = "${AccountController.getAccountById.ApiOperation.value}", notes = "${AccountController.getAccountById.ApiOperation.notes}", response = Accounts.class, nickname = "getAccountById")
	@ApiResponses (value = { @ApiResponse (code = 202, message = "Accepted", response = Accounts.class), @ApiResponse (code = 400, message = "Bad Request", response = ValidationErrorResponse.class), @ApiResponse (code = 403, message = "Forbidden."), @ApiResponse (code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping (value = { "/accounts/{accountId}" })
	@PreAuthorize ("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #id) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #id) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #id) or hasPrivilegeForServiceAndCollectionAndAccount('account/view/account', 'account',  #collectionId, #id)")
	@ResponseStatus (HttpStatus.ACCEPTED)
	@Audit(action = "GetAccount")
	public ResponseEntity<Accounts> getAccountById(@ApiParam (value = "${AccountController.getAccountById.locale.ApiParam.value}", required = false) @RequestHeader (value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam (value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader (value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version, @ApiParam (value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader (value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam (value = "${AccountsDocumentationConstants.collectionId}${AccountController.getAccountById.collectionId.ApiParam.value.0}", required = true) @RequestHeader (value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam (value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader (value = "x-auth-token", required = true) @IgnoreAudit String authToken, @ApiParam (value = "${AccountController.getAccountById.id.ApiParam.value}", required = true) @PathVariable (value = "accountId", required = true) @AuditField(field = "ID") long id) {
		AccountAPIResponse accountAPIResponse = null;

		AccountRequestInternal accountRequestInternal = new AccountRequestInternal();

		accountRequestInternal.setLocale(locale);
		accountRequestInternal.setCollectionId(collectionId);
		accountRequestInternal.setAuthToken(authToken);
		// The id comes from the {accountId} path segment. Its binding as a long means a
		// non-numeric segment fails before this method runs.
		accountRequestInternal.setId(id);

		// Exceptions from the lookup are not caught here, so a missing account surfaces as
		// whatever the service throws.
		accountAPIResponse = findAccountService.process(accountRequestInternal);
		return new ResponseEntity<>(accountAPIResponse.getAccount(), HttpStatus.ACCEPTED);
	}

	// Applies a partial update to one account and returns the updated account with 202. The admin
	// and rep roles are allowed across the whole collection. The buyer-admin role and the
	// account/update/account privilege must also match the path's account id.
	@ApiOperation (value = "${AccountController.updateAccountById.ApiOperation.value}", notes = "${AccountController.updateAccountById.ApiOperation.notes}", response = Accounts.class, nickname = "updateAccountById")
	@ApiResponses (value = { @ApiResponse (code = 200, message = "Success", response = Accounts.class), @ApiResponse (code = 400, message = "Bad Request", response = ValidationErrorResponse.class), @ApiResponse (code = 403, message = "Forbidden."), @ApiResponse (code = 404, message = "the resource you are trying to reach is not found") })
	@PatchMapping (value = { "/accounts/{accountId}" })
	@PreAuthorize ("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #id) or hasPrivilegeForServiceAndCollectionAndAccount('account/update/account', 'account',  #collectionId, #id)")
	@ResponseStatus (HttpStatus.ACCEPTED)
	@Audit(action = "UpdateAccount")
	public ResponseEntity<Accounts> updateAccountById(@ApiParam (value = "${AccountController.updateAccountById.locale.ApiParam.value}", required = false) @RequestHeader (value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam (value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader (value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version, @ApiParam (value = "${AccountsDocumentationConstants.collectionId}${AccountController.updateAccountById.collectionId.ApiParam.value.0}", required = true) @RequestHeader (value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam (value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader (value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam (value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader (value = "x-auth-token", required = true) @IgnoreAudit String authToken, @ApiParam (value = "${AccountController.updateAccountById.id.ApiParam.value}", required = true) @PathVariable (value = "accountId", required = true) @AuditField(field = "ID") long id, @ApiParam (value = "${AccountController.updateAccountById.request.ApiParam.value}", required = true) @RequestBody (required = true) @AuditField(field = "Account") Accounts request) {

		AccountAPIResponse accountAPIResponse = null;
		AccountRequestInternal accountRequestInternal = new AccountRequestInternal();

		accountRequestInternal.setLocale(locale);
		accountRequestInternal.setCollectionId(collectionId);
		accountRequestInternal.setAuthToken(authToken);
		accountRequestInternal.setId(id);
		accountRequestInternal.setStoreId(storeId);
		// The body is forwarded as the change set, while the target account comes from the path id
		// set above, not from the body.
		accountRequestInternal.setAccount(request);

		// ValidateException is rethrown unchanged so its own code and message reach the client.
		// Any other RuntimeException is logged and replaced by code ACACUPD0003. If
		// ValidateException is itself a RuntimeException, the first catch must come first or
		// validation errors would be reworded.
		try {
			accountAPIResponse = updateAccountService.process(accountRequestInternal);
		} catch (ValidateException e) {
			throw e;
		} catch (RuntimeException e) {
			LOGGER.error("AccountController.updateAccountById", e);
			// The replacement message is looked up by code in the request's locale, which defaults
			// to en_US when the locale header is absent.
			throw new ValidateException("ACACUPD0003", AccountResponseCode.getMessage(messageSource, "ACACUPD0003", locale));
		}
		// Runs only after the service returns normally, so a failed update leaves the cached entry
		// in place. The key joins id and collection with an underscore: account 15 in collection 3
		// gives "15_3" in the "accounts" cache.
		accountCommonService.getCacheImpl().deleteCacheWithKey("accounts", Long.toString(accountRequestInternal.getId()) + "_" + Long.toString(accountRequestInternal.getCollectionId()));
		// Only the account from the service response is returned, with the same 202 as
		// @ResponseStatus.
		return new ResponseEntity<>(accountAPIResponse.getAccount(), HttpStatus.ACCEPTED);
	}

	// Handles DELETE for one account through DeleteAccountService and returns the account from its
	// response with 202. The admin role and the account/delete/account privilege are checked at
	// collection level only, while the rep role must also match the path's account id.
	@ApiOperation (value = "${AccountController.deactivateAccountById.ApiOperation.value}", notes = "${AccountController.deactivateAccountById.ApiOperation.notes}", response = Accounts.class, nickname = "deleteAccountById")
	@ApiResponses (value = { @ApiResponse (code = 202, message = "Accepted"), @ApiResponse (code = 400, message = "Bad Request", response = ValidationErrorResponse.class), @ApiResponse (code = 404, message = "the resource you are trying to reach is not found"), @ApiResponse (code = 403, message = "Forbidden.") })
	@DeleteMapping (value = { "/accounts/{accountId}" })
	@PreAuthorize ("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #id) or hasPrivilegeForServiceAndCollection('account/delete/account', 'account',  #collectionId)")
	@ResponseStatus (HttpStatus.ACCEPTED)
	@Audit(action = "DeleteAccount")
	public ResponseEntity<Accounts> deactivateAccountById(@ApiParam (value = "${AccountController.deactivateAccountById.locale.ApiParam.value}", required = false) @RequestHeader (value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam (value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader (value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version, @ApiParam (value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader (value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam (value = "${AccountsDocumentationConstants.collectionId}", required = true) @RequestHeader (value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam (value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader (value = "x-auth-token", required = true) @IgnoreAudit String authToken, @ApiParam (value = "${AccountController.deactivateAccountById.id.ApiParam.value}", required = true) @PathVariable (value = "accountId", required = true) @AuditField(field = "ID") long id) {

		AccountAPIResponse accountAPIResponse = null;
		AccountRequestInternal accountRequestInternal = new AccountRequestInternal();

		accountRequestInternal.setLocale(locale);
		accountRequestInternal.setCollectionId(collectionId);
		accountRequestInternal.setAuthToken(authToken);
		// The store id header is bound but not copied here, so the service receives only locale,
		// collection, token and account id.
		accountRequestInternal.setId(id);

		// There is no try/catch here, so any exception from the service propagates as thrown and
		// skips the cache eviction below.
		accountAPIResponse = deactivateAccountService.process(accountRequestInternal);
		// Uses the same "<id>_<collectionId>" key format as updateAccountById, so both remove the
		// same cache entry for a given account.
		accountCommonService.getCacheImpl().deleteCacheWithKey("accounts", Long.toString(accountRequestInternal.getId()) + "_" + Long.toString(accountRequestInternal.getCollectionId()));
		return new ResponseEntity<>(accountAPIResponse.getAccount(), HttpStatus.ACCEPTED);
	}
}
