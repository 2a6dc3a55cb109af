/*
 * Exposes HTTP operations for account types under /accounttypes: create, list, fetch one, delete
 * and partial update, each handing its work to one injected service. Every handler follows the
 * same path. Spring Security checks the PreAuthorize expression against the x-collection-id
 * header, and the handler copies the collection id, auth token and locale into a new
 * AccountTypeRequestInternal. It then adds the body, id or paging fields its operation needs,
 * calls that service's process method and wraps the result in a ResponseEntity. The controller
 * keeps no state beyond the five service references, so handlers do not depend on call order.
 * Audit4j records each call under its action name with the fields marked AuditField, and the auth
 * token is kept out of the record by IgnoreAudit.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.AccountTypes;
import com.renvazo.accounts.model.exchange.request.AccountTypeRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountTypeAPIResponse;
import com.renvazo.accounts.model.exchange.response.AccountTypesAPIResponse;
import com.renvazo.accounts.service.CreateAccountTypeService;
import com.renvazo.accounts.service.DeleteAccountTypeService;
import com.renvazo.accounts.service.FindAccountTypeService;
import com.renvazo.accounts.service.FindAllAccountTypeService;
import com.renvazo.accounts.service.PatchUpdateAccountTypeService;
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
 * The Swagger annotations only describe the API in generated documentation. Strings of the form
 * ${...} are keys looked up from configuration rather than literal text, and none of this affects
 * how requests are handled.
 */
@SwaggerDefinition(info = @Info(title = "AccountType Entity", version = "v8.0", description = "AccountType Entity"))
@Api(value = "accounttype", tags = { "AccountTypes" })
@RestController
@RequestMapping("/accounttypes")
public class AccountTypeController {
	
	// Field injection: each of the five services below is used by exactly one handler, so a new
	// operation would add its own service field here.
	@Autowired
	private CreateAccountTypeService createAccountTypeService;
	@Autowired
	private FindAllAccountTypeService findAllAccountTypeService;
	@Autowired
	private FindAccountTypeService findAccountTypeService;
	@Autowired
	private DeleteAccountTypeService deleteAccountTypeService;
	@Autowired
	private PatchUpdateAccountTypeService patchAccountTypeUpdateService;

