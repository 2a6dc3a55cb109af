/*
 * Handles a single account property through two endpoints on
 * /accounts/{accountId}/properties/{propertyId}, one DELETE and one GET. Each handler packs
 * locale, collection id, auth token and an AccountProperties holding only the property and account
 * ids into an AccountPropertiesRequestInternal. It then passes that object to its own service.
 * After a delete, the handler evicts the account's entry from the accounts cache reached through
 * AccountCommonServices, keyed by account and collection id; the read path does not touch the
 * cache. Both handlers answer 202, and PreAuthorize expressions decide access before either body
 * runs.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.AccountProperties;
import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.request.AccountPropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountPropertyAPIResponse;
import com.renvazo.accounts.service.DeleteAccountPropertiesService;
import com.renvazo.accounts.service.FindAccountPropertiesService;
import com.renvazo.accounts.service.impl.AccountCommonServices;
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
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Swagger metadata only; the class RequestMapping has no path, so each handler gives its full path
 * itself.
 */
@SwaggerDefinition(info = @Info(title = "Account Entity", version = "v8.0", description = "Account Entity"))
@Api(value = "account", tags = { "Accounts" })
@RestController
@RequestMapping
public class AccountPropertiesController {

	// Runs the deletion for deletePropertyById; the cache eviction in that handler comes after
	// this call.
	@Autowired
	private DeleteAccountPropertiesService deactivateAccountPropertyService;

	// Supplies the response whose property getPropertyById returns.
	@Autowired
	private FindAccountPropertiesService findAccountPropertiesService;

	// Used here only through getCacheImpl, to drop the account's cached entry after a property
	// delete.
	@Autowired
	private AccountCommonServices accountCommonService;

	// Delete is allowed for ROLE_ACCOUNT_ADMIN on the collection, or for the
	// account/delete/accountproperty privilege checked against both the collection and this
	// account. #collectionId and #accountId resolve to the handler parameters of those names.
	@ApiOperation(value = "${AccountController.deletePropertyById.ApiOperation.value}", notes = "${AccountController.deletePropertyById.ApiOperation.notes}", response = Accounts.class, nickname = "deletePropertyId")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted"), 
							@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
							@ApiResponse(code = 403, message = "Forbidden."),
							@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping(value = { "/accounts/{accountId}/properties/{propertyId}" })
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or "
			+ "hasPrivilegeForServiceAndCollectionAndAccount('account/delete/accountproperty', 'account', #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "DeleteAccountProperty")
	public ResponseEntity<Object> deletePropertyById(
			@ApiParam(value = "${AccountController.deletePropertyById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}"
									+ "${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}"
									+ "${AccountController.deletePropertyById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountController.deletePropertyById.propertyId.ApiParam.value}", required = true, example = "1") @PathVariable(value = "propertyId", required = true) @AuditField(field = "PROPERTYID") long propertyId) {
		AccountPropertiesRequestInternal accountPropRequestInternal = new AccountPropertiesRequestInternal();
		accountPropRequestInternal.setLocale(locale);
		accountPropRequestInternal.setCollectionId(collectionId);
		accountPropRequestInternal.setAuthToken(authToken);
		// The property object carries only its id and owning account id; the service gets nothing
		// else about the property.
		AccountProperties prop = new AccountProperties();
		prop.setId(propertyId);
		prop.setAccountId(accountId);
		accountPropRequestInternal.setAccountproperties(prop);
		// If the service throws, the exception leaves before the eviction below, so the cached
		// account entry is not removed.
		deactivateAccountPropertyService.process(accountPropRequestInternal);
		// The key joins account id and collection id with an underscore, so account 42 in
		// collection 7 gives "42_7". Running this after the delete stops the accounts cache from
		// serving the entry as it stood before the property was removed.
		accountCommonService.getCacheImpl().deleteCacheWithKey("accounts",Long.toString(prop.getAccountId()) + "_" + Long.toString(accountPropRequestInternal.getCollectionId()));
		// Success sends status 202 with no body.
		return new ResponseEntity<>(null, HttpStatus.ACCEPTED);
	}

	// Read access is wider than delete. It allows ROLE_ACCOUNT_ADMIN or ROLE_ACCOUNT_REP on the
	// collection, or ROLE_ACCOUNT_BUYER_ADMIN or the account/view/accountproperty privilege, these
	// last two scoped to this account as well as the collection.
	@ApiOperation(value = "${AccountController.getPropertyById.ApiOperation.value}", notes = "${AccountController.getPropertyById.ApiOperation.notes}", response = Accounts.class, nickname = "getPropertyId")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = Accounts.class), 
							@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
							@ApiResponse(code = 403, message = "Forbidden."),
							@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = { "/accounts/{accountId}/properties/{propertyId}" })
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or "
			+ "hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or "
			+ "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or "
			+ "hasPrivilegeForServiceAndCollectionAndAccount('account/view/accountproperty', 'account', #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "GetAccountProperty")
	public ResponseEntity<AccountProperties> getPropertyById(
			@ApiParam(value = "${AccountController.getPropertyById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}"
									+ "${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}"
									+ "${AccountController.getPropertyById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountController.getPropertyById.propertyId.ApiParam.value}", required = true, example = "1") @PathVariable(value = "propertyId", required = true) @AuditField(field = "PROPERTYID") long propertyId) {
		// Builds the same request shape as the delete, so both services receive identical input
		// for the same ids and headers.
		AccountPropertiesRequestInternal accountPropRequestInternal = new AccountPropertiesRequestInternal();
		accountPropRequestInternal.setLocale(locale);
		accountPropRequestInternal.setCollectionId(collectionId);
		accountPropRequestInternal.setAuthToken(authToken);
		AccountProperties prop = new AccountProperties();
		prop.setId(propertyId);
		prop.setAccountId(accountId);
		accountPropRequestInternal.setAccountproperties(prop);
		AccountPropertyAPIResponse response = findAccountPropertiesService.process(accountPropRequestInternal);
		// Only the property inside the service response is returned, with status 202 even for a
		// read. If getAccountProperty() is null, the client gets an empty 202 unless the service
		// has already thrown.
		return new ResponseEntity<>(response.getAccountProperty(), HttpStatus.ACCEPTED);
	}

}
