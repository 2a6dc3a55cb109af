/*
 * Exposes REST endpoints under one account's contracts path for creating, listing, reading,
 * patching and deleting contracts, and for reading or deleting one document attached to a
 * contract. Each handler follows the same path. Spring binds the headers, path variables, query
 * parameters and, where present, a validated JSON body, and the @PreAuthorize expression is
 * checked. The handler then copies those values into a new ContractRequestInternal or
 * DocumentRequestInternal and passes it to exactly one injected service's process method. Finally
 * it wraps the service result, or no body for deletes, in a ResponseEntity with status 202. The
 * controller keeps no per-request state; its only fields are the injected service references.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.Contracts;
import com.renvazo.accounts.model.exchange.Documents;
import com.renvazo.accounts.model.exchange.request.ContractRequestInternal;
import com.renvazo.accounts.model.exchange.request.DocumentRequestInternal;
import com.renvazo.accounts.model.exchange.response.ContractAPIResponse;
import com.renvazo.accounts.model.exchange.response.ContractsAPIResponse;
import com.renvazo.accounts.model.exchange.response.DocumentsAPIResponse;
import com.renvazo.accounts.service.CreateContractService;
import com.renvazo.accounts.service.DeleteContractService;
import com.renvazo.accounts.service.DeleteDocumentService;
import com.renvazo.accounts.service.FindAllContractsService;
import com.renvazo.accounts.service.FindContractService;
import com.renvazo.accounts.service.FindDocumentService;
import com.renvazo.accounts.service.UpdateContractService;
import com.renvazo.core.validation.ValidationErrorResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import javax.validation.Valid;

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
 * Every handler path is relative to /accounts/{accountId}/contracts, so every endpoint receives
 * the accountId path variable. The Swagger annotations here and on the methods only describe the
 * API for generated documentation. They do not affect routing, binding, validation or security.
 */
@SwaggerDefinition(info = @Info(title = "Contract Entity", version = "v8.0", description = "Contract Entity"))
@Api(value = "contract", tags = { "Contracts" })
@RestController
@RequestMapping(value = "/accounts/{accountId}/contracts")
public class ContractController {

	// The services are field-injected. Each one is called from exactly one handler and receives
	// the internal request object that handler builds.
	@Autowired
	private CreateContractService createContractService;

	// Backs the PATCH endpoint. It receives a request whose contract already carries the contract
	// id and account id taken from the path.
	@Autowired
	private UpdateContractService updateContractService;
	
	// Called only by deleteContractById. That handler discards its return value and answers with
	// an empty body.
	@Autowired
	private DeleteContractService deactivateContractService;

	// Backs the GET-by-id endpoint. The contract inside the ContractAPIResponse it returns becomes
	// the response body.
	@Autowired
	private FindContractService findContractService;
	
	// Backs the list endpoint. Its response must carry pageable info, because the handler reads
	// the total count from it without a check.
	@Autowired
	private FindAllContractsService findAllContractService;

	// Receives a document request whose Documents object holds only the contract id and the
	// document id.
	@Autowired
	private DeleteDocumentService deleteDocumentService;
	
	// The DocumentsAPIResponse it returns supplies the Documents sent back by getDocumentById.
	@Autowired
	private FindDocumentService findDocumentService;

