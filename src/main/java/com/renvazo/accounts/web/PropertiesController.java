/*
 * Serves REST endpoints under /collections for reading, patching and replacing the named
 * properties of a collection. Each handler copies its path, header and query values into a new
 * PropertiesRequestInternal and passes it to one of four injected services, then returns the
 * service result with status 200. Before any handler body runs, a Spring Security expression
 * grants access through either an admin role on the collection or a named privilege scoped to the
 * business id. Audit annotations record the chosen parameters but skip the auth token. The version
 * and store-id headers are bound and audited but never reach the services, and only the bulk
 * replace converts a persistence failure into a ValidateException.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.accounts.model.exchange.request.PropertiesRequestInternal;
import com.renvazo.accounts.model.exchange.response.PropertiesAPIResponse;
import com.renvazo.accounts.model.exchange.response.PropertyAPIResponse;
import com.renvazo.accounts.service.FindAllPropertiesService;
import com.renvazo.accounts.service.FindPropertiesService;
import com.renvazo.accounts.service.PutUpdatePropertiesService;
import com.renvazo.accounts.service.UpdatePropertiesService;
import com.renvazo.core.validation.ValidateException;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.orm.jpa.JpaSystemException;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * Swagger metadata for the generated API docs, plus the /collections base path that all four
 * handler mappings below are resolved against.
 */
@SwaggerDefinition(info = @Info(title = "Properties Entity", version = "v8.0", description = "Properties Entity"))
@Api(value = "properties", tags = { "Collection Properties" })
@RestController
@RequestMapping(value="/collections")
public class PropertiesController {

	
		
		// Used only by findAllProperties; its result is returned whole as the response body,
		// paging data included.
		@Autowired
		private FindAllPropertiesService findPropertiesAllService;
		
		// Used only by getPropertiesByName to look up a single property of the collection by its
		// name.
		@Autowired
	    private FindPropertiesService findPropertiesService;
		
		// Used only by the PATCH handler, which changes one named property from the request body.
		@Autowired
	    private UpdatePropertiesService updatePropertiesService;
		
		// Used only by the PUT handler, which takes a whole list of properties at once.
		@Autowired
		private PutUpdatePropertiesService putUpdatePropertiesService;

		// Needed only to resolve the text for code ACCPUPD0003 when the PUT handler converts a JPA
		// failure.
		@Autowired
		private MessageSource messageSource;
		
