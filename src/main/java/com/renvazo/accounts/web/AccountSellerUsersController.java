/*
 * Exposes REST endpoints that create, list, read, update and delete the sellers attached to an
 * account, plus a lookup of the accounts linked to a seller's user ID. Each handler follows one
 * path: Spring binds the path variables and headers, method security checks the caller's role or
 * privilege, and the handler copies the inputs into a fresh AccountSellerRequestInternal. It then
 * passes that request to one injected service's process method and wraps the result in a
 * ResponseEntity. The handlers share no mutable state, because every request object is built per
 * call, so they can run concurrently and in any order.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.Accounts;
import com.renvazo.accounts.model.exchange.Seller;
import com.renvazo.accounts.model.exchange.request.AccountSellerRequestInternal;
import com.renvazo.accounts.model.exchange.response.AccountSellerAPIResponse;
import com.renvazo.accounts.model.exchange.response.AccountSellersAPIResponse;
import com.renvazo.accounts.model.exchange.response.AccountsAPIResponse;
import com.renvazo.accounts.service.CreateAccountSellerService;
import com.renvazo.accounts.service.DeleteAccountSellerService;
import com.renvazo.accounts.service.FindAccountSellerService;
import com.renvazo.accounts.service.FindAllAccountForAccountSellerService;
import com.renvazo.accounts.service.FindAllAccountSellerService;
import com.renvazo.accounts.service.UpdateAccountSellerService;
import com.renvazo.core.validation.ValidationErrorResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import java.util.List;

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
 * The Swagger and Api annotations only shape the generated API documentation and group these
 * operations under one tag; they have no effect on routing, which comes from the empty
 * RequestMapping plus the full paths given on each handler.
 */
@SwaggerDefinition(info = @Info(
        title = "AccountSellerUser Entity", 
        version = "v8.0", 
        description = "AccountSellerUser Entity"))

@Api(value = "seller", tags = "Account Sellers")
@RestController
@RequestMapping
public class AccountSellerUsersController {
    
    
    /**
     * Each service field is injected by Spring and used by exactly one handler, so a handler's
     * behaviour beyond copying fields lives in its process method. This one backs the POST that
     * adds a seller to an account.
     */
    @Autowired
    private CreateAccountSellerService createAccountSellerService;
    
    /**
     * Used only by getSellerById to load one seller by its numeric ID within an account.
     */
    @Autowired
    private FindAccountSellerService findAccountSellerService;
    
    /**
     * Used only by findAllSellers; its response carries both the page of sellers and pageable info
     * from which the total count header is built.
     */
    @Autowired
    private FindAllAccountSellerService findAllAccountSellerService;
    
    /**
     * Used only by deleteSeller; whatever seller its response holds becomes the DELETE response
     * body.
     */
    @Autowired
    private DeleteAccountSellerService deleteAccountSellerService;
    
    /**
     * Used only by updateSeller for the PATCH on a single seller.
     */
    @Autowired
    private UpdateAccountSellerService updateAccountSellerService;

    /**
     * Used only by getAccountForSeller, the single lookup keyed by a seller's string user ID
     * instead of an account ID.
     */
    @Autowired
    private FindAllAccountForAccountSellerService findAllAccountForAccountSellerService;
    