	// Access is granted when any one of three checks passes: the admin role on the collection, the
	// rep role on the collection and this account, or the create-contract privilege for the
	// account. #collectionId and #accountId bind to the handler parameters of those names, so
	// renaming those parameters would change what the expression sees. The check runs before the
	// method body; when it fails, no service is called.
	@ApiOperation(value = "${ContractController.createContract.ApiOperation.value}", notes = "${ContractController.createContract.ApiOperation.notes}", response = Contracts.class, nickname = "createContract", consumes = "multipart/form-data")
	@ApiResponses({

			// The success code documented here matches the 202 the handler sets explicitly on its
			// ResponseEntity. These annotations do not determine the actual status.
			@ApiResponse(code = 202, message = "Accepted", response = Contracts.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."), @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })

	@PostMapping
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/create/contract', 'account', #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "CreateContract")
	public ResponseEntity<Contracts> createContract(@ApiParam(value = "${ContractController.createContract.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${ContractController.createContract.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			 @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId, @ApiParam(value = "${ContractController.createContract.request.ApiParam.value}", required = true) @RequestBody(required = true) @Valid @AuditField(field = "Contract") Contracts request) {
		// A fresh internal request is built on every call, which keeps concurrent requests on this
		// singleton controller from sharing data.
		ContractRequestInternal contractRequestInternal = new ContractRequestInternal();
		// The header default makes the locale en_US when the header is missing or empty, so it is
		// never null at this point.
		contractRequestInternal.setLocale(locale);
		contractRequestInternal.setCollectionId(collectionId);
		// x-auth-token is a required header, so a request without it is rejected during binding
		// and never reaches this line. @IgnoreAudit keeps the token out of the audit record, while
		// the other headers are recorded under their audit field names.
		contractRequestInternal.setAuthToken(authToken);
		contractRequestInternal.setAccountId(accountId);
		// The store id defaults to 0 when x-store-id is absent. A non-numeric value fails long
		// conversion before the method is invoked.
		contractRequestInternal.setStoreId(storeId);
		// Any accountId in the body is overwritten with the path value, so the contract is
		// processed for the same account the @PreAuthorize check used. For example, a body with
		// accountId 7 posted to /accounts/3/contracts is processed as account 3.
		request.setAccountId(accountId);
		// The same Contracts instance, now carrying the path account id, becomes the payload.
		// @Valid ran before the method started, so this overwrite happens after validation and is
		// not itself validated.
		contractRequestInternal.setContract(request);
		
		// Nothing here catches exceptions from process. A failure in the service therefore
		// propagates out of the handler and never produces the 202 response below.
		ContractAPIResponse contractAPIResponse = createContractService.process(contractRequestInternal);
		// Only the contract taken from the service response is returned, not the
		// ContractAPIResponse wrapper around it.
		return new ResponseEntity<Contracts>(contractAPIResponse.getContract(), HttpStatus.ACCEPTED);
	}
	
	// Listing is open to more callers than creation. Besides admin, rep and the view-all
	// privilege, the buyer admin and buyer roles on the account are accepted. @Audit records each
	// call under the FindAllContract action, together with the page, size, filter and sort fields.
	@ApiOperation(value = "${ContractController.findAllContract.ApiOperation.value}", notes = "${ContractController.findAllContract.ApiOperation.notes}", response = Contracts.class, responseContainer = "List", nickname = "getContracts")
	@ApiResponses({

			@ApiResponse(code = 202, message = "Accepted", response = Contracts.class, responseContainer = "List"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."), @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/viewall/contract', 'account', #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "FindAllContract")
	public ResponseEntity<ContractsAPIResponse> findAllContract(@ApiParam(value = "${ContractController.findAllContract.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page, @ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size, @ApiParam(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where: <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n<b>Simple:</b><br>  status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\"<br> status <b>IN</b> \"ACTIVE||OPEN\"<br> id <b>IN</b> [1,2] <br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]<br><b>Complex:</b><br> status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])", required = false, example = "name:Platform") @RequestParam(value = "filter", required = false, defaultValue = "") @AuditField(field = "FILTER") String filter, @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${ContractController.findAllContract.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId, @ApiParam(value = "${ContractController.findAllContract.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort)

	{
		ContractRequestInternal contractRequestInternal = new ContractRequestInternal();
		contractRequestInternal.setLocale(locale);
		contractRequestInternal.setCollectionId(collectionId);
		contractRequestInternal.setAuthToken(authToken);
		contractRequestInternal.setAccountId(accountId);
		// Sort has no default value, so it reaches the service as null when the query parameter is
		// omitted.
		contractRequestInternal.setSort(sort);
		// Pages are 1-based in the API and 0-based internally
		if (page != 0) {
			// Worked example: page 1 becomes 0 and page 3 becomes 2.
			contractRequestInternal.setPage(page - 1);
		} else {
			// Page 0 is passed through unchanged, so both page=0 and page=1 request the first
			// internal page instead of page -1.
			contractRequestInternal.setPage(page);
		}
		// Size defaults to 10 and is forwarded exactly as given; it is not clamped here.
		contractRequestInternal.setSize(size);
		// When the query parameter is absent, the filter is an empty string rather than null. The
		// filter grammar documented on the parameter is not parsed in this controller; the string
		// is passed on as received.
		contractRequestInternal.setFilter(filter);

		ContractsAPIResponse contractsAPIResponse = findAllContractService.process(contractRequestInternal);
		// LinkedMultiValueMap keeps headers in insertion order and allows several values per name.
		// Only one header is added here.
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<String, String>();
		// The total count from the pageable info is written as a decimal string header; for
		// example, a count of 42 becomes "42". This lets clients size their paging without a
		// separate count request.
		responseHeaders.add("X-Total-Count", Long.toString(contractsAPIResponse.getPageableInfo().getTotalCount()));

		// Unlike the single-item endpoints, this one returns the whole ContractsAPIResponse
		// wrapper together with the extra header.
		return new ResponseEntity<ContractsAPIResponse>(contractsAPIResponse, responseHeaders, HttpStatus.ACCEPTED);
	}

	// This endpoint accepts the same role set as the list endpoint, but the privilege it checks is
	// the single-view privilege rather than the view-all privilege.
	@ApiOperation(value = "${ContractController.getContractById.ApiOperation.value}", notes = "${ContractController.getContractById.ApiOperation.notes}", response = Contracts.class, nickname = "getContract")
	@ApiResponses({ @ApiResponse(code = 202, message = "Accepted", response = Contracts.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),
			@ApiResponse(code = 500, message = "Server exception caused by non-client errors.") })
	@GetMapping("/{contractId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/view/contract', 'account', #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "GetContract")
	public ResponseEntity<Contracts> getContractById(@ApiParam(value = "${ContractController.getContractById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${ContractController.getContractById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId, @ApiParam(value = "${ContractController.getContractById.id.ApiParam.value}", required = true) @PathVariable(value = "contractId", required = true) @AuditField(field = "ID") long id) {
		ContractRequestInternal contractRequestInternal = new ContractRequestInternal();
		contractRequestInternal.setLocale(locale);
		contractRequestInternal.setCollectionId(collectionId);
		contractRequestInternal.setAuthToken(authToken);
		// The path segment contractId is bound to the parameter id. The service therefore receives
		// both the contract id and the account the contract was requested under.
		contractRequestInternal.setId(id);
		contractRequestInternal.setAccountId(accountId);
		

		// Any exception from the lookup propagates unchanged. On success, the wrapper is unwrapped
		// on the next line.
		ContractAPIResponse contractAPIResponse = findContractService.process(contractRequestInternal);
		return new ResponseEntity<Contracts>(contractAPIResponse.getContract(), HttpStatus.ACCEPTED);
	}

	// Updates are allowed for admin, rep, buyer admin, or the update privilege. The plain buyer
	// role, which is accepted for reads, is not listed here.
	@ApiOperation(value = "${ContractController.updateContractById.ApiOperation.value}", notes = "${ContractController.updateContractById.ApiOperation.notes}", response = Contracts.class, nickname = "updateContract")
	@ApiResponses({ @ApiResponse(code = 202, message = "Accepted", response = Contracts.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PatchMapping("/{contractId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/update/contract', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "UpdateContract")
	public ResponseEntity<Contracts> updateContractById(@ApiParam(value = "${ContractController.updateContractById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${ContractController.updateContractById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId, @ApiParam(value = "${ContractController.updateContractById.id.ApiParam.value}", required = true) @PathVariable(value = "contractId", required = true) @AuditField(field = "ID") long id, @ApiParam(value = "${ContractController.updateContractById.request.ApiParam.value}", required = true) @RequestBody(required = true) @Valid @AuditField(field = "Contract") Contracts request) {

		ContractRequestInternal contractRequestInternal = new ContractRequestInternal();
		contractRequestInternal.setLocale(locale);
		contractRequestInternal.setCollectionId(collectionId);
		contractRequestInternal.setAccountId(accountId);
		contractRequestInternal.setAuthToken(authToken);
		contractRequestInternal.setId(id);
		// The store id is forwarded, defaulting to 0 as it does for creation.
		contractRequestInternal.setStoreId(storeId);
		// The path id overwrites any id in the body, so a PATCH to .../contracts/5 targets
		// contract 5 even if the body names another id.
		request.setId(id);
		// The account id is pinned to the path in the same way, keeping the payload consistent
		// with the account checked by @PreAuthorize.
		request.setAccountId(accountId);
		
		// The whole validated body is passed on. The handler does not strip, merge or compare
		// fields itself.
		contractRequestInternal.setContract(request);
		
		// The contract returned by the service, not the submitted body, becomes the response.
		ContractAPIResponse contractAPIResponse = updateContractService.process(contractRequestInternal);
		return new ResponseEntity<Contracts>(contractAPIResponse.getContract(), HttpStatus.ACCEPTED);
	}

	// Deletion has the narrowest check: only the collection admin role or the delete privilege for
	// the account.
	@ApiOperation(value = "${ContractController.deactivateContractById.ApiOperation.value}", notes = "${ContractController.deactivateContractById.ApiOperation.notes}", response = Contracts.class, nickname = "deleteContract")
	@ApiResponses({ @ApiResponse(code = 202, message = "Accepted", response = Contracts.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping("/{contractId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollectionAndAccount('account/delete/contract', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "DeleteContract")
	public ResponseEntity<Contracts> deleteContractById(@ApiParam(value = "${ContractController.deactivateContractById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${ContractController.deactivateContractById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId, @ApiParam(value = "${ContractController.deactivateContractById.id.ApiParam.value}", required = true) @PathVariable(value = "contractId", required = true) @AuditField(field = "ID") long id) {

		ContractRequestInternal contractRequestInternal = new ContractRequestInternal();
		contractRequestInternal.setLocale(locale);
		contractRequestInternal.setCollectionId(collectionId);
		contractRequestInternal.setAccountId(accountId);
		contractRequestInternal.setAuthToken(authToken);
		// Only identifiers, the locale and the token are set. No contract payload is attached for
		// a delete.
		contractRequestInternal.setId(id);
		
		// The result of process is discarded. An exception is the only way this handler ends
		// without a 202.
		deactivateContractService.process(contractRequestInternal);

		// The cast selects the ResponseEntity(T body, HttpStatus) constructor. An uncast null
		// would be ambiguous with the constructor that takes a headers map. The client receives
		// 202 with an empty body.
		return new ResponseEntity<Contracts>((Contracts) null, HttpStatus.ACCEPTED);
	}

	// Deleting a document uses the same checks as deleting a contract, including the
	// contract-delete privilege.
	@ApiOperation(value = "${ContractController.deleteDocumentById.ApiOperation.value}", notes = "${ContractController.deleteDocumentById.ApiOperation.notes}", response = Documents.class, nickname = "deleteDocumentById")
	@ApiResponses({ @ApiResponse(code = 202, message = "Accepted"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping("/{contractId}/documents/{documentId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollectionAndAccount('account/delete/contract', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "DeleteDocument")
	public ResponseEntity<Object> deleteDocumentById(
			@ApiParam(value = "${ContractController.deleteDocumentById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${ContractController.deleteDocumentById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${ContractController.deleteDocumentById.contractId.ApiParam.value}", required = true) @PathVariable(value = "contractId", required = true) @AuditField(field = "CONTRACTID") long contractId,
			@ApiParam(value = "${ContractController.deleteDocumentById.documentId.ApiParam.value}", required = true) @PathVariable(value = "documentId", required = true) @AuditField(field = "DOCUMENTID") long documentId) {

		// The document request reuses contract-level scoping. The collection and account ids come
		// from the header and the path, while the contract id and document id travel inside a
		// Documents object.
		DocumentRequestInternal documentRequestInternal = new DocumentRequestInternal();
		documentRequestInternal.setLocale(locale);
		documentRequestInternal.setCollectionId(collectionId);
		documentRequestInternal.setAccountId(accountId);
		documentRequestInternal.setAuthToken(authToken);
		// A bare Documents object carrying only the two ids identifies the target. All its other
		// fields stay at their defaults.
		Documents document = new Documents();
		document.setContractId(contractId);
		document.setId(documentId);
		documentRequestInternal.setDocument(document);

		// As with contract deletion, the service result is discarded.
		deleteDocumentService.process(documentRequestInternal);

		// Because T is Object here, null binds to the more specific headers-map constructor. The
		// result is a 202 with no extra headers and no body.
		return new ResponseEntity<Object>(null, HttpStatus.ACCEPTED);
	}
	
	// Reading a document accepts the admin and rep roles plus the contract view privilege. The
	// buyer roles, which are accepted for contract reads, are not part of this expression.
	@ApiOperation(value = "${ContractController.getDocumentById.ApiOperation.value}", notes = "${ContractController.getDocumentById.ApiOperation.notes}", response = Documents.class, nickname = "getDocumentById")
	@ApiResponses({ @ApiResponse(code = 202, message = "Accepted", response = Documents.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping("/{contractId}/documents/{documentId}")
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/view/contract', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "GetDocument")
	public ResponseEntity<Documents> getDocumentById(@ApiParam(value = "${ContractController.getDocumentById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale, @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId, @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${ContractController.getDocumentById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId, @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId, @ApiParam(value = "${ContractController.getDocumentById.contractId.ApiParam.value}", required = true) @PathVariable(value = "contractId", required = true) @AuditField(field = "CONTRACTID") long contractId,
			@ApiParam(value = "${ContractController.getDocumentById.documentId.ApiParam.value}", required = true) @PathVariable(value = "documentId", required = true) @AuditField(field = "DOCUMENTID") long documentId) {
		DocumentRequestInternal documentRequestInternal = new DocumentRequestInternal();
		documentRequestInternal.setLocale(locale);
		documentRequestInternal.setCollectionId(collectionId);
		documentRequestInternal.setAccountId(accountId);
		documentRequestInternal.setAuthToken(authToken);
		// The Documents object is built the same way as for deletion, so both document endpoints
		// address a document by contract id and document id together.
		Documents document = new Documents();
		document.setContractId(contractId);
		document.setId(documentId);
		documentRequestInternal.setDocument(document);
		
		// Exceptions from the lookup propagate unchanged, and no fallback body is built.
		DocumentsAPIResponse response = findDocumentService.process(documentRequestInternal);
		

		// getDocuments on the response yields a single Documents object, which becomes the body
		// directly without its wrapper.
		return new ResponseEntity<Documents>( response.getDocuments(), HttpStatus.ACCEPTED);
	}

}
