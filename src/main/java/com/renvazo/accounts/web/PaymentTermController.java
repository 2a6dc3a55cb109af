/*
 * Exposes REST endpoints under /paymentterms that create, list, fetch, delete and partially update
 * payment terms. Each handler reads the caller's headers and parameters, copies the values it
 * needs into a new PaymentTermRequestInternal, passes that object to the matching injected
 * service's process method, and wraps what comes back in a ResponseEntity. Access to each endpoint
 * is checked before the body runs: the caller needs a role or privilege tied to the collection
 * named in the x-collection-id header. The handlers share no mutable state, since every call
 * builds its own request object, so they need no particular order of calls.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.PaymentTerm;
import com.renvazo.accounts.model.exchange.request.PaymentTermRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentTermAPIResponse;
import com.renvazo.accounts.model.exchange.response.PaymentTermsAPIResponse;
import com.renvazo.accounts.service.CreatePaymentTermService;
import com.renvazo.accounts.service.DeletePaymentTermService;
import com.renvazo.accounts.service.FindAllPaymentTermService;
import com.renvazo.accounts.service.FindPaymentTermService;
import com.renvazo.accounts.service.UpdatePaymentTermService;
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
 * Stateless Spring controller whose handlers each delegate to one injected service. The Swagger
 * annotations only feed the generated API docs, and the placeholder strings in them are resolved
 * from configuration. Every handler takes locale, x-version, x-store-id, x-collection-id and
 * x-auth-token headers; the x-version and x-store-id values are marked for the audit record but
 * are not copied into any service request.
 */
@SwaggerDefinition(info = @Info(title = "PaymentTerms Entity", version = "v8.0", description = "PaymentTerms Entity"))
@Api(value = "paymentterms", tags = { "PaymentTerms" })
@RestController
@RequestMapping("/paymentterms")

public class PaymentTermController {

	// Used only by createPaymentTerm; its process result must carry the stored payment term.
	@Autowired
	private CreatePaymentTermService createPaymentTermService;

	// Used only by findAllPaymentTerm; its result must carry paging info with a total count, which
	// feeds the X-Total-Count header.
	@Autowired
	private FindAllPaymentTermService findAllPaymentTermService;

	// Used only by getPaymentTermById to load one payment term by its path id within the header's
	// collection.
	@Autowired
	private FindPaymentTermService findPaymentTermService;

	// Used only by deletePaymentTerm; its return value is ignored, so a failure reaches the caller
	// only if process throws.
	@Autowired
	private DeletePaymentTermService deletePaymentTermService;

	// Backs the PATCH endpoint, patchUpdatePaymentTerm.
	@Autowired
	private UpdatePaymentTermService patchPaymentTermUpdateService;