	// Only callers holding ROLE_ACCOUNT_ADMIN, or the create privilege, for the collection named
	// in x-collection-id get past the PreAuthorize check. The expression refers to the
	// collectionId parameter by name, so renaming that parameter breaks the check. Success returns
	// 201.
	@ApiOperation(value = "${AccountTypeController.createAccountType.ApiOperation.value}", notes = "${AccountTypeController.createAccountType.ApiOperation.notes}", response = AccountTypes.class, nickname = "createAccountType")
	@ApiResponses(value = { @ApiResponse(code = 201, message = "Created", response = AccountTypes.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PostMapping
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/create/accounttype', 'account', #collectionId )")
	@ResponseStatus(HttpStatus.CREATED)
	@Audit(action = "CreateAccountType")
	public ResponseEntity<AccountTypes> createAccountType(
			@ApiParam(value = "${AccountTypeController.createAccountType.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountTypeController.createAccountType.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountTypeController.createAccountType.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "AccountType") AccountTypes request) {

		// Built with the no-argument constructor and setters, so fields not set here, such as id,
		// page and size, keep whatever defaults the request class gives them.
		AccountTypeRequestInternal accountTypeRequestInternal = new AccountTypeRequestInternal();
		accountTypeRequestInternal.setCollectionId(collectionId);
		accountTypeRequestInternal.setAuthToken(authToken);
		accountTypeRequestInternal.setLocale(locale);
		// The client's body is passed on unchanged; this method does no checking of it itself.
		accountTypeRequestInternal.setAccountType(request);
		AccountTypeAPIResponse accountTypeAPIResponse = createAccountTypeService
				.process(accountTypeRequestInternal);
		// The reply carries the account type held in the service's response, not the submitted
		// body, so the client sees whatever the service returned.
		return new ResponseEntity<>(accountTypeAPIResponse.getAccountType(), HttpStatus.CREATED);
	}

	// Listing is open to the admin, rep and buyer-admin roles, or to the viewall privilege, for
	// the collection. Query parameters default to page 1, size 10 and an empty filter. Sort has no
	// default, so an absent sort reaches the service as null. The reply is 202 with the page in
	// the body and the overall count in a header.
	@ApiOperation(value = "${AccountTypeController.findAllAccountType.ApiOperation.value}", notes = "${AccountTypeController.findAllAccountType.ApiOperation.notes}", response = AccountTypes.class, responseContainer = "List", nickname = "getAccountTypes")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = AccountTypes.class, responseContainer = "List"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/viewall/accounttype', 'account', #collectionId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "FindAllAccountType")
	public ResponseEntity<AccountTypesAPIResponse> findAllAccountType(
			@ApiParam(value = "${AccountTypeController.findAllAccountType.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountTypeController.findAllAccountType.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page,
			@ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size,
			@ApiParam(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where: <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n<b>Simple:</b><br>  status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\"<br> status <b>IN</b> \"ACTIVE||OPEN\"<br> id <b>IN</b> [1,2] <br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]<br><b>Complex:</b><br> status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])", required = false, example = "name:Construction") @RequestParam(value = "filter", required = false, defaultValue = "") @AuditField(field = "FILTER") String filter,
			@ApiParam(value = "${AccountTypeController.findAllAccountType.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort) {
		/**
		 * By zero based index we handled page number. In our case page number
		 * start with 1. so decrement by 1
		 */
		if (page != 0) {
			// Both page 0 and page 1 end up as index 0, so they return the same first page. Page 3
			// becomes index 2, and the default 1 becomes 0. A negative page is not rejected here
			// and is decremented further, so -1 becomes -2.
			page = page - 1;
		}
		// The first argument is 0 here, where patchUpdateAccountType passes the path id, so a list
		// query carries no single-record id. The remaining arguments are page index, size, filter,
		// sort and collection id, in that order.
		AccountTypeRequestInternal accountTypeRequestInternal = new AccountTypeRequestInternal(0, page, size, filter,
				sort, collectionId);
		// Token and locale are not constructor arguments, so they are set afterwards, as in the
		// other handlers.
		accountTypeRequestInternal.setAuthToken(authToken);
		accountTypeRequestInternal.setLocale(locale);
		AccountTypesAPIResponse accountTypesAPIResponse = findAllAccountTypeService
				.process(accountTypeRequestInternal);
		// LinkedMultiValueMap keeps headers in insertion order and allows several values per name;
		// only one header is added here.
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<>();
		// X-Total-Count carries the total count reported by the service's pageable info, not the
		// size of this page, so a client can work out how many pages exist. For example, a total
		// of 45 at size 10 means pages 1 to 5.
		responseHeaders.add("X-Total-Count",
				Long.toString(accountTypesAPIResponse.getPageableInfo().getTotalCount()));
		// Both the annotation and the entity give 202 here, and the headers map is sent alongside
		// the body.
		return new ResponseEntity<AccountTypesAPIResponse>(accountTypesAPIResponse, responseHeaders,
				HttpStatus.ACCEPTED);
	}

	// Reading one account type allows the same three roles as listing, but it needs the
	// single-view privilege instead of viewall. The accountTypeId path segment is bound to id.
	@ApiOperation(value = "${AccountTypeController.getAccountTypeById.ApiOperation.value}", notes = "${AccountTypeController.getAccountTypeById.ApiOperation.notes}", response = AccountTypes.class, nickname = "getAccountType")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = AccountTypes.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = "/{accountTypeId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/view/accounttype', 'account', #collectionId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "GetAccountType")
	public ResponseEntity<AccountTypes> getAccountTypeById(
			@ApiParam(value = "${AccountTypeController.getAccountTypeById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountTypeController.getAccountTypeById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountTypeController.getAccountTypeById.id.ApiParam.value}", required = true) @PathVariable(value = "accountTypeId", required = true) @AuditField(field = "ID") long id) {
		AccountTypeRequestInternal accountTypeRequestInternal = new AccountTypeRequestInternal();
		accountTypeRequestInternal.setCollectionId(collectionId);
		accountTypeRequestInternal.setAuthToken(authToken);
		accountTypeRequestInternal.setLocale(locale);
		// The id from the path selects the record. Collection id, token and locale are set the
		// same way as in the other handlers.
		accountTypeRequestInternal.setId(id);
		AccountTypeAPIResponse accountTypeAPIResponse = findAccountTypeService
				.process(accountTypeRequestInternal);
		// Answers 202 with the account type carried in the service response.
		return new ResponseEntity<>(accountTypeAPIResponse.getAccountType(), HttpStatus.ACCEPTED);
	}

	// Deleting needs the admin role or the delete privilege for the collection named in
	// x-collection-id, and answers 202 on success.
	@ApiOperation(value = "${AccountTypeController.deleteAccountType.ApiOperation.value}", notes = "${AccountTypeController.deleteAccountType.ApiOperation.notes}", response = AccountTypes.class, nickname = "deleteAccountType")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping(value = "/{accountTypeId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/delete/accounttype', 'account', #collectionId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "DeleteAccountType")
	public ResponseEntity<Object> deleteAccountType(
			@ApiParam(value = "${AccountTypeController.deleteAccountType.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountTypeController.deleteAccountType.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountTypeController.deleteAccountType.id.ApiParam.value}", required = true, example = "1") @PathVariable(value = "accountTypeId", required = true) @AuditField(field = "ID") long id) {
		
		AccountTypeRequestInternal accountTypeRequestInternal = new AccountTypeRequestInternal();
		accountTypeRequestInternal.setCollectionId(collectionId);
		accountTypeRequestInternal.setAuthToken(authToken);
		accountTypeRequestInternal.setLocale(locale);
		accountTypeRequestInternal.setId(id);
		// The delete service returns the same response type as the create and find services.
		AccountTypeAPIResponse accountTypeAPIResponse = deleteAccountTypeService
				.process(accountTypeRequestInternal);
		// The reply body is whatever account type the delete service's response carries, typed as
		// Object. If that is null, the client receives 202 with an empty body.
		return new ResponseEntity<>(accountTypeAPIResponse.getAccountType(), HttpStatus.ACCEPTED);
	}


	// A partial update needs the admin role or the update privilege for the collection. The id
	// comes from the path and the changes come from the body.
	@ApiOperation(value = "${AccountTypeController.patchUpdateAccountType.ApiOperation.value}", notes = "${AccountTypeController.patchUpdateAccountType.ApiOperation.notes}", response = AccountTypes.class, nickname = "updateAccountType")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = AccountTypes.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PatchMapping(value = "/{accountTypeId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/update/accounttype', 'account', #collectionId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "UpdateAccountType")
	public ResponseEntity<AccountTypes> patchUpdateAccountType(
			@ApiParam(value = "${AccountTypeController.patchUpdateAccountType.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountTypeController.patchUpdateAccountType.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountTypeController.patchUpdateAccountType.id.ApiParam.value}", required = true) @PathVariable(value = "accountTypeId", required = true) @AuditField(field = "ID") long id,
			@ApiParam(value = "${AccountTypeController.patchUpdateAccountType.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "AccountType") AccountTypes request) {
		
		// Unlike the other single-record handlers, this one uses the six-argument constructor. It
		// passes the path id first and 0, 0, null, null in the page, size, filter and sort
		// positions, which an update does not use.
		AccountTypeRequestInternal accountTypeRequestInternal = new AccountTypeRequestInternal(id, 0, 0, null, null, collectionId);
		accountTypeRequestInternal.setAuthToken(authToken);
		accountTypeRequestInternal.setLocale(locale);
		// The body is attached after construction and holds the changes for the record named by
		// the path id.
		accountTypeRequestInternal.setAccountType(request);
		AccountTypeAPIResponse accountTypeAPIResponse = patchAccountTypeUpdateService
				.process(accountTypeRequestInternal);
		// The ResponseEntity status takes precedence over @ResponseStatus, so the client gets 200,
		// matching the documented success response, rather than the 202 in the annotation.
		return new ResponseEntity<>(accountTypeAPIResponse.getAccountType(), HttpStatus.OK);
	}

}
