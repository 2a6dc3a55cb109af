/*
 * Exposes create, list, read, update and delete endpoints for the payments of one account under
 * /accounts/{accountId}/payments. Each handler copies the account ID from the path, the collection
 * ID and locale from headers, and for single-payment calls the payment ID from the path into a
 * fresh PaymentRequestInternal. It then passes that request to one injected service's process
 * method and wraps the result in a 202 Accepted response. Spring Security evaluates each handler's
 * @PreAuthorize expression before the body runs, using the same collection and account IDs the
 * request carries. Handlers write no fields, so calls need no particular order.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.Payments;
import com.renvazo.accounts.model.exchange.request.PaymentRequestInternal;
import com.renvazo.accounts.model.exchange.response.PaymentAPIResponse;
import com.renvazo.accounts.model.exchange.response.PaymentsAPIResponse;
import com.renvazo.accounts.service.CreatePaymentService;
import com.renvazo.accounts.service.DeletePaymentService;
import com.renvazo.accounts.service.FindAllPaymentsService;
import com.renvazo.accounts.service.FindPaymentService;
import com.renvazo.accounts.service.UpdatePaymentService;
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
 * The class-level mapping puts every handler under a path whose {accountId} segment each handler
 * binds to its accountId parameter. That value drives both the authorization check and the request
 * sent to the services.
 */
@SwaggerDefinition(info = @Info(title = "Payments Entity", version = "v8.0", description = "Payments Entity"))
@Api(value = "payments", tags = "Payments")
@RestController
@RequestMapping("/accounts/{accountId}/payments")
public class PaymentsController {
	/**
	 * Each of the five field-injected services backs exactly one handler below. They are set only
	 * when Spring builds the bean, so a controller created with plain new would have null services
	 * and fail on the first call.
	 */
	@Autowired
    private CreatePaymentService createPaymentService;
	@Autowired
    private FindAllPaymentsService findAllPaymentsService;
	@Autowired
    private FindPaymentService findPaymentService;
	@Autowired
    private UpdatePaymentService updatePaymentService;
	@Autowired
    private DeletePaymentService deletePaymentService;	