	// Creates a payment term from the JSON body and answers 201 with the term the service returns.
	// Spring rejects a request with no body or no x-collection-id header before this method runs,
	// because both are marked required. The @PreAuthorize check reads the collection header
	// through #collectionId, so the caller must be an account admin or hold the create privilege
	// for that collection.
	@ApiOperation(value = "${PaymentTermController.createPaymentTerm.ApiOperation.value}", notes = "${PaymentTermController.createPaymentTerm.ApiOperation.notes}", response = PaymentTerm.class, nickname = "createPaymentTerm")
	@ApiResponses(value = { @ApiResponse(code = 201, message = "Created", response = PaymentTerm.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."), @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PostMapping
	@ResponseStatus(value = HttpStatus.CREATED)
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/create/paymentterm', 'account', #collectionId )")
	@Audit(action = "CreatePaymentTerm")
	public ResponseEntity<PaymentTerm> createPaymentTerm(
			@ApiParam(value = "${PaymentTermController.createPaymentTerm.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentTermController.createPaymentTerm.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${PaymentTermController.createPaymentTerm.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "PaymentTerm") PaymentTerm request) {
		PaymentTermRequestInternal paymentTermRequestInternal = new PaymentTermRequestInternal();
		// Overwrites any collection id sent in the body with the header value. The stored term
		// then lands in the same collection the permission check approved, not one the body names.
		request.setCollectionId(collectionId);
		// Only the payment term is set on the request object here; the no-argument constructor
		// leaves every other field at its default.
		paymentTermRequestInternal.setPaymentTerm(request);

		PaymentTermAPIResponse paymentTermAPIResponse = createPaymentTermService
				.process(paymentTermRequestInternal);
		// Returns the service's term as the body, so any ids or defaults the service filled in
		// reach the client. The explicit CREATED status matches the @ResponseStatus annotation.
		return new ResponseEntity<PaymentTerm>(paymentTermAPIResponse.getPaymentTerm(), HttpStatus.CREATED);
	}

	// Lists payment terms in the header's collection one page at a time, answering 202 with the
	// service's wrapper object and an X-Total-Count header. Page numbers are 1-based for the
	// client, and the defaults are page 1 and size 10. The filter string defaults to empty, and it
	// and sort are passed through unchanged. Read access is wider than for writes: account admin,
	// account rep, or the viewall privilege.
	@ApiOperation(value = "${PaymentTermController.findAllPaymentTerm.ApiOperation.value}", notes = "${PaymentTermController.findAllPaymentTerm.ApiOperation.notes}", response = PaymentTerm.class, responseContainer = "List", nickname = "getPaymentTerms")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = PaymentTerm.class, responseContainer = "List"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."), @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping
	@ResponseStatus(value = HttpStatus.ACCEPTED)
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/viewall/paymentterm', 'account', #collectionId )")
	@Audit(action = "FindAllPaymentTerm")
	public ResponseEntity<PaymentTermsAPIResponse> findAllPaymentTerm(
			@ApiParam(value = "${PaymentTermController.findAllPaymentTerm.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentTermController.findAllPaymentTerm.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page,
			@ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size,
			@ApiParam(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where: <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n<b>Simple:</b><br>  status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\"<br> status <b>IN</b> \"ACTIVE||OPEN\"<br> id <b>IN</b> [1,2] <br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]<br><b>Complex:</b><br> status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])", required = false, example = "name:Net45") @RequestParam(value = "filter", required = false, defaultValue = "") @AuditField(field = "FILTER") String filter,
			@ApiParam(value = "${PaymentTermController.findAllPaymentTerm.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort) {
		// Converts the client's 1-based page to the 0-based index the service receives. Page 1
		// becomes 0 and page 3 becomes 2. Page 0 is left as 0, so pages 0 and 1 return the same
		// results; any other value, negative ones included, is reduced by one.
		if (page != 0) {
			page--;
		}
		// In the first constructor slot the PATCH handler passes the path id, and here it gets 0
		// because a list request has no single id. The remaining slots take page, size, filter,
		// sort and the collection id in that order.
		PaymentTermRequestInternal paymentTermRequestInternal = new PaymentTermRequestInternal(0, page, size, filter, sort,
				collectionId);
		// Unlike create, the list request also carries the auth token and locale on to the
		// service.
		paymentTermRequestInternal.setAuthToken(authToken);
		paymentTermRequestInternal.setLocale(locale);

		// The lookup runs with the already-converted 0-based page, so the service must not
		// subtract one again.
		PaymentTermsAPIResponse paymentTermsAPIResponse = findAllPaymentTermService.process(paymentTermRequestInternal);
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<String, String>();
		// Publishes the total number of matching terms, not just this page's count, so clients can
		// work out how many pages exist. For example, a total of 35 with size 10 gives four pages,
		// the last holding 5 items.
		responseHeaders.add("X-Total-Count", Long.toString(paymentTermsAPIResponse.getPageableInfo().getTotalCount()));
		// Sends the whole wrapper object as the body, not a bare list, together with the header
		// map built above.
		return new ResponseEntity<PaymentTermsAPIResponse>(paymentTermsAPIResponse, responseHeaders, HttpStatus.ACCEPTED);
	}

	// Fetches one payment term by the id in the path, scoped to the header's collection, and
	// answers 202 with it. This endpoint has the widest read access: buyer admin and buyer roles
	// are accepted as well as the admin and rep roles, or the view privilege.
	@ApiOperation(value = "${PaymentTermController.getPaymentTermById.ApiOperation.value}", notes = "${PaymentTermController.getPaymentTermById.ApiOperation.notes}", response = PaymentTerm.class, nickname = "getPaymentTerm")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = PaymentTerm.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."), @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = "/{paymentTermId}")
	@ResponseStatus(value = HttpStatus.ACCEPTED)
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_REP', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollection('ROLE_ACCOUNT_BUYER', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/view/paymentterm', 'account', #collectionId )")
	@Audit(action = "GetPaymentTerm")
	public ResponseEntity<PaymentTerm> getPaymentTermById(
			@ApiParam(value = "${PaymentTermController.getPaymentTermById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentTermController.getPaymentTermById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${PaymentTermController.getPaymentTermById.id.ApiParam.value}", required = true) @PathVariable(value = "paymentTermId", required = true) @AuditField(field = "ID") long id) {
		// Builds the request field by field with setters instead of the six-argument constructor,
		// so page, size, filter and sort keep their defaults.
		PaymentTermRequestInternal paymentTermRequestInternal = new PaymentTermRequestInternal();
		paymentTermRequestInternal.setCollectionId(collectionId);
		paymentTermRequestInternal.setAuthToken(authToken);
		paymentTermRequestInternal.setLocale(locale);
		// The path id and the collection id are both passed on, so the service can look the term
		// up within the caller's collection.
		paymentTermRequestInternal.setId(id);

		PaymentTermAPIResponse paymentTermAPIResponse = findPaymentTermService.process(paymentTermRequestInternal);
		// Returns the service's term as the body with the same 202 status the annotation declares.
		return new ResponseEntity<PaymentTerm>(paymentTermAPIResponse.getPaymentTerm(), HttpStatus.ACCEPTED);
	}

	// Deletes the payment term named by the path id in the header's collection. It answers 202
	// with an empty body once the service call returns. Only account admins or holders of the
	// delete privilege for that collection pass the permission check.
	@ApiOperation(value = "${PaymentTermController.deletePaymentTerm.ApiOperation.value}", notes = "${PaymentTermController.deletePaymentTerm.ApiOperation.notes}", response = PaymentTerm.class, nickname = "deletePaymentTerm")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."), @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping(value = "/{paymentTermId}")
	@ResponseStatus(value = HttpStatus.ACCEPTED)
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/delete/paymentterm', 'account', #collectionId )")
	@Audit(action = "DeletePaymentTerm")
	public ResponseEntity<Object> deletePaymentTerm(
			@ApiParam(value = "${PaymentTermController.deletePaymentTerm.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentTermController.deletePaymentTerm.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${PaymentTermController.deletePaymentTerm.id.ApiParam.value}", required = true) @PathVariable(value = "paymentTermId", required = true) @AuditField(field = "ID") long id) {
		// Sets the same fields as the single-term lookup: collection, token, locale and id.
		PaymentTermRequestInternal paymentTermRequestInternal = new PaymentTermRequestInternal();
		paymentTermRequestInternal.setCollectionId(collectionId);
		paymentTermRequestInternal.setAuthToken(authToken);
		paymentTermRequestInternal.setLocale(locale);
		paymentTermRequestInternal.setId(id);
		// The result is discarded, and the handler only learns of failure through an exception
		// thrown by process.
		deletePaymentTermService.process(paymentTermRequestInternal);
		// A null body with 202 tells the client the delete was taken; the response holds no data
		// to read.
		return new ResponseEntity<>(null, HttpStatus.ACCEPTED);
	}

	// Applies a partial update from the JSON body to the payment term named by the path id, and
	// answers with the updated term. The returned ResponseEntity carries 200, which matches the
	// 200 documented in @ApiResponses. Only account admins or holders of the update privilege for
	// the header's collection pass the permission check.
	@ApiOperation(value = "${PaymentTermController.patchUpdatePaymentTerm.ApiOperation.value}", notes = "${PaymentTermController.patchUpdatePaymentTerm.ApiOperation.notes}", response = PaymentTerm.class, nickname = "updatePaymentTerm")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = PaymentTerm.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."), @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PatchMapping(value = "/{paymentTermId}")
	@ResponseStatus(value = HttpStatus.ACCEPTED)
	@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/update/paymentterm', 'account', #collectionId )")
	@Audit(action = "UpdatePaymentTerm")
	public ResponseEntity<PaymentTerm> patchUpdatePaymentTerm(
			@ApiParam(value = "${PaymentTermController.patchUpdatePaymentTerm.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentTermController.patchUpdatePaymentTerm.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${PaymentTermController.patchUpdatePaymentTerm.id.ApiParam.value}", required = true) @PathVariable(value = "paymentTermId", required = true) @AuditField(field = "ID") long id,
			@ApiParam(value = "${PaymentTermController.patchUpdatePaymentTerm.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "PaymentTerm") PaymentTerm request) {

		// The path id goes in the first constructor slot, and zero paging with null filter and
		// sort marks this as a single-item request. Unlike create, the body's own collection id is
		// not overwritten here, so the collection reaches the service only through this
		// constructor.
		PaymentTermRequestInternal paymentTermRequestInternal = new PaymentTermRequestInternal(id, 0, 0, null, null, collectionId);
		paymentTermRequestInternal.setAuthToken(authToken);
		paymentTermRequestInternal.setLocale(locale);
		// The body object is passed as received, so its unset fields are whatever JSON binding
		// left; how those are treated is up to the service.
		paymentTermRequestInternal.setPaymentTerm(request);

		PaymentTermAPIResponse paymentTermAPIResponse = patchPaymentTermUpdateService
				.process(paymentTermRequestInternal);
		// Answers with the service's term, so the client sees the merged result, not just the
		// fields it sent.
		return new ResponseEntity<>(paymentTermAPIResponse.getPaymentTerm(), HttpStatus.OK);
	}
}