		// Written to only on the JPA failure path in putUpdateProperties.
		private static final Logger LOGGER = LoggerFactory.getLogger(PropertiesController.class);
		
    
		// Lists a collection's properties page by page. Because businessId defaults to 0 when the
		// query parameter is left out, the privilege half of the PreAuthorize check then runs
		// against business id 0, while the admin-role half does not look at businessId at all.
		// Page defaults to 1 and size to 10; sort is optional and stays null when absent.
		@ApiOperation(value = "${PropertiesController.findAllProperties.ApiOperation.value}", notes = "${PropertiesController.findAllProperties.ApiOperation.notes}", response = PropertiesAPIResponse.class, responseContainer = "List", nickname = "getProperties")
	    @ApiResponses({
	        // These response codes only shape the generated docs; the method itself returns 200 or
	        // lets an exception propagate.
	        @ApiResponse(code = 200, message = "Success", response = PropertiesAPIResponse.class, responseContainer = "List"),
	        @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
	        @ApiResponse(code = 403, message = "Forbidden."),
	        @ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),
	        @ApiResponse(code = 500, message = "Server exception caused by non-client errors.")
	    })
		@GetMapping("/{collectionId}/properties")
		@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/viewall/collectionproperties', #businessId, 'account', #collectionId)")
        @ResponseStatus(HttpStatus.OK)
        @Audit(action = "FindAllProperties")
	    public ResponseEntity<PropertiesAPIResponse> findAllProperties(
	    		@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PropertiesController.findAllProperties.collectionId.ApiParam.value.0}", required = true) 
	    		@PathVariable("collectionId") @AuditField(field = "COLLECTIONID") long collectionId,
	    		
	    		@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) 
	            @RequestHeader(value = "x-auth-token" , required = true) @IgnoreAudit String authToken,
	            
	            @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") 
	    		@RequestHeader(value = "x-version",required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
	            
	    		@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id" , required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
				
	            @ApiParam(value = "${AccountsDocumentationConstants.businessId}" ,required = false)
				@RequestParam (value = "businessId", required = false, defaultValue = "0")@AuditField(field = "BUSINESSID") long businessId,
				
				@ApiParam(value = "${AccountsDocumentationConstants.page}" , required = false)
				@RequestParam (value="page", required=false, defaultValue = "1") @AuditField(field = "PAGE") int page,
	            
				@ApiParam(value = "${AccountsDocumentationConstants.size}" , required = false)
				@RequestParam (value="size", required=false, defaultValue="10") @AuditField(field = "SIZE") int size,

				@ApiParam(value = "${PropertiesController.findAllProperties.sort.ApiParam.value}", required = false)
	            @RequestParam (value = "sort", required = false) @AuditField(field = "SORT") String sort) {
	    	
			// A fresh request object per call, so concurrent requests share no state through it.
			PropertiesRequestInternal propertiesRequestInternal = new PropertiesRequestInternal();
	    	
	    	propertiesRequestInternal.setCollectionId(collectionId);
	    	propertiesRequestInternal.setAuthToken(authToken);
	    	propertiesRequestInternal.setBusinessId(businessId);
	    	// Clients count pages from 1, but the value is stored counting from 0: page=1 becomes
	    	// 0 and page=3 becomes 2. Page 0 is kept as 0 so it does not turn into -1. Negative
	    	// values are shifted as well, for example -2 becomes -3, and are left to the service.
	    	if(page != 0) {
				propertiesRequestInternal.setPage(page - 1);
			}else {
				propertiesRequestInternal.setPage(page);
			}
			// Size and sort are passed on as received; sort is null when the query omits it, so
			// the service has to accept a missing sort.
			propertiesRequestInternal.setSize(size);
			propertiesRequestInternal.setSort(sort);
	    	
	    	// The only place the listing logic is reached; any exception it throws propagates out
	    	// of this handler unchanged.
	    	PropertiesAPIResponse propertiesAPIResponse = findPropertiesAllService.process(propertiesRequestInternal);

			return new ResponseEntity<>(propertiesAPIResponse, HttpStatus.OK);
	    }
		
		// Fetches a single property by name. Unlike in the listing, businessId has no default
		// here, so Spring rejects a request that omits it before the method body runs.
		@ApiOperation(value = "${PropertiesController.getPropertiesByName.ApiOperation.value}", notes = "${PropertiesController.getPropertiesByName.ApiOperation.notes}",response = PropertyAPIResponse.class, nickname = "getProperty")
		@ApiResponses(value = {
				@ApiResponse(code = 200, message = "Success", response = PropertiesAPIResponse.class),
		        @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
		        @ApiResponse(code = 403, message = "Forbidden."),
		        @ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),
		        @ApiResponse(code = 500, message = "Server exception caused by non-client errors.")
		})
		@GetMapping("/{collectionId}/properties/{name}")
		@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/view/collectionproperties', #businessId, 'account', #collectionId)")
		@ResponseStatus(HttpStatus.OK)
		@Audit(action="FindPropertyByName")
		public ResponseEntity<Properties> getPropertiesByName(@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PropertiesController.getPropertiesByName.collectionId.ApiParam.value.0}", required = true)
			@PathVariable("collectionId") @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token" , required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version",required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version, 
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id" , required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam("${AccountsDocumentationConstants.businessId}")
			@RequestParam ("businessId")@AuditField(field = "BUSINESSID")long businessId,
			@ApiParam(value = "${PropertiesController.getPropertiesByName.name.ApiParam.value}",required = true, example = "paymentMethod")
			@PathVariable(value = "name", required = true) @AuditField(field = "PROPERTY_NAME") String name) {
			
			// Only collection, token, business id and name are set; page, size and sort stay at
			// whatever PropertiesRequestInternal uses when they are never set.
			PropertiesRequestInternal propertiesRequestInternal = new PropertiesRequestInternal();
			
			propertiesRequestInternal.setCollectionId(collectionId);
			propertiesRequestInternal.setAuthToken(authToken);
	    	propertiesRequestInternal.setBusinessId(businessId);
	    	propertiesRequestInternal.setName(name);
	    	
	    	// The service returns a wrapper object, and only its Properties part is sent back as
	    	// the body.
	    	PropertyAPIResponse propertiesAPIResponse = findPropertiesService.process(propertiesRequestInternal);

			return new ResponseEntity<>(propertiesAPIResponse.getProperties(), HttpStatus.OK);	
	    }
	    
		// Updates one named property with the values in the request body. It requires the same
		// update privilege as the PUT handler, and it also requires the businessId query
		// parameter.
		@ApiOperation(value = "${PropertiesController.updateProperties.ApiOperation.value}", notes = "${PropertiesController.updateProperties.ApiOperation.notes}", response = PropertyAPIResponse.class, nickname = "updateProperty")
	    @ApiResponses({
	        @ApiResponse(code = 200, message = "Success", response = PropertiesAPIResponse.class),
	        @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
	        @ApiResponse(code = 403, message = "Forbidden."),
	        @ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),
	        @ApiResponse(code = 500, message = "Server exception caused by non-client errors.")
	      })
		@PatchMapping("/{collectionId}/properties/{name}")
		@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/update/collectionproperties', #businessId, 'account', #collectionId)")
		@ResponseStatus(HttpStatus.OK)
		@Audit(action="UpdateProperties")
		public ResponseEntity<Properties> updateProperties(@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PropertiesController.updateProperties.collectionId.ApiParam.value.0}", required = true) @PathVariable("collectionId") @AuditField(field = "COLLECTIONID") long collectionId,
				@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token" , required = true) @IgnoreAudit String authToken,
				@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version",required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,  
				@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id" , required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
				@ApiParam("${AccountsDocumentationConstants.businessId}")
		        @RequestParam ("businessId") @AuditField(field = "BUSINESSID") long businessId,
		        @ApiParam(value = "${PropertiesController.updateProperties.name.ApiParam.value}",required = true, example = "paymentMethod")
		        @PathVariable(value = "name", required = true) @AuditField(field = "PROPERTY_NAME") String name,
		        @ApiParam(value = "${PropertiesController.updateProperties.request.ApiParam.value}", required = true)
		        @RequestBody(required = true) @AuditField(field = "Properties") Properties request) {
			
			PropertiesRequestInternal propertiesRequestInternal = new PropertiesRequestInternal();
			
			propertiesRequestInternal.setCollectionId(collectionId);
			propertiesRequestInternal.setAuthToken(authToken);
	    	propertiesRequestInternal.setBusinessId(businessId);
	    	propertiesRequestInternal.setName(name);
	    	// Both the path name and the body go to the service, so it sees which property is
	    	// addressed and what the new values are.
	    	propertiesRequestInternal.setProperties(request);
	    	
	    	// Any exception from this service propagates unchanged; unlike the PUT handler, no JPA
	    	// failure is converted here.
	    	PropertyAPIResponse propertiesAPIResponse = updatePropertiesService.process(propertiesRequestInternal);

			// Unwraps the service response in the same way as getPropertiesByName and returns only
			// the single Properties object.
			return new ResponseEntity<>(propertiesAPIResponse.getProperties(), HttpStatus.OK);	
	    }
	    
		// Replaces a collection's properties from a list given in the body, and returns the list
		// the service produces.
		@ApiOperation(value = "${PropertiesController.putUpdateProperties.ApiOperation.value}", notes = "${PropertiesController.putUpdateProperties.ApiOperation.notes}", response = PropertyAPIResponse.class, nickname = "replaceProperties")
	    @ApiResponses({
	        @ApiResponse(code = 200, message = "Success", response = PropertiesAPIResponse.class),
	        @ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
	        @ApiResponse(code = 403, message = "Forbidden."),
	        @ApiResponse(code = 404, message = "the resource you are trying to reach is not found")
	      })
		@PutMapping("/{collectionId}/properties")
		@ResponseStatus(HttpStatus.OK)
		@PreAuthorize("hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or hasPrivilegeForServiceAndCollection('account/update/collectionproperties', #businessId, 'account', #collectionId)")
		@Audit(action="PutUpdateProperties")
		public ResponseEntity<List<Properties>> putUpdateProperties(@ApiParam(value = "${AccountsDocumentationConstants.collectionId}${PropertiesController.putUpdateProperties.collectionId.ApiParam.value.0}", required = true) @PathVariable("collectionId") @AuditField(field = "COLLECTIONID") long collectionId,
				@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token" , required = true) @IgnoreAudit String authToken,
				@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version",required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,  
				@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id" , required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
				@ApiParam("${AccountsDocumentationConstants.businessId}")
				@RequestParam ("businessId") @AuditField(field = "BUSINESSID") long businessId,				
				@ApiParam(value = "${PropertiesController.putUpdateProperties.request.ApiParam.value}",required = true)
				@RequestBody(required=true) @AuditField(field = "Properties") List<Properties> request) {
			
			PropertiesRequestInternal propertiesRequestInternal = new PropertiesRequestInternal();
			
			propertiesRequestInternal.setCollectionId(collectionId);
			propertiesRequestInternal.setAuthToken(authToken);
	    	propertiesRequestInternal.setBusinessId(businessId);
	    	// setProperty carries the whole list here, while setProperties carries the single
	    	// object in the PATCH handler; the two setters are not interchangeable.
	    	propertiesRequestInternal.setProperty(request);
	    	
	    	// Declared outside the try so it can be returned after it; it is always assigned,
	    	// because the catch block always throws.
	    	List<Properties> properties;
	    	// Only JpaSystemException is converted. Any other exception from the service,
	    	// including other Spring data-access exceptions, propagates unchanged.
	    	try { 
	    		properties = putUpdatePropertiesService.process(propertiesRequestInternal);
	    	} catch(JpaSystemException e){
	    		// The full stack trace is logged here because the ValidateException thrown next is
	    		// built from a code and a message only and does not carry e as its cause.
	    		LOGGER.error("Propertiescontroller.putUpdateProperties", e);
				// The message is always resolved for the en_US locale, whatever the locale of the
				// request, through the injected MessageSource.
				throw new ValidateException("ACCPUPD0003",
						PropertiesResponseCode.getMessage(messageSource, "ACCPUPD0003", "en_US"));	
	    	} 
			// The list is returned as the service gave it, with no filtering or unwrapping, in
			// contrast to the two handlers that unwrap a single Properties object.
			return new ResponseEntity<>(properties, HttpStatus.OK);
	    }
	    
	}