	@ApiOperation(value = "${PaymentsController.createPayment.ApiOperation.value}", notes = "${PaymentsController.createPayment.ApiOperation.notes}", response = Payments.class, nickname = "createPayment")
	@ApiResponses(value = { 
		@ApiResponse(code = 202, message = "Accepted", response = Payments.class), 
		@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
		@ApiResponse(code = 403, message = "Forbidden."), 
		@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") 
	})
	@PostMapping
	@PreAuthorize("hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/create/payment', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action="CreatePayment")
	public ResponseEntity<Payments> createPayment(
			@ApiParam(value = "${PaymentsController.createPayment.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US")@AuditField(field="LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field="VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field="STOREID") long storeId,
	        @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentsController.createPayment.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field="COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required =true) @IgnoreAudit String authToken,
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required=true) @AuditField(field="ACCOUNTID") long accountId,
            @ApiParam(value = "${PaymentsController.createPayment.request.ApiParam.value}" , required=true) @RequestBody(required=true)  @AuditField(field="Payment") Payments payment
			
	) {
		// A new request object is built per call, so no data leaks between concurrent requests
		// through this controller.
		PaymentRequestInternal paymentInternal = new PaymentRequestInternal();
		paymentInternal.setAccountId(accountId);
        paymentInternal.setCollectionId(collectionId);
		paymentInternal.setLocale(locale);
		// The account ID from the path overwrites any account ID in the body. The service
		// therefore always sees the account that authorization was checked against, not one chosen
		// by the client.
		payment.setAccountId(accountId);
		paymentInternal.setPayments(payment);
        // The service receives the body inside the internal request, so validation or lookup
        // failures come from the service, not from this method.
        PaymentAPIResponse response = createPaymentService.process(paymentInternal);
		// Only the payment part of the service response is returned, not the whole
		// PaymentAPIResponse.
		return new ResponseEntity<>(response.getPayments(), HttpStatus.ACCEPTED);
	}
	/**
	 * Lists an account's payments one page at a time. page defaults to 1 and size to 10, and sort
	 * is optional. Unlike the other handlers, x-auth-token is declared not required here, so a
	 * request without it still reaches the authorization check.
	 */
	@ApiOperation(value = "${PaymentsController.findAllPayments.ApiOperation.value}", notes = "${PaymentsController.findAllPayments.ApiOperation.notes}", response = Payments.class, responseContainer = "List", nickname = "getPayments")
	@ApiResponses(value = { 
		@ApiResponse(code = 202, message = "Accepted", response = Payments.class, responseContainer = "List"),
		@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
		@ApiResponse(code = 403, message = "Forbidden."),
		@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") 
	})
	@GetMapping
	@PreAuthorize("hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/viewall/payment', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)	
	@Audit(action="FindAllPayments")
	public ResponseEntity<PaymentsAPIResponse> findAllPayments(
			@ApiParam(value = "${PaymentsController.findAllPayments.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US")@AuditField(field="LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field="VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field="STOREID") long storeId,
	        @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentsController.findAllPayments.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field="COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = false) @IgnoreAudit String authToken,
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required=true) @AuditField(field="ACCOUNTID") long accountId,
            @ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam(value = "page", required = false, defaultValue = "1")  @AuditField(field="PAGE") int page,
            @ApiParam(value = "${AccountsDocumentationConstants.size}", required = false)  @RequestParam(value = "size", required = false, defaultValue = "10")  @AuditField(field="SIZE") int size,
            @ApiParam(value = "${PaymentsController.findAllPayments.sort.ApiParam.value}" , required=false) @RequestParam(value = "sort", required = false) @AuditField(field="SORT") String sort
	) {
		// Builds the request the same way as the single-payment handlers, but without an ID;
		// paging fields are added below.
		PaymentRequestInternal paymentInternal = new PaymentRequestInternal();
		paymentInternal.setAccountId(accountId);
        paymentInternal.setCollectionId(collectionId);
		paymentInternal.setLocale(locale);
		// the API takes 1-based pages, the service 0-based ones
		if(page != 0) {
		    // Example: page=3 from the client becomes 2 for the service, and page=1 becomes 0.
		    // Negative input is shifted as well, so -1 becomes -2 and is passed on unchanged by
		    // this method.
		    page = page - 1;
		    paymentInternal.setPage(page);
        } else {
            // Page 0 is forwarded as 0 instead of -1, so page=0 and page=1 both ask the service
            // for the first page.
            paymentInternal.setPage(page);
        }
		// size and sort are forwarded exactly as received. sort stays null when the parameter is
		// absent, because it has no default.
		paymentInternal.setSize(size);
		paymentInternal.setSort(sort);
        // The service returns both the page contents and paging metadata in one response.
        PaymentsAPIResponse response = findAllPaymentsService.process(paymentInternal);
		// LinkedMultiValueMap keeps headers in insertion order and allows several values per name,
		// which ResponseEntity accepts as its headers argument.
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<>();
		// X-Total-Count carries the total across all pages, not the size of this page, so clients
		// can work out the page count. For example, a total of 45 with size 10 gives 5 pages. This
		// line relies on getPageableInfo() returning non-null; a null would throw
		// NullPointerException before any response is built.
		responseHeaders.add("X-Total-Count", Long.toString(response.getPageableInfo().getTotalCount()));
		// Unlike the single-payment handlers, the whole PaymentsAPIResponse is returned as the
		// body, paging info included, with the total count repeated in the header.
		return new ResponseEntity<PaymentsAPIResponse>(response, responseHeaders, HttpStatus.ACCEPTED);
	}
	@ApiOperation(value = "${PaymentsController.getPaymentById.ApiOperation.value}", notes = "${PaymentsController.getPaymentById.ApiOperation.notes}", response = Payments.class, nickname = "getPayment")
	@ApiResponses(value = { 
		@ApiResponse(code = 202, message = "Accepted", response = Payments.class), 
		@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
		@ApiResponse(code = 403, message = "Forbidden."), 
		@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") 
	})
	@GetMapping("/{paymentId}")
	@PreAuthorize("hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/view/payment', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action="GetPayment")
	public ResponseEntity<Payments> getPaymentById(
			@ApiParam(value = "${PaymentsController.getPaymentById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US")@AuditField(field="LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field="VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false)  @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field="STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentsController.getPaymentById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field="COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required =true)  @IgnoreAudit String authToken,
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required=true) @AuditField(field="ACCOUNTID") long accountId,
			@ApiParam(value = "${PaymentsController.getPaymentById.id.ApiParam.value}", required = true) @PathVariable("paymentId")  @AuditField(field="ID") long id
			
	) {
		// Read requests carry no body, so the payment ID goes on the internal request itself
		// rather than on a Payments object.
		PaymentRequestInternal paymentInternal = new PaymentRequestInternal();
		paymentInternal.setAccountId(accountId);
        paymentInternal.setCollectionId(collectionId);
        paymentInternal.setLocale(locale);
		paymentInternal.setId(id);
        // The service is handed the account and collection together with the ID, so any check that
        // the payment belongs to that account happens there.
        PaymentAPIResponse response = findPaymentService.process(paymentInternal);
		// Returns only the payment part of the service response, the same shape as create and
		// update.
		return new ResponseEntity<>(response.getPayments(), HttpStatus.ACCEPTED);
	}
	/**
	 * Partially updates a payment through PATCH, taking the target from the path and the changed
	 * values from the body. It requires the update privilege or one of the two buyer roles for the
	 * collection and account.
	 */
	@ApiOperation(value = "${PaymentsController.updatePaymentById.ApiOperation.value}", notes = "${PaymentsController.updatePaymentById.ApiOperation.notes}", response = Payments.class, nickname = "updatePayment")
	@ApiResponses(value = { 
		@ApiResponse(code = 202, message = "Accepted", response = Payments.class), 
		@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
		@ApiResponse(code = 403, message = "Forbidden."), 
		@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") 
	})
	@PatchMapping("/{paymentId}")
	@PreAuthorize("hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/update/payment', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action="UpdatePayment")
	public ResponseEntity<Payments> updatePaymentById(
			@ApiParam(value = "${PaymentsController.updatePaymentById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US")@AuditField(field="LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.", required = false)  @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field="VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field="STOREID") long storeId,
	        @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentsController.updatePaymentById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field="COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required =true) @IgnoreAudit String authToken,
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required=true) @AuditField(field="ACCOUNTID") long accountId,
            @ApiParam(value = "${PaymentsController.updatePaymentById.id.ApiParam.value}", required = true) @PathVariable("paymentId")  @AuditField(field="ID") long id,
			@ApiParam(value = "${PaymentsController.updatePaymentById.request.ApiParam.value}" , required=true) @RequestBody(required=true)  @AuditField(field="Payment") Payments payment
	) {
		// The request is built like the create request, and the body object then receives the path
		// IDs before it is attached.
		PaymentRequestInternal paymentInternal = new PaymentRequestInternal();
		paymentInternal.setAccountId(accountId);
        paymentInternal.setCollectionId(collectionId);
		paymentInternal.setLocale(locale);
		// Both IDs in the body are replaced by the path values, so the service sees the account
		// and payment named in the URL whatever the client put in the body.
		payment.setAccountId(accountId);
		payment.setId(id);
		// The body must be attached only after both IDs are set, so the service reads the
		// overwritten values.
		paymentInternal.setPayments(payment);
        // The update service receives the full body. How absent fields are treated for a PATCH is
        // decided there, not in this method.
        PaymentAPIResponse response = updatePaymentService.process(paymentInternal);
		return new ResponseEntity<>(response.getPayments(), HttpStatus.ACCEPTED);
	}
	/**
	 * Deletes one payment identified by the path. The Swagger 202 entry declares no response type,
	 * but the method still returns a Payments body taken from the service response.
	 */
	@ApiOperation(value = "${PaymentsController.deletePaymentById.ApiOperation.value}", notes = "${PaymentsController.deletePaymentById.ApiOperation.notes}", response = Payments.class, nickname = "deletePayment")
	@ApiResponses(value = { 
		@ApiResponse(code = 202, message = "Accepted"), 
		@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
		@ApiResponse(code = 403, message = "Forbidden."), 
		@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") 
	})
	@DeleteMapping("/{paymentId}")
	@PreAuthorize("hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/delete/payment', 'account', #collectionId, #accountId )")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@Audit(action="DeletePayment")
	public ResponseEntity<Payments> deletePaymentById(
			@ApiParam(value = "${PaymentsController.deletePaymentById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false, defaultValue = "en_US")@AuditField(field="LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.", required = false) @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field="VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field="STOREID") long storeId,
            @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PaymentsController.deletePaymentById.collectionId.ApiParam.value.0}", required = true) @RequestHeader(value = "x-collection-id", required = true) @AuditField(field="COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required =true)  @IgnoreAudit String authToken,
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId", required=true) @AuditField(field="ACCOUNTID") long accountId,
			@ApiParam(value = "${PaymentsController.deletePaymentById.id.ApiParam.value}", required = true) @PathVariable("paymentId") @AuditField(field="ID") long id
			
	) {
		// Like the read handler, the payment ID goes on the request rather than on a body, because
		// DELETE takes none.
		PaymentRequestInternal paymentInternal = new PaymentRequestInternal();
		paymentInternal.setAccountId(accountId);
		paymentInternal.setCollectionId(collectionId);
	    paymentInternal.setLocale(locale);
		paymentInternal.setId(id);
        // Authorization has already passed at this point; whether the payment exists for this
        // account is decided by the delete service.
        PaymentAPIResponse response = deletePaymentService.process(paymentInternal);
		// The body is whatever payment the delete service reports, wrapped with the same 202
		// status as the other handlers.
		return new ResponseEntity<>(response.getPayments(), HttpStatus.ACCEPTED);
	}
}
