/*
 * Serves paged, filtered and sorted reads of one account's history through a single GET handler
 * under /accounts/{accountId}/accounthistory. The handler copies header, path and query values
 * into an AccountHistoryRequestInternal, turning the 1-based page into a 0-based one, and passes
 * it to FindAllAccountHistoryService. The service's total count goes back in an X-Total-Count
 * header. The returned list then chooses between a 200 response carrying the body and a 404 with
 * no body. Access is decided by the PreAuthorize expression before the handler body runs, and the
 * Audit annotations record the parameters marked with AuditField.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.AccountHistory;
import com.renvazo.accounts.model.exchange.request.AccountHistoryRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountHistoriesAPIResponse;
import com.renvazo.accounts.service.FindAllAccountHistoryService;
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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Swagger metadata only groups the endpoint under the AccountHistory tag; the class-level
 * RequestMapping prefixes the handler path and supplies the {accountId} path variable.
 */
@SwaggerDefinition(info = @Info(title = "AccountHistory Entity", version = "v8.0", description = "AccountHistory Entity"))
@Api(value = "accountHistory", tags = { "AccountHistory" })
@RestController
@RequestMapping("/accounts/{accountId}/accounthistory")
public class AccountHistoryController {

	// Injected by Spring, this is the only collaborator; its response holds both the page of
	// records and the paging info read for the count header.
	@Autowired
	private FindAllAccountHistoryService findAllAccountHistoryService;

	// The PreAuthorize expression resolves #collectionId from the handler parameter of that name,
	// which is bound from the x-collection-id header. The caller passes with ROLE_ACCOUNT_ADMIN
	// for that collection or with the account/viewall/accounthistory privilege. The status the
	// client receives comes from the returned ResponseEntity, either 200 or 404.
	@ApiOperation(value = "${AccountHistoryController.findAllAccountHistory.ApiOperation.value}", notes = "${AccountHistoryController.findAllAccountHistory.ApiOperation.notes}", response = AccountHistory.class, responseContainer = "List", nickname = "getAccountHistorys")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = AccountHistory.class, responseContainer = "List"), 
    						 @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
							 @ApiResponse(code = 403, message = "Forbidden."),
	                         @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping()
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or "
			+ "hasPrivilegeForServiceAndCollection('account/viewall/accounthistory', 'account',  #collectionId)")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action = "FindAllAccountHistory")
	public ResponseEntity<AccountHistoriesAPIResponse> findAllAccountHistory(
			@ApiParam(value = "${AccountHistoryController.findAllAccountHistory.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}"
									+ "${AccountHistoryController.createAccountHistory.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required = true) @AuditField(field = "ACCOUNTID") long accountId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}"
									+ "${AccountHistoryController.findAllAccountHistory.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page,
			@ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size,
			@ApiParam(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where: <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n<b>Simple:</b><br>  status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\"<br> status <b>IN</b> \"ACTIVE||OPEN\"<br> id <b>IN</b> [1,2] <br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]<br><b>Complex:</b><br> status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])", required = false, example = "name:Examplecorp") @RequestParam(value = "filter", required = false, defaultValue = "") @AuditField(field = "FILTER") String filter,
			@ApiParam(value = "${AccountHistoryController.findAllAccountHistory.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort) {
		// Collects locale, collection id, auth token and account id in one request object, which
		// is the only input the service receives.
		AccountHistoryRequestInternal accountRequestInternal = new AccountHistoryRequestInternal();
		accountRequestInternal.setLocale(locale);
		accountRequestInternal.setCollectionId(collectionId);
		accountRequestInternal.setAuthToken(authToken);
		accountRequestInternal.setAccountId(accountId);
		// The API counts pages from 1 while the request holds 0-based pages: page 3 becomes 2 and
		// the default page 1 becomes 0. Page 0 is passed through unchanged, so it reaches the
		// service as the same page as page 1.
		if (page != 0) {
			accountRequestInternal.setPage(page - 1);
		} else {
			accountRequestInternal.setPage(page);
		}
		// Size, filter and sort pass through unchanged; sort is null when the query omits it, and
		// filter arrives as an empty string.
		accountRequestInternal.setSize(size);
		accountRequestInternal.setFilter(filter);
		accountRequestInternal.setSort(sort);

		AccountHistoriesAPIResponse accountsHistoriesAPIResponse = findAllAccountHistoryService.process(accountRequestInternal);
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<>();
		// The header is added before the emptiness check, so a 404 still carries the count. For
		// example, a total of 25 gives X-Total-Count: 25 whether the page returned is full or
		// empty.
		responseHeaders.add("X-Total-Count", Long.toString(accountsHistoriesAPIResponse.getPageableInfo().getTotalCount()));
		// A null list and an empty list are handled alike: both give 404 with no body and only the
		// count header.
		if (accountsHistoriesAPIResponse.getAccountHistories() == null || accountsHistoriesAPIResponse.getAccountHistories().isEmpty()) {
			return new ResponseEntity<>(null, responseHeaders, HttpStatus.NOT_FOUND);
		}
		// A non-empty result returns the whole service response as the body with status 200.
		return new ResponseEntity<>(accountsHistoriesAPIResponse, responseHeaders, HttpStatus.OK);
	}
}