    /**
     * In the PreAuthorize expression, #collectionId and #accountId bind to the method parameters
     * of those names, so renaming either parameter breaks the check. Access needs the account
     * admin role for the collection or the create privilege for this account. The CREATED status
     * in ResponseStatus matches the one set on the returned ResponseEntity, so the two should be
     * changed together. IgnoreAudit keeps the auth token out of the audit record, while the
     * AuditField parameters are recorded under the names given.
     */
    @ApiOperation(value = "${AccountSellerUsersController.createSeller.ApiOperation.value}", notes = "${AccountSellerUsersController.createSeller.ApiOperation.notes}", response = Seller.class, nickname = "createAccountSeller")
    @ApiResponses(value = { @ApiResponse(code = 201, message = "Created", response = Seller.class),
            @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
            @ApiResponse(code = 403, message = "Forbidden."),
            @ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),})
    
    @PostMapping(value = "/accounts/{accountId}/sellers")
    @PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollectionAndAccount('account/create/accountseller', 'account', #collectionId, #accountId)")
    @ResponseStatus(HttpStatus.CREATED)
    @Audit(action = "CreateSeller")
    public ResponseEntity<Seller> createSeller(
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true)
            		@PathVariable("accountId") @AuditField(field = "ACCOUNTID") long accountId,
            
            @ApiParam(value = "${AccountSellerUsersController.createSeller.locale.ApiParam.value}", required = false) 
	        	@RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
            @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",required = false) 
	            @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
	        
	        @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) 
	            @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
	        @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountSellerUsersController.createSeller.collectionId.ApiParam.value.0}",required = true) 
	            @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
	        @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) 
	            @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
	        
	        @ApiParam(value = "${AccountSellerUsersController.createSeller.request.ApiParam.value}", required = true) @RequestBody(required = true) 
	            @AuditField(field = "AccountSeller") Seller request){
    	// A new request object is built for each call, so nothing carries over between requests.
    	AccountSellerRequestInternal accountSellerRequest = new AccountSellerRequestInternal();
    	// The account ID from the path is written onto the Seller body rather than onto the
    	// internal request. The service therefore reads it from the seller, and any accountId sent
    	// in the JSON body is replaced by the path value.
    	request.setAccountId(accountId);
    	accountSellerRequest.setLocale(locale);
    	accountSellerRequest.setAuthToken(authToken);
    	// The seller goes in after its account ID has been set, so the object the service receives
    	// already holds the path account.
    	accountSellerRequest.setAccountSeller(request);
    	accountSellerRequest.setCollectionId(collectionId);
    	accountSellerRequest.setStoreId(storeId);
    	// Validation, authorisation beyond PreAuthorize and persistence all happen inside process;
    	// any exception it throws propagates out of the handler unchanged.
    	AccountSellerAPIResponse accountSellerAPIResponse = createAccountSellerService.process(accountSellerRequest);
    	// Only the seller from the service response is returned, not the whole API response
    	// wrapper, which matches the Seller type declared in ApiOperation.
    	return new ResponseEntity<>(accountSellerAPIResponse.getAccountSeller(), HttpStatus.CREATED);    	
	
    }
    
    /**
     * Listing allows three routes: a collection account admin, a buyer admin for this account, or
     * the viewall privilege on this account. Paging comes from query parameters: page defaults to
     * 1 and size to 10. Sort is optional and passed to the service as given, or null if absent.
     * The 202 status here is repeated in ResponseStatus and in the returned ResponseEntity.
     */
    @ApiOperation(value = "${AccountSellerUsersController.findAllSellers.ApiOperation.value}", notes = "${AccountSellerUsersController.findAllSellers.ApiOperation.notes}", response = Seller.class, responseContainer = "List", nickname = "getAccountSellers")
    @ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = Seller.class, responseContainer = "List"),
            @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
            @ApiResponse(code = 403, message = "Forbidden."),
            @ApiResponse(code = 404, message = "the resource you are trying to reach is not found")})
    @GetMapping(value="/accounts/{accountId}/sellers")
    @PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/viewall/accountseller', 'account', #collectionId, #accountId)")
    @ResponseStatus(HttpStatus.ACCEPTED)
    @Audit(action = "GetAllAccountSellers")
    public ResponseEntity<AccountSellersAPIResponse> findAllSellers(
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true)
	        	@PathVariable("accountId") @AuditField(field = "ACCOUNTID") long accountId,
	    
	        @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) 
	            @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
	        
	        @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountSellerUsersController.findAllSellers.collectionId.ApiParam.value.0}",required = true) 
	            @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
	        @ApiParam(value = "${AccountSellerUsersController.findAllSellers.locale.ApiParam.value}", required = false) 
	            @RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
	        @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",required = false) 
	            @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
	        @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) 
	            @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
	        
	        @ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) 
	            @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page,
	        @ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) 
	            @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size,
	        @ApiParam(value = "${AccountSellerUsersController.findAllSellers.sort.ApiParam.value}", required = false) 
	            @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort){

	    // Only the account ID, token, page, size, collection ID and sort are copied into this
	    // request; the locale, version and store ID headers are bound and audited here but are not
	    // put on the request.
	    AccountSellerRequestInternal accountSellerRequest = new AccountSellerRequestInternal();
	    accountSellerRequest.setAccountId(accountId);
	    accountSellerRequest.setAuthToken(authToken);
	    // The API takes one-based page numbers while the service gets zero-based ones. For
	    // example, the default page 1 becomes 0 and page 3 becomes 2, so a client asking for the
	    // third page of size 10 gets items 20 to 29 in the service's order.
	    if(page!=0){
            page = page-1;
            accountSellerRequest.setPage(page);
        } else
        {
            // A page of 0 is passed through as 0 instead of becoming -1, so page=0 and page=1 both
            // reach the service as its first page. Negative values skip this branch and are
            // decremented like any other non-zero value.
            accountSellerRequest.setPage(page);
        }
        // Size goes through as given, with no upper bound or zero check in this handler.
        accountSellerRequest.setSize(size);
	    accountSellerRequest.setCollectionId(collectionId);
	    accountSellerRequest.setSort(sort);
	    // The response is returned whole, not just its list, so the body keeps the pageable info
	    // next to the sellers.
	    AccountSellersAPIResponse accountSellerResponse = findAllAccountSellerService.process(accountSellerRequest);
	    // LinkedMultiValueMap keeps headers in insertion order, and ResponseEntity accepts a
	    // MultiValueMap directly as its headers.
	    MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<String, String>();
        // X-Total-Count holds the total number of matching sellers across all pages, not the size
        // of this page, so a client can work out how many pages exist. For example, 25 sellers
        // with size 10 give a header of 25 and three pages.
        responseHeaders.add("X-Total-Count", Long.toString(accountSellerResponse.getPageableInfo().getTotalCount()));
        return new ResponseEntity<>(accountSellerResponse, responseHeaders, HttpStatus.ACCEPTED);
    
    }
    
    /**
     * The sellerId path variable binds to the long parameter named id, so a non-numeric segment
     * fails during binding before the handler body runs. The same three access routes as the list
     * endpoint apply, but with the single view privilege. The account ID from the path scopes the
     * lookup, so the same seller ID under another account is a separate lookup.
     */
    @ApiOperation(value = "${AccountSellerUsersController.getSellerById.ApiOperation.value}", notes = "${AccountSellerUsersController.getSellerById.ApiOperation.notes}", response = Seller.class, nickname = "getAccountSeller")
    @ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = Seller.class),
        @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
        @ApiResponse(code = 403, message = "Forbidden."),
        @ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),
        @ApiResponse(code = 500, message = "Server exception caused by non-client errors.") })
    @GetMapping(value = "/accounts/{accountId}/sellers/{sellerId}")
    @PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or hasPrivilegeForServiceAndCollectionAndAccount('account/view/accountseller', 'account', #collectionId, #accountId)")
    @ResponseStatus(HttpStatus.ACCEPTED)
    @Audit(action = "GetAccountSeller")
    public ResponseEntity<Seller> getSellerById(
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) 
	            @PathVariable("accountId") @AuditField(field = "ACCOUNTID") long accountId,
	        
	        @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountSellerUsersController.getSellerById.collectionId.ApiParam.value.0}", required = true) 
	            @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
	        
	        @ApiParam(value = "${AccountSellerUsersController.getSellerById.locale.ApiParam.value}", required = false) 
	    		@RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
	    	
	        @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",required = false) 
	            @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
	        
	        @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) 
	            @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
	        
	        @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) 
	        	@IgnoreAudit String authToken,
	        
	        @ApiParam(value = "${AccountSellerUsersController.getSellerById.id.ApiParam.value}", required = true, example="1") @PathVariable(value = "sellerId", required = true) 
	        	@AuditField(field = "ID") long id) {
    	
    	// The seller ID and account ID both go on the internal request so the service can match
    	// the seller within that account; the store ID header is bound and audited but not copied.
    	AccountSellerRequestInternal accountRequestInternal = new AccountSellerRequestInternal();
        accountRequestInternal.setLocale(locale);
        accountRequestInternal.setAuthToken(authToken);
        accountRequestInternal.setId(id);
        accountRequestInternal.setAccountId(accountId);
        accountRequestInternal.setCollectionId(collectionId);

        // The handler has no not-found branch; a missing seller is left to the service, for
        // example as an exception mapped to the documented 404.
        AccountSellerAPIResponse accountSellerAPIResponse = findAccountSellerService.process(accountRequestInternal);
        // The seller is returned with 202, the status this controller uses for reads, not 200.
        return new ResponseEntity<>(accountSellerAPIResponse.getAccountSeller(), HttpStatus.ACCEPTED);
    }
    
    /**
     * Deletion needs the collection account admin role or the delete privilege on this account;
     * buyer admins, who may read sellers, are not listed here. The return type is Object, so the
     * body is whatever the delete service puts in its response, which may be empty.
     */
    @ApiOperation(value = "${AccountSellerUsersController.deleteSeller.ApiOperation.value}", notes = "${AccountSellerUsersController.deleteSeller.ApiOperation.notes}", response = Seller.class, nickname = "deleteAccountSeller")
    @ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted"),
            @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
            @ApiResponse(code = 403, message = "Forbidden."),
            @ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),
            @ApiResponse(code = 500, message = "Server exception caused by non-client errors.") })
    @DeleteMapping(value = "/accounts/{accountId}/sellers/{sellerId}")
    @PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollectionAndAccount('account/delete/accountseller', 'account', #collectionId, #accountId)")
    @ResponseStatus(HttpStatus.ACCEPTED)
    @Audit(action = "DeleteAccountSeller")
    public ResponseEntity<Object> deleteSeller(
            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) 
    	        @PathVariable("accountId") @AuditField(field = "ACCOUNTID") long accountId,
            
            @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountSellerUsersController.deleteSeller.collectionId.ApiParam.value.0}", required = true) 
    		    @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
    		
    		@ApiParam(value = "${AccountSellerUsersController.deleteSeller.locale.ApiParam.value}", required = false) 
    			@RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
    			
    		@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",required = false) 
    		    @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
    		    
    		 @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) 
    		     @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
    		    
            @ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) 
	        	@IgnoreAudit String authToken,
    		
    		@ApiParam(value = "${AccountSellerUsersController.deleteSeller.id.ApiParam.value}", required = true, example="1") @PathVariable(value = "sellerId", required = true) 
    			@AuditField(field = "ID") long id) {

        // This request is built the same way as in getSellerById, with seller ID, account ID,
        // collection, locale and token, so both services can locate the seller the same way.
        AccountSellerRequestInternal accountRequestInternal = new AccountSellerRequestInternal();
        accountRequestInternal.setLocale(locale);
        accountRequestInternal.setAuthToken(authToken);
        accountRequestInternal.setId(id);
        accountRequestInternal.setAccountId(accountId);
        accountRequestInternal.setCollectionId(collectionId);
        
        // Any removal happens inside process; this handler only forwards the seller the service
        // hands back.
        AccountSellerAPIResponse accountSellerAPIResponse = deleteAccountSellerService.process(accountRequestInternal);
        // Returning the seller from the delete response lets a client see the record it acted on,
        // and the status stays 202 whether or not that body is null.
        return new ResponseEntity<>(accountSellerAPIResponse.getAccountSeller(), HttpStatus.ACCEPTED);
    }
    
    /**
     * PATCH targets one seller under one account and needs the account admin role or the update
     * privilege on this account. The audited action name is kept exactly as written, because audit
     * consumers may filter on that string. Unlike createSeller, the account ID is not written onto
     * the body here.
     */
    @ApiOperation(value = "${AccountSellerUsersController.updateSeller.ApiOperation.value}", notes = "${AccountSellerUsersController.updateSeller.ApiOperation.notes}", response = Seller.class, nickname = "updateAccountSeller")
    @ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = Seller.class),
            @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
            @ApiResponse(code = 403, message = "Forbidden."),
            @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
    @PatchMapping(value = "/accounts/{accountId}/sellers/{sellerId}")
    @PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollectionAndAccount('account/update/accountseller', 'account', #collectionId, #accountId)")
    @ResponseStatus(HttpStatus.ACCEPTED)
    @Audit(action = "UpdtaeAccountSeller")
    public ResponseEntity<Seller> updateSeller(
    		@ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) 
    		 	@PathVariable("accountId") @AuditField(field = "ACCOUNTID") long accountId,
    		
            @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountSellerUsersController.updateSeller.collectionId.ApiParam.value.0}", required = true) 
    		    @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
    		
    		@ApiParam(value = "${AccountSellerUsersController.updateSeller.locale.ApiParam.value}", required = false) 
    			@RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
    		 
    		@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",required = false) 
    		    @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
    		    
    		 @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) 
    		     @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
    		 
    		@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) 
    			@IgnoreAudit String authToken,
    		
    		@ApiParam(value = "${AccountSellerUsersController.updateSeller.id.ApiParam.value}", required = true, example="1") @PathVariable(value = "sellerId", required = true) 
    			@AuditField(field = "ID") long id,
    		
    		@ApiParam(value = "${AccountSellerUsersController.updateSeller.request.ApiParam.value}", required = true) @RequestBody(required = true) 
    			@AuditField(field = "AccountSeller") Seller request) {
    	
    	// Both the path seller ID and the body seller are put on the request, so the service
    	// receives the target identity separately from the fields to change. Which value wins, if
    	// the body carries its own ID, is left to the service.
    	AccountSellerRequestInternal accountRequestInternal = new AccountSellerRequestInternal();
        accountRequestInternal.setLocale(locale);
        accountRequestInternal.setAuthToken(authToken);
        accountRequestInternal.setId(id);
        accountRequestInternal.setAccountId(accountId);
        // The body is stored as received, with no merging of partial fields here; how absent
        // fields are treated in the PATCH is up to the update service.
        accountRequestInternal.setAccountSeller(request);
        accountRequestInternal.setCollectionId(collectionId);
        
        // Any update failure or not-found outcome comes from process; this handler adds no error
        // handling.
        AccountSellerAPIResponse accountSellerAPIResponse = updateAccountSellerService.process(accountRequestInternal);
        // The response body is the seller the service returned, which lets a client see the state
        // after the update as the service reports it.
        return new ResponseEntity<>(accountSellerAPIResponse.getAccountSeller(), HttpStatus.ACCEPTED);
        
    }
    
    /**
     * The path has no account ID, so the PreAuthorize expression checks only collection-level
     * grants: the account admin role or the viewall privilege for the whole collection. Unlike the
     * numeric seller IDs elsewhere, sellerId here is a string user ID, as the example value shows.
     * No paging parameters are taken, so the full list comes back in one body.
     */
    @ApiOperation(value = "${AccountSellerUsersController.getAccountForSeller.ApiOperation.value}", notes = "${AccountSellerUsersController.getAccountForSeller.ApiOperation.notes}", response = Accounts.class, responseContainer = "List", nickname = "getAccountsBySellerId")
    @ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted", response = Seller.class, responseContainer = "List"),
            @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
            @ApiResponse(code = 403, message = "Forbidden."),
            @ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
    @GetMapping(value = "/sellers/{sellerId}/accounts")
    @PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/viewall/accountseller', 'account', #collectionId)")
    @ResponseStatus(HttpStatus.ACCEPTED)
    @Audit(action = "GetAccountForSeller")
    public ResponseEntity<List<Accounts>> getAccountForSeller(
            @ApiParam(value = "${AccountsDocumentationConstants.collectionId}${AccountSellerUsersController.getAccountForSeller.collectionId.ApiParam.value.0}", required = true) 
    		    @RequestHeader(value = "x-collection-id", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
    		
    		@ApiParam(value = "${AccountSellerUsersController.getAccountForSeller.locale.ApiParam.value}", required = false) 
    			@RequestHeader(value = "locale", required = false, defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,
    		 
    		@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",required = false) 
    		    @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
    		    
    		 @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) 
    		     @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
    		 
    		@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) 
    			@IgnoreAudit String authToken,
    		
    		@ApiParam(value = "${AccountSellerUsersController.getAccountForSeller.sellerId.ApiParam.value}", required = true, example="user_100") @PathVariable(value = "sellerId", required = true) 
    			String sellerId){
    	
    	// No account ID or numeric seller ID is set here; the only key the service gets is the
    	// user ID inside the seller object.
    	AccountSellerRequestInternal accountRequestInternal = new AccountSellerRequestInternal();
        accountRequestInternal.setLocale(locale);
        accountRequestInternal.setAuthToken(authToken);
        // A throwaway Seller is built because the service expects the seller through the request's
        // accountSeller field; only its user ID is filled in.
        Seller seller = new Seller();
        // The path segment is copied as is, with no trimming or format check, so matching depends
        // on what the service and stored data expect.
        seller.setUserId(sellerId);
        accountRequestInternal.setAccountSeller(seller);
        accountRequestInternal.setCollectionId(collectionId);
    	
        // The service resolves every account linked to that user ID within the collection.
        AccountsAPIResponse response = findAllAccountForAccountSellerService.process(accountRequestInternal);
        // Only the list of accounts is returned, without the response wrapper or a total count
        // header, so the client receives a bare JSON array.
        return new ResponseEntity<>(response.getAccounts(), HttpStatus.ACCEPTED);
    }
}
