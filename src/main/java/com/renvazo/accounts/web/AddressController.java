/*
 * Exposes create, list, read, update and delete operations for the addresses of one account, with
 * the account id taken from the request path. Each handler copies the account id, collection id
 * and locale header, plus what the operation needs, into a new AddressRequestInternal and passes
 * it to one injected service, whose process call does the work. Authorization is declared on each
 * handler with @PreAuthorize expressions over the collection and account ids, and each call is
 * recorded through audit4j annotations. On success every handler answers 202 Accepted, and the
 * list handler also reports the total match count in a response header.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.Addresses;
import com.renvazo.accounts.model.exchange.request.AddressRequestInternal;
import com.renvazo.accounts.model.exchange.response.AddressAPIResponse;
import com.renvazo.accounts.model.exchange.response.AddressesAPIResponse;
import com.renvazo.accounts.service.CreateAddressService;
import com.renvazo.accounts.service.DeleteAddressService;
import com.renvazo.accounts.service.FindAddressService;
import com.renvazo.accounts.service.FindAllAddressesService;
import com.renvazo.accounts.service.UpdateAddressService;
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

@SwaggerDefinition(info = @Info(title = "Address Entity", version = "v8.0", description = "Address Entity"))
@Api(value = "address", tags = { "Addresses" })
@RestController
@RequestMapping("/accounts/{accountId}/addresses")
public class AddressController {
	
	// Field-injected by Spring; the services are the controller's only state, and no per-request
	// data is kept on the instance.
	@Autowired
	private CreateAddressService createAddressService;
	
	// Used only by updateAddressById.
	@Autowired
	private UpdateAddressService updateAddressService;
	
	// Used only by getAddressById to load a single address.
	@Autowired
	private FindAddressService findAddressService;
	
	// Used only by findAllAddress, which reads the total count from the pageable info of its
	// response.
	@Autowired
	private FindAllAddressesService findAllAddressesService;
	
	// Used only by deleteAddressById, which does not read its return value.
	@Autowired
	private DeleteAddressService deleteAddressService;
	
	// Creates an address under the account in the path. The rule passes for the account-admin role
	// on the collection, the rep or buyer-admin role on both the collection and the account, or
	// the create-address privilege. The #collectionId and #accountId names bind to the method
	// parameters with those names, so renaming the parameters breaks the check. A missing required
	// header or body, or a collection id that does not parse as a long, makes Spring reject the
	// request before this method runs; an absent x-store-id binds as 0.
	@ApiOperation(value = "${AddressController.createAddress.ApiOperation.value}", notes = "${AddressController.createAddress.ApiOperation.notes}", response = Addresses.class, nickname = "createAddress")
	@ApiResponses(value = {
			@ApiResponse(code = 202, message = "Accepted", response = Addresses.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PostMapping
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/create/address', 'account', #collectionId ,#accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "CreateAddress")
	public ResponseEntity<Addresses> createAddress(
			@ApiParam(value = "${AddressController.createAddress.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}" + "${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,	
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}" + "${AddressController.createAddress.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AddressController.createAddress.request.ApiParam.value}") @RequestBody(required = true) @AuditField(field = "Address") Addresses request) {

		// A new request object per call carries the context the service needs, so nothing is
		// shared between requests.
		AddressRequestInternal addressRequestInternal = new AddressRequestInternal();
		addressRequestInternal.setAccountId(accountId);
		addressRequestInternal.setCollectionId(collectionId);
		addressRequestInternal.setLocale(locale);
		// The path account id overwrites any account id sent in the body. For example, a body
		// naming account 7 posted to /accounts/5/addresses reaches the service with accountId 5.
		// This changes the body object itself, and that same instance is then set on the request.
		request.setAccountId(accountId);
		addressRequestInternal.setAddress(request);

		// The controller only unwraps the created address from the service's response.
		AddressAPIResponse addressResponse = createAddressService.process(addressRequestInternal);
		// This explicit status matches the @ResponseStatus value, so the client sees 202 rather
		// than 201 for a create.
		return new ResponseEntity<Addresses>(addressResponse.getAddress(), HttpStatus.ACCEPTED);
	}
	
	
	// Lists one page of the account's addresses. Read access is wider than write access: the buyer
	// role on the account, or the view-all privilege, also passes. Page defaults to 1 and size to
	// 10. Sort has no default, so it arrives as null when omitted. The filter text is handed to
	// the service as received, and this handler does not parse it.
	@ApiOperation(value = "${AddressController.findAllAddress.ApiOperation.value}", notes = "${AddressController.findAllAddress.ApiOperation.notes}", response = Addresses.class, responseContainer = "List", nickname = "getAddresses")
	@ApiResponses(value = {
			@ApiResponse(code = 202, message = "Accepted", response = Addresses.class, responseContainer = "List"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/viewall/address', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "FindAllAddress")
	public ResponseEntity<AddressesAPIResponse> findAllAddress(
			@ApiParam(value = "${AddressController.findAllAddress.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}" + "${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,		
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}" + "${AddressController.findAllAddress.collectionId.ApiParam.value.0}" , required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page,
			@ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size,
		    @ApiParam(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where: <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note:" + " <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n<b>Simple:</b><br>" + "  status <b>=</b> \"ACTIVE\"<br>" + " name <b>LIKE_IC</b> \"collection\"<br>" + " status <b>IN</b> \"ACTIVE||OPEN\"<br>" + " id <b>IN</b> [1,2] <br>"+" stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]" + "<br><b>Complex:</b><br>" + " status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br>" + " (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])", required = false, example = "type:Office") @RequestParam(value = "filter", required = false, defaultValue = "") @AuditField(field = "FILTER") String filter,
			@ApiParam(value = "${AddressController.findAllAddress.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort) {
			
		AddressRequestInternal addressRequestInternal = new AddressRequestInternal();
		addressRequestInternal.setAccountId(accountId);
		addressRequestInternal.setCollectionId(collectionId);
		addressRequestInternal.setLocale(locale);
		// Clients count pages from 1, while the request takes a zero-based page, so page 1 becomes
		// 0 and page 3 becomes 2. Page 0 is kept as 0, so it also means the first page instead of
		// becoming -1. Any other value, including a negative one, is reduced by one.
		if(page != 0) {
			addressRequestInternal.setPage(page-1);
		} else {
			addressRequestInternal.setPage(page);
		}
		// Size, filter and sort are forwarded unchanged.
		addressRequestInternal.setSize(size);
		addressRequestInternal.setFilter(filter);
		addressRequestInternal.setSort(sort);
		
		AddressesAPIResponse addressResponse = findAllAddressesService.process(addressRequestInternal);
		// The total goes in an X-Total-Count header next to the body, so a client can size its
		// pagination from one call. The response's pageable info has to be present for
		// getTotalCount to be read here.
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<>();
		responseHeaders.add("X-Total-Count", Long.toString(addressResponse.getPageableInfo().getTotalCount()));
		// The three-argument constructor attaches the header map to the 202 response. The whole
		// service response, not only its list of addresses, is the body.
		return new ResponseEntity<AddressesAPIResponse>(addressResponse, responseHeaders, HttpStatus.ACCEPTED);
	}
	
	// Returns one address by id within the account. The same roles as the list endpoint pass, with
	// the single-address view privilege in place of view-all. The addressId path segment binds to
	// the id parameter and must parse as a long, or Spring rejects the request before this method
	// runs.
	@ApiOperation(value = "${AddressController.getAddressById.ApiOperation.value}", notes = "${AddressController.getAddressById.ApiOperation.notes}", response = Addresses.class, nickname = "getAddress")
	@ApiResponses(value = {
			@ApiResponse(code = 202, message = "Accepted", response = Addresses.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping("/{addressId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/view/address', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "GetAddress")
	public ResponseEntity<Addresses> getAddressById(
			@ApiParam(value = "${AddressController.getAddressById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,		
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}" + "${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}" + "${AddressController.getAddressById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AddressController.getAddressById.id.ApiParam.value}", required = true) @PathVariable(value = "addressId", required = true) @AuditField(field = "ID") long id) {
		
		AddressRequestInternal addressRequestInternal = new AddressRequestInternal();
		addressRequestInternal.setAccountId(accountId);
		addressRequestInternal.setCollectionId(collectionId);
		addressRequestInternal.setLocale(locale);
		// The id from the path selects the address, and the account and collection ids set above
		// travel with it.
		addressRequestInternal.setId(id);
		
		AddressAPIResponse addressResponse = findAddressService.process(addressRequestInternal);
		// Only the address inside the service response is returned, not the response wrapper.
		return new ResponseEntity<Addresses>(addressResponse.getAddress(), HttpStatus.ACCEPTED);
		
	}
	
	// Applies the request body to the address named in the path, mapped to HTTP PATCH. The body is
	// forwarded as received, so this handler does not decide how absent fields are treated. Write
	// access matches create: the collection admin, an account rep or buyer admin, or the update
	// privilege. The buyer role alone does not pass.
	@ApiOperation(value = "${AddressController.updateAddressById.ApiOperation.value}", notes = "${AddressController.updateAddressById.ApiOperation.notes}", response = Addresses.class, nickname = "updateAddress")
	@ApiResponses(value = {
			@ApiResponse(code = 202, message = "Accepted", response = Addresses.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PatchMapping("/{addressId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/update/address', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "UpdateAddress")
	public ResponseEntity<Addresses> updateAddressById(
			@ApiParam(value = "${AddressController.updateAddressById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}" + "${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,	
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}" + "${AddressController.updateAddressById.collectionId.ApiParam.value.0}" , required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AddressController.updateAddressById.id.ApiParam.value}", required = true) @PathVariable(value = "addressId", required = true) @AuditField(field = "ID") long id,
			@ApiParam(value = "${AddressController.updateAddressById.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "Address") Addresses request) {
		
		
		AddressRequestInternal addressRequestInternal = new AddressRequestInternal();
		addressRequestInternal.setAccountId(accountId);
		addressRequestInternal.setCollectionId(collectionId);
		addressRequestInternal.setLocale(locale);
		// Unlike create, the body's own account id is not overwritten. The target is identified by
		// the path ids set on the request object above.
		addressRequestInternal.setId(id);
		addressRequestInternal.setAddress(request);
		
		// The body sent back is the address held in the service response.
		AddressAPIResponse addressResponse = updateAddressService.process(addressRequestInternal);
		return new ResponseEntity<Addresses>(addressResponse.getAddress(), HttpStatus.ACCEPTED);
		
	}

	// Removes the address named in the path. This is the narrowest rule: only the collection
	// admin, an account rep or the delete privilege pass, so a buyer admin who may create and
	// update cannot delete. The return type stays Addresses like the other handlers, though no
	// address is returned.
	@ApiOperation(value = "${AddressController.deleteAddressById.ApiOperation.value}", notes = "${AddressController.deleteAddressById.ApiOperation.notes}", response = Addresses.class, nickname = "deleteAddress")
	@ApiResponses(value = {
			@ApiResponse(code = 202, message = "Accepted"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping("/{addressId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/delete/address', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "DeleteAddress")
	public ResponseEntity<Addresses> deleteAddressById(
			@ApiParam(value = "${AddressController.deleteAddressById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}" + "${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,		
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}" + "${AddressController.deleteAddressById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AddressController.deleteAddressById.id.ApiParam.value}", required = true) @PathVariable(value = "addressId", required = true) @AuditField(field = "ID") long id) {
		
		
		AddressRequestInternal addressRequestInternal = new AddressRequestInternal();
		addressRequestInternal.setAccountId(accountId);
		addressRequestInternal.setCollectionId(collectionId);
		addressRequestInternal.setLocale(locale);
		addressRequestInternal.setId(id);
		
		// The service result is discarded, so a failure reaches the client only if process throws.
		deleteAddressService.process(addressRequestInternal);
		// The cast selects the body-and-status ResponseEntity constructor, because a bare null
		// would be ambiguous between it and the headers-and-status constructor. The client
		// receives 202 with an empty body.
		return new ResponseEntity<Addresses>((Addresses) null, HttpStatus.ACCEPTED);
		
	}
	
}
