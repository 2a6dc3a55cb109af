package com.renvazo.accounts.web;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.exchange.CollectionAttributes;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.model.exchange.request.RequestInternal;
import com.renvazo.accounts.model.exchange.response.CollectionAPIResponse;
import com.renvazo.accounts.model.exchange.response.CollectionAttributesAPIResponse;
import com.renvazo.accounts.model.exchange.response.CollectionsAPIResponse;
import com.renvazo.accounts.service.CreateCollectionService;
import com.renvazo.accounts.service.DeleteCollectionService;
import com.renvazo.accounts.service.FindAllCollectionAttributesService;
import com.renvazo.accounts.service.FindAllCollectionService;
import com.renvazo.accounts.service.FindCollectionService;
import com.renvazo.accounts.service.UpdateCollectionService;
import com.renvazo.accounts.service.impl.AccountCommonServices;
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
import org.springframework.dao.DataAccessException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.transaction.TransactionSystemException;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * This end-point is for collection related services. It is responsible for
 * creating, retrieving, updating and deleting collections.
 *
 */
@SwaggerDefinition(info = @Info(title = "Collection Entity", version = "v8.0", description = "Collection Entity"))
@Api(value = "collection", tags = { "Collections" })
@RestController
@RequestMapping("/collections")
public class CollectionController {

	// The services below are injected by Spring. Each endpoint delegates to exactly one of them.
	@Autowired
	private CreateCollectionService createCollectionService;

	@Autowired
	private FindAllCollectionService findCollectionAllService;

	@Autowired
	private FindCollectionService findCollectionService;

	@Autowired
	private DeleteCollectionService deleteCollectionService;

	@Autowired
	private UpdateCollectionService updateCollectionService;

