/*
 * Serves the cost centres of one account over REST, and also reads and deletes a single budget
 * that sits under a cost centre. Every handler binds the same header set (locale, version, store
 * id, collection id, auth token) plus the account id from the shared base path. It copies the
 * values the service needs into a fresh CostCentreRequestInternal or BudgetRequestInternal, calls
 * one injected service's process method, and wraps the result in a 202 response. Before any
 * handler body runs, its @PreAuthorize expression is checked against the collectionId and
 * accountId arguments, which it refers to by parameter name. Each call is recorded under its
 * @Audit action. The controller keeps no state of its own beyond the injected services.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.Budgets;
import com.renvazo.accounts.model.exchange.CostCentre;
import com.renvazo.accounts.model.exchange.request.BudgetRequestInternal;
import com.renvazo.accounts.model.exchange.request.CostCentreRequestInternal;
import com.renvazo.accounts.model.exchange.response.BudgetAPIResponse;
import com.renvazo.accounts.model.exchange.response.CostCentreAPIResponse;
import com.renvazo.accounts.model.exchange.response.CostCentresAPIResponse;
import com.renvazo.accounts.service.CreateCostCentreService;
import com.renvazo.accounts.service.DeleteBudgetService;
import com.renvazo.accounts.service.DeleteCostCentreService;
import com.renvazo.accounts.service.FindAllCostCentreService;
import com.renvazo.accounts.service.FindBudgetService;
import com.renvazo.accounts.service.FindCostCentreService;
import com.renvazo.accounts.service.UpdateCostCentreService;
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

@SwaggerDefinition(info = @Info(title = "CostCentre Entity", version = "v8.0", description = "CostCentre Entity"))
@Api(value = "CostCentre", tags = { "CostCentre" })
@RestController
@RequestMapping("/accounts/{accountId}/costcentre")
public class CostCentreController {

	// Spring injects the services into these fields. Each of the seven services is called by
	// exactly one handler, and always through its process method with the internal request built
	// in that handler.
	@Autowired
	private CreateCostCentreService createCostCentreService;

	// Used only by deleteCostCentreById. That handler passes it a CostCentre that carries nothing
	// but the account id and the cost centre id.
	@Autowired
	private DeleteCostCentreService deactivateCostCentreService;

	@Autowired
	private FindCostCentreService findCostCentreService;

	@Autowired
	private FindAllCostCentreService findAllCostCentreService;

	@Autowired
	private UpdateCostCentreService updateCostCentreService;

	// Used only by deleteBudgetById. It receives a BudgetRequestInternal whose Budgets entity
	// holds the budget id and the parent cost centre id.
	@Autowired
	private DeleteBudgetService deleteBudgetService;

	// Used only by getBudgetById. Its BudgetAPIResponse is unwrapped to the Budgets entity before
	// it is returned.
	@Autowired
	private FindBudgetService findBudgetService;

	// Handles POST on the base path and creates a cost centre from the JSON body bound by
	// @RequestBody. Access is granted when the caller has the buyer-admin role or the
	// account/create/costcentre privilege for this collection and account. The response body is
	// the CostCentre the service returns, not the request object. Because authToken is marked
	// @IgnoreAudit, the token is left out of the audit record, while the other arguments are
	// logged under their @AuditField labels.
	@ApiOperation(value = "${CostCentreController.createCostCentre.ApiOperation.value}", notes = "${CostCentreController.createCostCentre.ApiOperation.notes}", response = CostCentre.class, nickname = "createCostCentre", consumes = "multipart/form-data")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = CostCentre.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),
			@ApiResponse(code = 500, message = "Server exception caused by non-client errors.") })
	@PostMapping()
	@PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/create/costcentre', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "CreateCostCentre")
	public ResponseEntity<CostCentre> createCostCentre(
			@ApiParam(value = "${CostCentreController.createCostCentre.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") long storeId,
			@RequestHeader(value = "x-collection-id", required = true) @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${CostCentreController.createCostCentre.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${CostCentreController.createCostCentre.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "CostCentre") CostCentre request
			) {
		// Caller context (locale, collection, token, account) travels on the internal request,
		// separate from the entity, so the service receives both. The locale is en_US when the
		// header is absent.
		CostCentreRequestInternal costCentreRequestInternal = new CostCentreRequestInternal();
		costCentreRequestInternal.setLocale(locale);
		costCentreRequestInternal.setCollectionId(collectionId);
		costCentreRequestInternal.setAuthToken(authToken);
		costCentreRequestInternal.setAccountId(accountId);
		// Replaces any account id sent in the body with the one from the path. This ties the new
		// cost centre to the same account the @PreAuthorize check ran against. Without this line,
		// the stored account could differ from the one that was authorised.
		request.setAccountId(accountId);
		costCentreRequestInternal.setCostCentre(request);
		// The service does the creation. Whatever it throws propagates out of this handler
		// unchanged, since nothing here catches exceptions.
		CostCentreAPIResponse costCentreAPIResponse = createCostCentreService.process(costCentreRequestInternal);
		// The 202 status is set on the ResponseEntity as well as by @ResponseStatus. With a
		// ResponseEntity return value, Spring sends the entity's own status, so both must be kept
		// in agreement if either changes.
		return new ResponseEntity<CostCentre>(costCentreAPIResponse.getCostCentre(), HttpStatus.ACCEPTED);
	}

	// Handles GET on the base path and returns one page of cost centres for the account. The
	// access rule is wider than for writes. It admits the buyer-admin, rep and buyer roles scoped
	// to this collection and account, the account-admin role scoped to the collection alone (any
	// account in it), or the account/viewall/costcentre privilege.
	@ApiOperation(value = "${CostCentreController.findAllCostCentre.ApiOperation.value}", notes = "${CostCentreController.findAllCostCentre.ApiOperation.notes}", response = CostCentre.class, responseContainer = "List", nickname = "getCostCentres")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = CostCentre.class, responseContainer = "List"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping()
	@PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) "
			+ "or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) "
			+ "or hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) "
			+ "or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) "
			+ "or hasPrivilegeForServiceAndCollectionAndAccount('account/viewall/costcentre', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "FindAllCostCentre")
	public ResponseEntity<CostCentresAPIResponse> findAllCostCentre(
			@ApiParam(value = "${CostCentreController.findAllCostCentre.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page,
			@ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size,
			@ApiParam(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where: <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n<b>Simple:</b><br>  status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\"<br> status <b>IN</b> \"ACTIVE||OPEN\"<br> id <b>IN</b> [1,2] <br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]<br><b>Complex:</b><br> status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])", required = false, example = "name:Platform") @RequestParam(value = "filter", required = false, defaultValue = "") @AuditField(field = "FILTER") String filter,
			@RequestHeader(value = "x-collection-id", required = true) @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${CostCentreController.findAllCostCentre.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${CostCentreController.findAllCostCentre.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort) {
		// No entity is attached for a list call. The service works from the paging, sort and
		// filter values copied onto the internal request.
		CostCentreRequestInternal costCentreRequestInternal = new CostCentreRequestInternal();
		costCentreRequestInternal.setLocale(locale);
		costCentreRequestInternal.setCollectionId(collectionId);
		costCentreRequestInternal.setAuthToken(authToken);
		costCentreRequestInternal.setAccountId(accountId);
		// The sort parameter has no default value, so it is null when the query string omits it.
		// The service must therefore accept a null sort.
		costCentreRequestInternal.setSort(sort);
		// Converts the one-based page from the query into the value the service receives, which is
		// one less. For example, page=1 (the default) becomes 0 and page=3 becomes 2. Page 0 is
		// passed on as 0, so page=0 and page=1 reach the service identically.
		if (page != 0) {
			costCentreRequestInternal.setPage(page - 1);
		}
		else {
			costCentreRequestInternal.setPage(page);
		}
		// Size goes through unchanged and defaults to 10 when absent.
		costCentreRequestInternal.setSize(size);
		// Filter defaults to an empty string, so an omitted filter reaches the service as ""
		// rather than null. Its syntax is the one described in the parameter's API documentation.
		costCentreRequestInternal.setFilter(filter);
		CostCentresAPIResponse costCentresAPIResponse = findAllCostCentreService.process(costCentreRequestInternal);
		// The total count from the service's pageable info is sent in the X-Total-Count header,
		// while the body holds only the requested page. For example, a total of 47 with size 10
		// lets a client work out that there are 5 pages.
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<String, String>();
		responseHeaders.add("X-Total-Count", Long.toString(costCentresAPIResponse.getPageableInfo().getTotalCount()));
		// Unlike the single-item handlers, this one returns the whole CostCentresAPIResponse
		// rather than unwrapping an entity from it. The paging info therefore also appears in the
		// body.
		return new ResponseEntity<CostCentresAPIResponse>(costCentresAPIResponse, responseHeaders, HttpStatus.ACCEPTED);
	}

	// Handles GET for one cost centre. The route variable is spelled costCenterId here and in the
	// update and delete routes, so each @PathVariable value must match that spelling, while the
	// budget routes use costCentreId. Access admits the buyer, buyer-admin and rep roles for this
	// collection and account, the account-admin role for the collection, or the
	// account/view/costcentre privilege.
	@ApiOperation(value = "${CostCentreController.getCostCentreById.ApiOperation.value}", notes = "${CostCentreController.getCostCentreById.ApiOperation.notes}", response = CostCentre.class, nickname = "getCostCentre")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = CostCentre.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = "/{costCenterId}")
	@PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) "
			+ "or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) "
			+ "or hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) "
			+ "or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) "
			+ "or hasPrivilegeForServiceAndCollectionAndAccount('account/view/costcentre', 'account', #collectionId, #accountId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "GetCostCentre")
	public ResponseEntity<CostCentre> getCostCentreById(
			@ApiParam(value = "${CostCentreController.getCostCentreById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") long storeId,
			@RequestHeader(value = "x-collection-id", required = true) @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${CostCentreController.getCostCentreById.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${CostCentreController.getCostCentreById.id.ApiParam.value}", required = true) @PathVariable(value = "costCenterId", required = true) @AuditField(field = "ID") long id
			) {
		CostCentreRequestInternal costCentreRequestInternal = new CostCentreRequestInternal();
		costCentreRequestInternal.setLocale(locale);
		costCentreRequestInternal.setCollectionId(collectionId);
		costCentreRequestInternal.setAuthToken(authToken);
		// The id goes only onto the internal request. No CostCentre entity is built, unlike in
		// update and delete, so the service looks the cost centre up from the request's id and
		// account id.
		costCentreRequestInternal.setId(id);
		costCentreRequestInternal.setAccountId(accountId);
		CostCentreAPIResponse costCentreAPIResponse = findCostCentreService.process(costCentreRequestInternal);
		// Returns only the CostCentre from the service response. If the service returns a null
		// entity, the client receives a 202 with an empty body.
		return new ResponseEntity<>(costCentreAPIResponse.getCostCentre(), HttpStatus.ACCEPTED);
	}

	// Handles PATCH on one cost centre, with the body holding the fields to change. Access
	// requires the buyer-admin role or the account/update/costcentre privilege for this collection
	// and account, the same shape as create.
	@ApiOperation(value = "${CostCentreController.updateCostCentreById.ApiOperation.value}", notes = "${CostCentreController.updateCostCentreById.ApiOperation.notes}", response = CostCentre.class, nickname = "updateCostCentre")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = CostCentre.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PatchMapping(value = "/{costCenterId}")
	@PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) "
			+ "or hasPrivilegeForServiceAndCollectionAndAccount('account/update/costcentre', 'account', #collectionId, #accountId ) ")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "UpdateCostCentre")
	public ResponseEntity<CostCentre> updateCostCentreById(
			@ApiParam(value = "${CostCentreController.updateCostCentreById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") long storeId,
			@RequestHeader(value = "x-collection-id", required = true) @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${CostCentreController.updateCostCentreById.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${CostCentreController.updateCostCentreById.id.ApiParam.value}", required = true) @PathVariable(value = "costCenterId", required = true) @AuditField(field = "ID") long id,
			@ApiParam(value = "${CostCentreController.updateCostCentreById.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "CostCentre") CostCentre request) {
		CostCentreRequestInternal costCentreRequestInternal = new CostCentreRequestInternal();
		costCentreRequestInternal.setLocale(locale);
		costCentreRequestInternal.setCollectionId(collectionId);
		costCentreRequestInternal.setAccountId(accountId);
		costCentreRequestInternal.setAuthToken(authToken);
		// The path id is set both on the internal request and, on the next line, on the entity.
		// This keeps the two in step whichever one the service reads.
		costCentreRequestInternal.setId(id);
		// Path values overwrite any id or account id in the body. A PATCH therefore always targets
		// the cost centre named in the URL, within the account that passed the access check, even
		// if the body names others.
		request.setId(id);
		request.setAccountId(accountId);
		costCentreRequestInternal.setCostCentre(request);
		// The result is the CostCentre as the service returns it after the update, not the partial
		// body the client sent.
		CostCentreAPIResponse costCentreAPIResponse = updateCostCentreService.process(costCentreRequestInternal);
		return new ResponseEntity<CostCentre>(costCentreAPIResponse.getCostCentre(), HttpStatus.ACCEPTED);
	}

	// Handles DELETE on one cost centre. Access requires the buyer-admin role or the
	// account/delete/costcentre privilege. No request body is read, and the response body is
	// always empty.
	@ApiOperation(value = "${CostCentreController.deleteCostCentreById.ApiOperation.value}", notes = "${CostCentreController.deleteCostCentreById.ApiOperation.notes}", response = CostCentre.class, nickname = "deleteCostCentre")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping(value = "/{costCenterId}")
	@PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) "
			+ "or hasPrivilegeForServiceAndCollectionAndAccount('account/delete/costcentre', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "DeleteCostCentre")
	public ResponseEntity<CostCentre> deleteCostCentreById(
			@ApiParam(value = "${CostCentreController.deleteCostCentreById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") long storeId,
			@RequestHeader(value = "x-collection-id", required = true) @ApiParam(value = "${AccountsDocumentationConstants.collectionId}", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${CostCentreController.deleteCostCentreById.id.ApiParam.value}", required = true) @PathVariable(value = "costCenterId", required = true) @AuditField(field = "ID") long id) {
		// The same context fields are copied as for the other handlers, but no id is set on the
		// internal request itself. The cost centre to delete is identified only through the entity
		// built below.
		CostCentreRequestInternal costCentreRequestInternal = new CostCentreRequestInternal();
		costCentreRequestInternal.setLocale(locale);
		costCentreRequestInternal.setCollectionId(collectionId);
		costCentreRequestInternal.setAuthToken(authToken);
		costCentreRequestInternal.setAccountId(accountId);
		// A new CostCentre holding just the account id and cost centre id serves as the key passed
		// to the delete service. All its other fields stay at their defaults.
		CostCentre request = new CostCentre();
		request.setAccountId(accountId);
		request.setId(id);
		costCentreRequestInternal.setCostCentre(request);
		deactivateCostCentreService.process(costCentreRequestInternal);
		// The body is null, so a successful delete answers with status 202 and no content. A
		// failure surfaces only as an exception thrown by the service.
		return new ResponseEntity<>(null, HttpStatus.ACCEPTED);
	}
	
	// Handles DELETE on a budget nested under a cost centre. This route spells its variable
	// costCentreId, which differs from the costCenterId spelling used by the cost centre routes.
	// Authorisation reuses the account/delete/costcentre privilege string, so any caller allowed
	// to delete cost centres may also delete budgets.
	@ApiOperation(value = "${CostCentreController.deleteBudgetById.ApiOperation.value}", notes = "${CostCentreController.deleteBudgetById.ApiOperation.notes}", response = Object.class, nickname = "deleteBudgetById")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping(value = "/{costCentreId}/budgets/{budgetId}")
	@PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) "
			+ "or hasPrivilegeForServiceAndCollectionAndAccount('account/delete/costcentre', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "DeleteBudget")
	public ResponseEntity<Object> deleteBudgetById(@ApiParam(value = "${CostCentreController.deleteBudgetById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") long storeId,
			@RequestHeader(value = "x-collection-id", required = true) @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${CostCentreController.deleteBudgetById.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${CostCentreController.deleteBudgetById.costCentreId.ApiParam.value}", required = true) @PathVariable(value = "costCentreId", required = true) @AuditField(field = "COSTCENTREID") long costCentreId,
			@ApiParam(value = "${CostCentreController.deleteBudgetById.budgetId.ApiParam.value}", required = true) @PathVariable(value = "budgetId", required = true) @AuditField(field = "BUDGETID") long budgetId) {
		// Context is copied onto a BudgetRequestInternal rather than the cost centre request type,
		// because the budget services take their own request class.
		BudgetRequestInternal budgetRequestInternal = new BudgetRequestInternal();
		budgetRequestInternal.setLocale(locale);
		budgetRequestInternal.setCollectionId(collectionId);
		budgetRequestInternal.setAuthToken(authToken);
		budgetRequestInternal.setAccountId(accountId);
		// The Budgets entity carries both the budget id and the parent cost centre id from the
		// path. The service therefore receives the full path scope, not only the budget id.
		Budgets budget = new Budgets();
		budget.setId(budgetId);
		budget.setCostCentreId(costCentreId);
		budgetRequestInternal.setBudget(budget);
		deleteBudgetService.process(budgetRequestInternal);
		// As with cost centre deletion, the body is null and only the 202 status is returned.
		return new ResponseEntity<>(null, HttpStatus.ACCEPTED);
	}
	
	// Handles GET on a single budget under a cost centre. Its access rule is narrower than
	// getCostCentreById: it admits only the buyer-admin role or the account/view/costcentre
	// privilege, and does not list the buyer, rep or account-admin roles.
	@ApiOperation(value = "${CostCentreController.getBudgetById.ApiOperation.value}", notes = "${CostCentreController.getBudgetById.ApiOperation.notes}", response = Budgets.class, nickname = "getBudgteById")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = Budgets.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = "/{costCentreId}/budgets/{budgetId}")
	@PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) "
			+ "or hasPrivilegeForServiceAndCollectionAndAccount('account/view/costcentre', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "GetBudget")
	public ResponseEntity<Budgets> getBudgetById(@ApiParam(value = "${CostCentreController.getBudgetById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @AuditField(field = "STOREID") long storeId,
			@RequestHeader(value = "x-collection-id", required = true) @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${CostCentreController.getBudgetById.collectionId.ApiParam.value.0}", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${CostCentreController.getBudgetById.costCentreId.ApiParam.value}", required = true) @PathVariable(value = "costCentreId", required = true) @AuditField(field = "COSTCENTREID") long costCentreId,
			@ApiParam(value = "${CostCentreController.getBudgetById.budgetId.ApiParam.value}", required = true) @PathVariable(value = "budgetId", required = true) @AuditField(field = "BUDGETID") long budgetId) {
		BudgetRequestInternal budgetRequestInternal = new BudgetRequestInternal();
		budgetRequestInternal.setLocale(locale);
		budgetRequestInternal.setCollectionId(collectionId);
		budgetRequestInternal.setAuthToken(authToken);
		budgetRequestInternal.setAccountId(accountId);
		// The lookup key mirrors deleteBudgetById, with the budget id and parent cost centre id
		// taken from the path and all other fields left unset.
		Budgets budget = new Budgets();
		budget.setId(budgetId);
		budget.setCostCentreId(costCentreId);
		budgetRequestInternal.setBudget(budget);
		BudgetAPIResponse response = findBudgetService.process(budgetRequestInternal);
		// Only the Budgets entity from the service response is returned as the body, with status
		// 202, matching how the cost centre getters unwrap their responses.
		return new ResponseEntity<>(response.getBudgets(), HttpStatus.ACCEPTED);
	}
}