	@Autowired
	private FindAllCollectionAttributesService findAllCollectionAttribute;
	// This provides the cache used for eviction after delete and update, and the message source
	// used to localise update errors.
	@Autowired
	private AccountCommonServices accountCommonService;
	// This logger is used only by the update endpoint to record persistence failures before they
	// are translated.
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionController.class);

	/**
	 * This REST API is responsible for creating collection.
	 *
	 * @param locale     Mentions the locale for which the request must be
	 *                   processed. If no locale is specified, the default language
	 *                   will be considered in the locale code format. Available
	 *                   locale codeSpecifies the language,country.variant[optional field]
	 *                   Note: Language should be in lower case, Country in upper case and
	 *                   variant could be anything
	 *
	 * @param request    Request object for getting the required input data for creating collection
	 *
	 * @return See {@link ResponseEntity} .
	 */
	@ApiOperation(value = "${CollectionController.createCollection.ApiOperation.value}", notes = "${CollectionController.createCollection.ApiOperation.notes}", response = CollectionAPIResponse.class, nickname = "createCollection")
	@ApiResponses(value = { @ApiResponse(code = 201, message = "Created", response = CollectionAPIResponse.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "The resource you are trying to reach is not found") })
	@PostMapping
	@PreAuthorize("hasPrivilegeForBusinessById('account/create/collection', #businessId)")
	@ResponseStatus(HttpStatus.CREATED)
	@Audit(action = "CreateCollection")
	public ResponseEntity<Collections> createCollection(
			@ApiParam(value = "${CollectionController.createCollection.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.businessId}", required = true) @RequestParam("businessId") @AuditField(field = "BUSINESSID") long businessId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${CollectionController.createCollection.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "Collection") Collections request) {
		// No id is set because the collection does not exist yet; only the body is attached.
		CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal();
		// As with update, the query-parameter businessId replaces any businessId in the body. This
		// happens before the body reaches the service, so the created collection belongs to the
		// business checked by @PreAuthorize.
		request.setBusinessId(businessId);
		collectionRequestInternal.setCollection(request);
		CollectionAPIResponse collectionAPIResponse = createCollectionService
				.process(collectionRequestInternal);
		// Only the collection part of the service response becomes the body, with status 201. Any
		// other fields of CollectionAPIResponse are dropped.
		return new ResponseEntity<Collections>(collectionAPIResponse.getCollection(), HttpStatus.CREATED);
	}

	/**
	 * This REST API is responsible for getting all information about all
	 * collections.
	 *
	 * @param locale        Mentions the locale for which the request must be
	 *                      processed. If no locale is specified, the default
	 *                      language will be considered in the locale code format.
	 *                      Available locale codeSpecifies the
	 *                      language,country.variant[optional field] Note: Language
	 *                      should be in lower case, Country in upper case and
	 *                      variant could be anything
	 *
	 * @param page          Specifies the index of the page of the returned result.
	 *                      The default value is <code>1</code>.
	 *
	 * @param size          Specifies the maximum number of records (per page) to be
	 *                      returned in a search. The default value is 10.
	 *
	 * @param sort          Holds the sorting order for the result in the format:
	 *                      <br>
	 *                      {fieldName} {sortingOrder}<br>
	 *                      where: fieldName is the field name as represented in the
	 *                      response object pageNumber is the number of the page to
	 *                      be returned sortingOrder is the type of ordering, which
	 *                      can be:<br>
	 *                      asc for ascending order.<br>
	 *                      desc for descending order.<br>
	 *                      (Soring order should be in lowercase)<br>
	 *                      Note: <br>
	 *                      This parameter can have multiple sort parameters
	 *
	 * @param filter        Holds the simple or complex query criteria based on the
	 *                      available fields to limit returned results.
	 *
	 * @return This API returns the See {@link ResponseEntity} .
	 */
	@ApiOperation(value = "${CollectionController.findAllCollection.ApiOperation.value}", notes = "${CollectionController.findAllCollection.ApiOperation.notes}", response = CollectionsAPIResponse.class, nickname = "getCollections")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = CollectionsAPIResponse.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found"),
			@ApiResponse(code = 500, message = "Server exception caused by non-client errors.") })
	@GetMapping
	@PreAuthorize("hasPrivilegeForBusinessById('account/viewall/collection', #businessId)")
	@ResponseStatus(HttpStatus.OK)
	@Audit(action = "FindAllCollection")
	public ResponseEntity<CollectionsAPIResponse> findAllCollection(
			@ApiParam(value = "${CollectionController.findAllCollection.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountsDocumentationConstants.page}", required = false) @RequestParam(value = "page", required = false, defaultValue = "1") @AuditField(field = "PAGE") int page,
			@ApiParam(value = "${AccountsDocumentationConstants.businessId}", required = false) @RequestParam(value = "businessId", required = false, defaultValue = "-1") @AuditField(field = "BUSINESSID") long businessId,
			@ApiParam(value = "${AccountsDocumentationConstants.size}", required = false) @RequestParam(value = "size", required = false, defaultValue = "10") @AuditField(field = "SIZE") int size,
			@ApiParam(value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>"
					+ "where: <br>"
					+ "<ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li>"
					+ "<li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li>"
					+ "<li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li>"
					+ "<li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li>"
					+ "<li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li>"
					+ "<li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>"
					+ "Note: <ul><li>This parameter can have multiple objects.</li>"
					+ "<li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> "
					+ "behavior is applied.</li></ul>"
					+ "An example would be as follows:\r\n<b>Simple:</b><br> "
					+ " status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\""
					+ "<br> status <b>IN</b> \"ACTIVE||OPEN\"" + "<br> id <b>IN</b> [1,2] "
					+ "<br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]"
					+ "<br><b>Complex:</b><br>"
					+ " status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")"
					+ "<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime "
					+ "<b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])", required = false, example = "name:collection") @RequestParam(value = "filter", required = false, defaultValue = "") @AuditField(field = "FILTER") String filter,
			@ApiParam(value = "${CollectionController.findAllCollection.sort.ApiParam.value}", required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort) {
		// Pages are 1-based in the API and 0-based internally
		if (page != 0) {
			// Page 1 becomes 0 and page 3 becomes 2. A page of 0 is not decremented, so 0 and 1
			// both select the first internal page. Negative values are decremented as well, so -1
			// becomes -2, and are passed on as they are.
			page--;
		}
		// The id is 0L because a listing addresses no single collection. Page, size, filter and
		// sort travel together in this request. The filter defaults to an empty string, and sort
		// may be null when the parameter is absent.
		CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal(0L, page, size, filter, sort);
		// The locale header is optional, so a null locale can reach the service.
		collectionRequestInternal.setLocale(locale);
		// When the businessId parameter is omitted, the value -1 is passed both to the service and
		// to the @PreAuthorize expression. Requests without a business therefore depend on how the
		// privilege check and the service handle -1.
		collectionRequestInternal.setBusinessId(businessId);
		CollectionsAPIResponse collectionsAPIResponse = findCollectionAllService
				.process(collectionRequestInternal);
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<>();
		// The total-count header is built before the emptiness check, so the 404 response below
		// carries it too. This line requires getPageableInfo() to be non-null; a null would throw
		// before any response is built.
		responseHeaders.add("X-Total-Count", Long.toString(collectionsAPIResponse.getPageableInfo().getTotalCount()));
		// A null list and an empty list are treated alike. Both end in the 404 branch, so an empty
		// page is reported as not found rather than as an empty 200.
		if (!(collectionsAPIResponse.getCollections() == null)
				&& !collectionsAPIResponse.getCollections().isEmpty()) {
			// This branch requires a non-null, non-empty collection list. The full wrapper,
			// including pageable info, is returned with status 200.
			return new ResponseEntity<>(collectionsAPIResponse, responseHeaders, HttpStatus.OK);
		} else {
			// The body is null here, and only the X-Total-Count header reaches the client. The
			// count can still be non-zero, for example when a page past the last one is requested.
			return new ResponseEntity<>(null, responseHeaders, HttpStatus.NOT_FOUND);
		}
	}

	/**
	 * This REST API is responsible for getting a collection by ID from the
	 * database.
	 *
	 * @param locale       Mentions the locale for which the request must be
	 *                     processed. If no locale is specified, the default
	 *                     language will be considered in the locale code format.
	 *                     Available locale codeSpecifies the
	 *                     language,country.variant[optional field] Note: Language
	 *                     should be in lower case, Country in upper case and
	 *                     variant could be anything
	 * @param collectionId Specifies the collection ID.
	 * @param storeId      Contains a long value representation for the location of
	 *                     the store for which the request has been sent.
	 *
	 * @return This API will return the complete data of the collection that was
	 *         requested to the client.
	 */
	@ApiOperation(value = "${CollectionController.getCollectionById.ApiOperation.value}", notes = "${CollectionController.getCollectionById.ApiOperation.notes}", response = CollectionAPIResponse.class, nickname = "getCollection")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = CollectionAPIResponse.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = "/{collectionId}")
	@PreAuthorize("hasPrivilegeForServiceAndCollection('account/view/collection', #businessId, 'account', #collectionId)")
	@ResponseStatus(HttpStatus.OK)
	@Audit(action = "GetCollection")
	public ResponseEntity<Collections> getCollectionById(
			@ApiParam(value = "${CollectionController.getCollectionById.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountsDocumentationConstants.businessId}", required = true) @RequestParam("businessId") @AuditField(field = "BUSINESSID") long businessId,
			@ApiParam(value = "${CollectionController.getCollectionById.collectionId.ApiParam.value}", required = true, example = "1") @PathVariable(value = "collectionId", required = true) @AuditField(field = "COLLECTIONID") long collectionId) {
		// Only the id matters for a single fetch. Page and size are 0 and filter and sort are null
		// because no listing is performed.
		CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal(collectionId, 0, 0, null,
				null);
		collectionRequestInternal.setLocale(locale);
		collectionRequestInternal.setBusinessId(businessId);
		CollectionAPIResponse collectionAPIResponse = findCollectionService
				.process(collectionRequestInternal);
		// As with create, only the collection is returned, not the wrapping CollectionAPIResponse.
		return new ResponseEntity<>(collectionAPIResponse.getCollection(), HttpStatus.OK);
	}

	/**
	 * This REST API is responsible for deleting a single collection from the
	 * database.
	 *
	 * @param locale       Mentions the locale for which the request must be
	 *                     processed. If no locale is specified, the default
	 *                     language will be considered in the locale code format.
	 *                     Available locale codeSpecifies the
	 *                     language,country.variant[optional field] Note: Language
	 *                     should be in lower case, Country in upper case and
	 *                     variant could be anything
	 * @param collectionId Specifies the collection ID.
	 * @param storeId      Contains a long value representation for the location of
	 *                     the store for which the request has been sent.
	 *
	 * @return The response of the delete operation.
	 */
	@ApiOperation(value = "${CollectionController.deleteCollection.ApiOperation.value}", notes = "${CollectionController.deleteCollection.ApiOperation.notes}", response = CollectionAPIResponse.class, nickname = "deleteCollection")
	@ApiResponses(value = { @ApiResponse(code = 202, message = "Accepted"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@DeleteMapping("/{collectionId}")
	@PreAuthorize("hasPrivilegeForBusinessById('account/delete/collection', #businessId)")
	@ResponseStatus(HttpStatus.OK)
	@Audit(action = "DeleteCollection")
	public ResponseEntity<CollectionAPIResponse> deleteCollection(
			@ApiParam(value = "${CollectionController.deleteCollection.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountsDocumentationConstants.businessId}", required = true) @RequestParam("businessId") @AuditField(field = "BUSINESSID") long businessId,
			@ApiParam(value = "${CollectionController.deleteCollection.collectionId.ApiParam.value}", required = true, example = "1") @PathVariable(value = "collectionId", required = true) @AuditField(field = "COLLECTIONID") long collectionId) {
		// This is built the same way as for a single fetch: the id comes from the path, and the
		// paging and query fields are zeroed or null.
		CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal(collectionId, 0, 0, null,
				null);
		collectionRequestInternal.setBusinessId(businessId);
		collectionRequestInternal.setLocale(locale);
		CollectionAPIResponse collectionAPIResponse = deleteCollectionService
				.process(collectionRequestInternal);
		// The eviction runs after the delete service returns. If process throws, the cached entry
		// for this id is left untouched. It uses the same cache name and decimal-string key as the
		// update path, so both paths evict the same entry.
		accountCommonService.getCacheImpl().deleteCacheWithKey("accountscollections",
				Long.toString(collectionRequestInternal.getId()));
		// Unlike create and get, delete returns the whole CollectionAPIResponse from the service
		// as the body.
		return new ResponseEntity<CollectionAPIResponse>(collectionAPIResponse, HttpStatus.OK);
	}

	/**
	 * This REST API is responsible for updating an existing collection based on the
	 * collection ID.
	 *
	 * @param locale       Mentions the locale for which the request must be
	 *                     processed. If no locale is specified, the default language
	 *                     will be considered in the locale code format. Available
	 *                     locale codeSpecifies the language,country.variant[optional field]
	 *                     Note: Language should be in lower case, Country in upper case and
	 *                     variant could be anything
	 * @param collectionId Specifies the collection ID.
	 * @param storeId      Contains a long value representation for the location of the
	 *                     store for which the request has been sent.
	 * @param request      Request object for getting the required input data for
	 *                     updating a collection.
	 *
	 * @return See {@link ResponseEntity}
	 */
	@ApiOperation(value = "${CollectionController.updateCollection.ApiOperation.value}", notes = "${CollectionController.updateCollection.ApiOperation.notes}", response = CollectionAPIResponse.class, nickname = "replaceCollection")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = CollectionAPIResponse.class),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@PutMapping("/{collectionId}")
	@PreAuthorize("hasPrivilegeForServiceAndCollection('account/update/collection', #businessId, 'account', #collectionId)")
	@ResponseStatus(HttpStatus.OK)
	@Audit(action = "UpdateCollection")
	public ResponseEntity<Collections> updateCollection(
			@ApiParam(value = "${CollectionController.updateCollection.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${AccountsDocumentationConstants.businessId}", required = true) @RequestParam("businessId") @AuditField(field = "BUSINESSID") long businessId,
			@ApiParam(value = "${CollectionController.updateCollection.collectionId.ApiParam.value}", required = true, example = "1") @PathVariable(value = "collectionId", required = true) @AuditField(field = "COLLECTIONID") long collectionId,
			@ApiParam(value = "${CollectionController.updateCollection.request.ApiParam.value}", required = true) @RequestBody(required = true) @AuditField(field = "Collection") Collections request) {
		// This is declared outside the try block so the value assigned inside it can be returned
		// after the cache eviction.
		Collections collection;
		// The id comes from the path, while the new content comes from the body set just below.
		// Any id inside the body is not read here.
		CollectionRequestInternal collectionRequestInternal = new CollectionRequestInternal(collectionId, 0, 0, null,
				null);
		collectionRequestInternal.setLocale(locale);
		// The businessId from the query parameter overwrites whatever the request body carried.
		// The same value is used in the @PreAuthorize check, so the collection is stored under the
		// business that was authorised.
		request.setBusinessId(businessId);
		collectionRequestInternal.setCollection(request);

		// Only DataAccessException and TransactionSystemException are turned into a
		// ValidateException with code ACCOUPD0003. The message is looked up with the request's
		// locale, which may be null. Any other exception from the service propagates unchanged and
		// skips the cache eviction below.
		try {
			collection = updateCollectionService.process(collectionRequestInternal);
		} catch (DataAccessException e) {

			// The exception is logged here because the ValidateException thrown next carries only
			// the code and message, not the cause.
			LOGGER.error("Collectioncontroller.updateCollection", e);
			throw new ValidateException("ACCOUPD0003",
					CollectionResponseCode.getMessage(accountCommonService.getMessageSource(),
							"ACCOUPD0003", locale));
		} catch (TransactionSystemException e) {

			// The same error code as the DataAccessException branch is used, so clients cannot
			// tell the two failures apart.
			LOGGER.error("Collectioncontroller.updateCollection: TransactionSystemException", e);
			throw new ValidateException("ACCOUPD0003",
					CollectionResponseCode.getMessage(accountCommonService.getMessageSource(),
							"ACCOUPD0003", locale));
		}
		// The cache entry is evicted only after the update returned normally. On either caught
		// exception the method throws first, so a cached copy of the collection remains in place.
		// The key is the id held by the internal request, written as a decimal string in the
		// "accountscollections" cache.
		accountCommonService.getCacheImpl().deleteCacheWithKey("accountscollections",
				Long.toString(collectionRequestInternal.getId()));
		// The body is whatever the update service returned, not the request body sent by the
		// client.
		return new ResponseEntity<>(collection, HttpStatus.OK);
	}

	/**
	 * This REST API is responsible for finding all the attributes against which
	 * range can be filtered on the get all collection.
	 * @param authToken Token specifying the authentication of a particular resource.
	 * @param locale     Mentions the locale for which the request must be
	 *                   processed. If no locale is specified, the default language
	 *                   will be considered in the locale code format. Available
	 *                   locale codeSpecifies the language,country.variant[optional field]
	 *                   Note: Language should be in lower case, Country in upper case and
	 *                   variant could be anything
	 * @param storeId    Contains a long value representation for the location of the
	 *                   store for which the request has been sent.
	 *
	 * @return A {@link ResponseEntity} with list of collectionAttributes.
	 */
	@ApiOperation(value = "${CollectionController.findAllCollectionAttribute.ApiOperation.value}", notes = "${CollectionController.findAllCollectionAttribute.ApiOperation.notes}", response = CollectionAttributesAPIResponse.class, responseContainer = "List", nickname = "getCollectionAttributes")
	@ApiResponses(value = { @ApiResponse(code = 200, message = "Success", response = CollectionAttributesAPIResponse.class, responseContainer = "List"),
			@ApiResponse(code = 400, message = "Bad Request", response = ValidationErrorResponse.class),
			@ApiResponse(code = 403, message = "Forbidden."),
			@ApiResponse(code = 404, message = "the resource you are trying to reach is not found") })
	@GetMapping(value = "/properties")
	@PreAuthorize("hasAnyRole() or hasPrivilege('account/viewll/collection/properties')")
	@ResponseStatus(HttpStatus.OK)
	@Audit(action = "FinAllCollectionAttributes")
	public ResponseEntity<List<CollectionAttributes>> findAllCollectionAttribute(
			@ApiParam(value = "${AccountsDocumentationConstants.authToken}", required = true) @RequestHeader(value = "x-auth-token", required = true) @IgnoreAudit String authToken,
			@ApiParam(value = "${CollectionController.updateCollection.locale.ApiParam.value}", required = false) @RequestHeader(value = "locale", required = false) @AuditField(field = "LOCALE") String locale,
			@ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}", required = false) @RequestHeader(value = "x-store-id", required = false, defaultValue = "0") @AuditField(field = "STOREID") long storeId,
			@ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.") @RequestHeader(value = "x-version", required = false, defaultValue = "8.8.0")  String version) {
		// An empty internal request is passed. Locale, store id and auth token are not forwarded,
		// so the attribute list does not vary by any of these headers.
		RequestInternal requestInternal = new RequestInternal();

		CollectionAttributesAPIResponse collectionAttributesAPIResponse = findAllCollectionAttribute
				.process(requestInternal);
		MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<>();
		// The header takes the service's own total count, not the size of the returned list, so
		// the two can differ.
		responseHeaders.add("X-Total-Count", Long.toString(collectionAttributesAPIResponse.getTotalCount()));
		// Only the attribute list is returned as the body. The count reaches the client solely
		// through the X-Total-Count header.
		return new ResponseEntity<>(collectionAttributesAPIResponse.getAttributes(), responseHeaders, HttpStatus.OK);
	}
}
