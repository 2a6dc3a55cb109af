/*
 * Exposes REST endpoints under /accounts/{accountId}/teams that create, list, read, update and
 * delete the teams of one account. Each handler copies the shared headers (locale, collection id,
 * auth token) and the path ids into a new TeamRequestInternal. It passes that holder to the
 * process method of one injected service and returns the service's result with status 202. Before
 * any handler body runs, a @PreAuthorize expression over the collectionId and accountId arguments
 * decides access. Each call is audited under its own action name. The controller keeps no
 * per-request state; its only fields are the five service references.
 */
package com.renvazo.accounts.web;

import com.renvazo.accounts.model.exchange.Team;
import com.renvazo.accounts.model.exchange.request.TeamRequestInternal;
import com.renvazo.accounts.model.exchange.response.TeamAPIResponse;
import com.renvazo.accounts.model.exchange.response.TeamsAPIResponse;
import com.renvazo.accounts.service.CreateTeamService;
import com.renvazo.accounts.service.DeleteTeamService;
import com.renvazo.accounts.service.FindAllTeamService;
import com.renvazo.accounts.service.FindTeamService;
import com.renvazo.accounts.service.UpdateTeamService;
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
 * Every mapping below is relative to this class path, so each of the five handlers receives the
 * accountId path variable and binds it by name. The Swagger annotations only shape the generated
 * API description; they do not change routing, binding or validation.
 */
@SwaggerDefinition(
   info =
   @Info(
      title = "Team Entity",
      version = "v8.0",
      description = "Team Entity"))
@Api(value = "Team",
   tags = { "Teams" })
@RestController
@RequestMapping("/accounts/{accountId}/teams")
public class TeamController {

   // Used only by the POST handler. Like the other services it is field-injected by Spring, so it
   // stays null if the controller is built with new outside the container.
   @Autowired
   private CreateTeamService createTeamService;

   // Used only by the single-team GET, which reads by team id.
   @Autowired
   private FindTeamService findTeamService;

   // Used only by the paged, filtered GET that lists the account's teams.
   @Autowired
   private FindAllTeamService findAllTeamService;

   // Used only by PATCH, which receives the body team after the path ids are written over it.
   @Autowired
   private UpdateTeamService updateTeamService;

   // Backs the DELETE mapping, whatever the field name suggests; it receives a Team that holds
   // only the account and team ids.
   @Autowired
   private DeleteTeamService deactivateTeamService;

   // Creates a team in the path account and returns the team from the service response with status
   // 202. A caller passes the check only with ROLE_ACCOUNT_BUYER_ADMIN or the account/create/team
   // privilege for this collection and account. The expression reads the collectionId and
   // accountId arguments by parameter name, so renaming either parameter breaks the check. If the
   // x-collection-id or x-auth-token header or the body is missing, Spring rejects the call before
   // the body runs. Locale defaults to en_US and the store id to 0.
   @ApiOperation(
      value = "${TeamController.createTeam.ApiOperation.value}",
      notes = "${TeamController.createTeam.ApiOperation.notes}",
      response = Team.class,
      nickname = "createTeam",
      consumes = "multipart/form-data")
   @ApiResponses(
      value =
      {
         @ApiResponse(code = 202,
            message = "Accepted",
            response = Team.class),
         @ApiResponse(code = 400,
            message = "Bad Request",
            response = ValidationErrorResponse.class),
         @ApiResponse(code = 403,
            message = "Forbidden."),
         @ApiResponse(code = 404,
            message = "the resource you are trying to reach is not found")
      })
   @PostMapping
   @PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or " 
   + "hasPrivilegeForServiceAndCollectionAndAccount('account/create/team', 'account', #collectionId, #accountId )")
   @ResponseStatus(HttpStatus.ACCEPTED)
   @Audit(action = "CreateTeam")
   public ResponseEntity<Team> createTeam(@ApiParam(value = "${TeamController.createTeam.locale.ApiParam.value}",
            required = false) @RequestHeader(value = "locale", required = false,
            defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,

            @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",
            required = false) @RequestHeader(value = "x-version", required = false,
            defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,

            @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}",
            required = false) @RequestHeader(value = "x-store-id", required = false,
            defaultValue = "0") @AuditField(field = "STOREID") long storeId,

            @ApiParam(
            value = "${AccountsDocumentationConstants.collectionId}${TeamController.createTeam.collectionId.ApiParam.value.0}",
            required = true) @RequestHeader(value = "x-collection-id",
            required = true) @AuditField(field = "COLLECTIONID") long collectionId,

            @ApiParam(value = "${AccountsDocumentationConstants.authToken}",
            required = true) @RequestHeader(value = "x-auth-token",
            required = true) @IgnoreAudit String authToken,

    @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId",
            required = true) @AuditField(field = "ACCOUNTID") long accountId,
            @ApiParam(value = "${TeamController.createTeam.request.ApiParam.value}",
            required = true) @RequestBody(required = true) @AuditField(field = "Team") Team request)
   {
      // A fresh holder per call matters because this controller is a singleton shared by
      // concurrent requests; reusing one would mix their headers.
      TeamRequestInternal teamRequestInternal = new TeamRequestInternal();
      // Never null here, because the header has a default value that Spring applies when the
      // header is absent.
      teamRequestInternal.setLocale(locale);
      // This is the same collection id the authorization expression checked, so the service works
      // in the collection the caller was cleared for.
      teamRequestInternal.setCollectionId(collectionId);
      // The raw token header goes to the service. @IgnoreAudit on its parameter keeps it out of
      // the audit record, unlike the other arguments.
      teamRequestInternal.setAuthToken(authToken);
      // The path accountId overwrites any account id sent in the JSON body. The team is therefore
      // always created under the account in the URL, which is the account the authorization check
      // used.
      request.setAccountId(accountId);
      teamRequestInternal.setTeam(request);
      // Any exception from the service reaches Spring's exception handling unchanged; this method
      // catches nothing.
      TeamAPIResponse teamAPIResponse = createTeamService.process(teamRequestInternal);
      // Only the team inside the wrapper is returned. If the service sets no team, the response is
      // 202 with an empty body.
      return new ResponseEntity<Team>(teamAPIResponse.getTeam(), HttpStatus.ACCEPTED);
   }

   // Lists the account's teams one page at a time and returns the service's whole wrapper plus an
   // X-Total-Count header. Five alternatives grant access: the buyer admin, rep or buyer role for
   // this collection and account; the account admin role for the collection alone, with no account
   // id in that check; or the account/viewall/team privilege. Query defaults are page 1, size 10
   // and an empty filter. Sort has no default, so it is null when absent.
   @ApiOperation(value = "${TeamController.findAllTeam.ApiOperation.value}",
      notes = "${TeamController.findAllTeam.ApiOperation.notes}",
      response = Team.class,
      responseContainer = "List",
      nickname = "getTeams")
   @ApiResponses(value =
   {
            @ApiResponse(code = 202,
               message = "Accepted",
               response = Team.class,
               responseContainer = "List"),
            @ApiResponse(code = 400,
               message = "Bad Request",
               response = ValidationErrorResponse.class),
            @ApiResponse(code = 403,
               message = "Forbidden."),
            @ApiResponse(code = 404,
               message = "the resource you are trying to reach is not found") })
   @GetMapping
   @PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or "
            + "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or "
            + "hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or "
            + "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or "
            + "hasPrivilegeForServiceAndCollectionAndAccount('account/viewall/team', 'account', #collectionId, #accountId )")
   @ResponseStatus(HttpStatus.ACCEPTED)
   @Audit(action = "FindAllTeam")
   public ResponseEntity<TeamsAPIResponse> findAllTeam(@ApiParam(value = "${TeamController.findAllTeam.locale.ApiParam.value}",
            required = false) @RequestHeader(value = "locale", required = false,
            defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,

            @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",
            required = false) @RequestHeader(value = "x-version", required = false,
            defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,

            @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}",
            required = false) @RequestHeader(value = "x-store-id", required = false,
            defaultValue = "0") @AuditField(field = "STOREID") long storeId,

            @ApiParam(
            value = "${AccountsDocumentationConstants.collectionId}${TeamController.findAllTeam.collectionId.ApiParam.value.0}",
            required = true) @RequestHeader(value = "x-collection-id",
            required = true) @AuditField(field = "COLLECTIONID") long collectionId,

            @ApiParam(value = "${AccountsDocumentationConstants.authToken}",
            required = true) @RequestHeader(value = "x-auth-token",
            required = true) @IgnoreAudit String authToken,

            @ApiParam(value = "${AccountsDocumentationConstants.page}",
            required = false) @RequestParam(value = "page", required = false,
            defaultValue = "1") @AuditField(field = "PAGE") int page,

            @ApiParam(value = "${AccountsDocumentationConstants.size}",
            required = false) @RequestParam(value = "size", required = false,
            defaultValue = "10") @AuditField(field = "SIZE") int size,

            @ApiParam(
            value = "Holds the simple or complex query criteria based on the available fields to limit returned results. Syntax of this parameter is:<br><b>FIELDNAME</b> <i>OPERATOR</i> \"<b>VALUE</b>\"<br>where: <br><ul><li><b>FIELDNAME</b> is the entity's attribute name as represented in the response object.</li><li><b>OPERATOR</b> is the operation. The possible values are as follows:<ul><li>=</i></li><li><i>EQUALS_IC(Equals Ignorecase)</i></li><li><i>LIKE_IC(Like Ignorecase)</li></i><li><i>></i></li><li><i><</li><li>>=</i></li><li><i><=</i></li><li><i>LIKE</i></li><li> <i>ISNULL</i></li><li><i>IS_NOTNULL</i></li><li><i>IN</i></li><li><i>NOTIN</i></li><li><i> BETWEEN</i></li><li><i>NOTBETWEEN</i></li></ul></li><li><b>VALUE</b> is the value against which the operation has to be performed on the field.</li></ul>Note: <ul><li>This parameter can have multiple objects.</li><li>When multiple attributes are used in filter, <b><i>AND</i></b> or <b><i>OR</i></b> or <b><i>NOT</i></b> behavior is applied.</li></ul>An example would be as follows:\r\n<b>Simple:</b><br>  status <b>=</b> \"ACTIVE\"<br> name <b>LIKE_IC</b> \"collection\"<br> status <b>IN</b> \"ACTIVE||OPEN\"<br> id <b>IN</b> [1,2] <br> stattime <b>BETWEEN</b> [\"1527721606361\",\"1547721606361\"]<br><b>Complex:</b><br> status <b>=</b> \"ACTIVE\" <b>AND</b> (state <b>=</b> \"OPEN\"<b> <b>OR</b> </b>state <b>=</b> \"SUBMITTED\")<br> (identifier<b>=</b>\"1001\" <b>AND</b> (<b>NOT</b>(status<b>!=</b>\"ACTIVE\")) <b>OR</b> startTime <b>BETWEEN</b> [\"1521231255206\",\"1531232855206\"])",
            required = false, example = "name:Platform") @RequestParam(value = "filter", required = false,
                     defaultValue = "") @AuditField(field = "FILTER") String filter,

            @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId",
            required = true) @AuditField(field = "ACCOUNTID") long accountId,
            @ApiParam(value = "${TeamController.findAllTeam.sort.ApiParam.value}",
            required = false) @RequestParam(value = "sort", required = false) @AuditField(field = "SORT") String sort)
   {
      // For create, update and delete the ids travel inside a Team. Here they sit on the request
      // holder itself, so the list service must read accountId from the holder.
      TeamRequestInternal teamRequestInternal = new TeamRequestInternal();
      teamRequestInternal.setLocale(locale);
      teamRequestInternal.setCollectionId(collectionId);
      teamRequestInternal.setAuthToken(authToken);
      teamRequestInternal.setAccountId(accountId);
      // Clients count pages from 1, while the service receives a zero-based index: page 1 becomes
      // 0 and page 3 becomes 2. A page of 0 is passed through as 0 instead of becoming -1, so page
      // 0 and page 1 both fetch the first page.
      if (page != 0) {
         teamRequestInternal.setPage(page - 1);
      }
      else {
         // Only reached when page is 0, so this always stores 0.
         teamRequestInternal.setPage(page);
      }
      // Size is passed through unchanged; this method applies no upper or lower bound to it.
      teamRequestInternal.setSize(size);
      // Because of its default value, an absent filter arrives as an empty string, never null.
      // Absent sort, set next, stays null, so the service sees two different forms of "nothing
      // given".
      teamRequestInternal.setFilter(filter);
      teamRequestInternal.setSort(sort);
      // The wrapper must carry pageable info even for an empty page, because the header line below
      // reads it without a null check.
      TeamsAPIResponse teamsAPIResponse = findAllTeamService.process(teamRequestInternal);
      // The total is sent as a header as well as inside the wrapper body. LinkedMultiValueMap
      // keeps headers in the order they are added.
      MultiValueMap<String, String> responseHeaders = new LinkedMultiValueMap<>();
      // The total does not depend on paging. For example, 37 matching teams give the header
      // X-Total-Count: 37 whether the client asked for page 1 with size 10 or page 4 with size 10.
      responseHeaders.add("X-Total-Count",
               Long.toString(teamsAPIResponse.getPageableInfo().getTotalCount()));
      // The headers object is passed separately so the wrapper body goes out as the service built
      // it.
      return new ResponseEntity<TeamsAPIResponse>(teamsAPIResponse, responseHeaders, HttpStatus.ACCEPTED);
   }

   // Fetches one team by its path id within the path account. It has the same five access
   // alternatives as the list endpoint, except that the privilege is account/view/team. A teamId
   // or accountId that cannot be parsed as a long fails binding, and the method does not run.
   @ApiOperation(value = "${TeamController.getTeamById.ApiOperation.value}",
      notes = "${TeamController.getTeamById.ApiOperation.notes}",
      response = Team.class,
      nickname = "getTeam")
   @ApiResponses(value =
   {
            @ApiResponse(code = 202,
               message = "Accepted",
               response = Team.class),
            @ApiResponse(code = 400,
               message = "Bad Request",
               response = ValidationErrorResponse.class),
            @ApiResponse(code = 403,
               message = "Forbidden."),
            @ApiResponse(code = 404,
               message = "the resource you are trying to reach is not found") })
   @GetMapping(value = "/{teamId}")
   @PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or "
            + "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_REP', 'account', #collectionId, #accountId) or "
            + "hasRoleForServiceAndCollection('ROLE_ACCOUNT_ADMIN', 'account', #collectionId) or "
            + "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER', 'account', #collectionId, #accountId) or "
            + "hasPrivilegeForServiceAndCollectionAndAccount('account/view/team', 'account', #collectionId, #accountId )")
   @ResponseStatus(HttpStatus.ACCEPTED)
   @Audit(action = "FindTeam")
   public ResponseEntity<Team> getTeamById(@ApiParam(value = "${TeamController.getTeamById.locale.ApiParam.value}",
            required = false) @RequestHeader(value = "locale", required = false,
            defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,

            @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",
            required = false) @RequestHeader(value = "x-version", required = false,
            defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,

            @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}",
            required = false) @RequestHeader(value = "x-store-id", required = false,
            defaultValue = "0") @AuditField(field = "STOREID") long storeId,

            @ApiParam(
            value = "${AccountsDocumentationConstants.collectionId}${TeamController.getTeamById.collectionId.ApiParam.value.0}",
            required = true) @RequestHeader(value = "x-collection-id",
            required = true) @AuditField(field = "COLLECTIONID") long collectionId,

            @ApiParam(value = "${AccountsDocumentationConstants.authToken}",
            required = true) @RequestHeader(value = "x-auth-token",
            required = true) @IgnoreAudit String authToken,

    @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId",
            required = true) @AuditField(field = "ACCOUNTID") long accountId,
            @ApiParam(value = "${TeamController.getTeamById.id.ApiParam.value}",
            required = true) @PathVariable(value = "teamId", required = true) @AuditField(field = "ID") long id)
   {
      // As in the list call, the ids go on the request holder; a read builds no Team object.
      TeamRequestInternal teamRequestInternal = new TeamRequestInternal();
      teamRequestInternal.setLocale(locale);
      teamRequestInternal.setCollectionId(collectionId);
      teamRequestInternal.setAuthToken(authToken);
      teamRequestInternal.setAccountId(accountId);
      // The team id is set beside the account id rather than checked against it. Any rule that the
      // team must belong to that account is applied by the service, not here.
      teamRequestInternal.setId(id);
      TeamAPIResponse teamAPIResponse = findTeamService.process(teamRequestInternal);
      // Returns the team alone, not the wrapper, matching the shape that create and update return.
      return new ResponseEntity<Team>(teamAPIResponse.getTeam(), HttpStatus.ACCEPTED);
   }

   // Applies a PATCH body to the team named in the path and returns the team from the service
   // response with 202. Access mirrors create: the buyer admin role or the account/update/team
   // privilege for this collection and account. The body is required, so an empty PATCH request is
   // rejected by Spring before the method runs.
   @ApiOperation(value = "${TeamController.updateTeamById.ApiOperation.value}",
      notes = "${TeamController.updateTeamById.ApiOperation.notes}",
      response = Team.class,
      nickname = "updateTeam")
   @ApiResponses(value =
   {
            @ApiResponse(code = 202,
               message = "Accepted",
               response = Team.class),
            @ApiResponse(code = 400,
               message = "Bad Request",
               response = ValidationErrorResponse.class),
            @ApiResponse(code = 403,
               message = "Forbidden."),
            @ApiResponse(code = 404,
               message = "the resource you are trying to reach is not found") })
   @PatchMapping(value = "/{teamId}")
   @PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or " 
              + "hasPrivilegeForServiceAndCollectionAndAccount('account/update/team', 'account', #collectionId, #accountId )")
   @ResponseStatus(HttpStatus.ACCEPTED)
   @Audit(action = "UpdateTeam")
   public ResponseEntity<Team> updateTeamById(@ApiParam(value = "${TeamController.updateTeamById.locale.ApiParam.value}",
            required = false) @RequestHeader(value = "locale", required = false,
            defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,

            @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",
            required = false) @RequestHeader(value = "x-version", required = false,
            defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,

            @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}",
            required = false) @RequestHeader(value = "x-store-id", required = false,
            defaultValue = "0") @AuditField(field = "STOREID") long storeId,

            @ApiParam(
            value = "${AccountsDocumentationConstants.collectionId}${TeamController.updateTeamById.collectionId.ApiParam.value.0}",
            required = true) @RequestHeader(value = "x-collection-id",
            required = true) @AuditField(field = "COLLECTIONID") long collectionId,

            @ApiParam(value = "${AccountsDocumentationConstants.authToken}",
            required = true) @RequestHeader(value = "x-auth-token",
            required = true) @IgnoreAudit String authToken,

    @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId",
            required = true) @AuditField(field = "ACCOUNTID") long accountId,
            @ApiParam(value = "${TeamController.updateTeamById.id.ApiParam.value}",
            required = true) @PathVariable(value = "teamId", required = true) @AuditField(field = "ID") long id,
            @ApiParam(value = "${TeamController.updateTeamById.request.ApiParam.value}",
            required = true) @RequestBody(required = true) @AuditField(field = "Team") Team request)
   {
      // A new holder per call, for the same reason as in create.
      TeamRequestInternal teamRequestInternal = new TeamRequestInternal();
      teamRequestInternal.setLocale(locale);
      teamRequestInternal.setCollectionId(collectionId);
      teamRequestInternal.setAuthToken(authToken);
      // Both path values overwrite those in the body. An id or accountId inside the JSON therefore
      // never points the update at a different team or account than the URL and the authorization
      // check name.
      request.setAccountId(accountId);
      request.setId(id);
      // The rest of the body goes to the service as Spring deserialized it, so fields the client
      // left out arrive at the Team defaults. This method does not merge them with stored values.
      teamRequestInternal.setTeam(request);
      // The team returned is whatever the update service reports, not the request body echoed
      // back.
      TeamAPIResponse teamAPIResponse = updateTeamService.process(teamRequestInternal);
      return new ResponseEntity<Team>(teamAPIResponse.getTeam(), HttpStatus.ACCEPTED);
   }

   // Handles DELETE of one team by passing its ids to the delete service and returning the team
   // that service reports, with 202. Access mirrors create and update: the buyer admin role or the
   // account/delete/team privilege. The audit action name here is deleteTeam in lower camel case,
   // while the other four start with a capital letter, so audit queries must match it as written.
   @ApiOperation(value = "${TeamController.deActivateTeamById.ApiOperation.value}",
      notes = "${TeamController.deActivateTeamById.ApiOperation.notes}",
      response = Team.class,
      nickname = "deleteTeam")
   @ApiResponses(value =
   {
            @ApiResponse(code = 202,
               message = "Accepted"),
            @ApiResponse(code = 400,
               message = "Bad Request",
               response = ValidationErrorResponse.class),
            @ApiResponse(code = 403,
               message = "Forbidden."),
            @ApiResponse(code = 404,
               message = "the resource you are trying to reach is not found") })
   @DeleteMapping(value = "/{teamId}")
   @PreAuthorize(value = "hasRoleForServiceAndCollectionAndAccount('ROLE_ACCOUNT_BUYER_ADMIN', 'account', #collectionId, #accountId) or " 
            + "hasPrivilegeForServiceAndCollectionAndAccount('account/delete/team', 'account', #collectionId, #accountId )")
   @ResponseStatus(HttpStatus.ACCEPTED)
   @Audit(action = "deleteTeam")
   public ResponseEntity<Team> deActivateTeamById(@ApiParam(value = "${TeamController.deActivateTeamById.locale.ApiParam.value}",
            required = false) @RequestHeader(value = "locale", required = false,
            defaultValue = "en_US") @AuditField(field = "LOCALE") String locale,

            @ApiParam(value = "Holds the value of version number of the API. Using this parameter, you can access the different versions of the API. It is currently unused.",
            required = false) @RequestHeader(value = "x-version", required = false,
            defaultValue = "8.8.0") @AuditField(field = "VERSION") String version,

            @ApiParam(value = "${AccountsDocumentationConstants.storeId}${AccountController.createAccount.collectionId.ApiParam.value.0}",
            required = false) @RequestHeader(value = "x-store-id", required = false,
            defaultValue = "0") @AuditField(field = "STOREID") long storeId,

            @ApiParam(
            value = "${AccountsDocumentationConstants.collectionId}${TeamController.deActivateTeamById.collectionId.ApiParam.value.0}",
            required = true) @RequestHeader(value = "x-collection-id",
            required = true) @AuditField(field = "COLLECTIONID") long collectionId,

            @ApiParam(value = "${AccountsDocumentationConstants.authToken}",
            required = true) @RequestHeader(value = "x-auth-token",
            required = true) @IgnoreAudit String authToken,

    @ApiParam(value = "Refers to the unique identifier of the account. An account should exist for the given account ID. It should be associated with the given collection ID.", required = true) @PathVariable(value = "accountId",
            required = true) @AuditField(field = "ACCOUNTID") long accountId,
            @ApiParam(value = "${TeamController.deActivateTeamById.id.ApiParam.value}",
            required = true) @PathVariable(value = "teamId", required = true) @AuditField(field = "ID") long id)
   {
      // The holder is filled in the same order as the other handlers, but without page, size,
      // filter or sort.
      TeamRequestInternal teamRequestInternal = new TeamRequestInternal();
      teamRequestInternal.setLocale(locale);
      teamRequestInternal.setCollectionId(collectionId);
      teamRequestInternal.setAuthToken(authToken);
      // DELETE takes no body, so a Team is built here holding only the path account id and team
      // id. Every other field keeps the default a new Team has.
      Team request = new Team();
      request.setAccountId(accountId);
      request.setId(id);
      // Carrying the ids inside a Team, as update does, lets the delete service read them from the
      // same place as the update service.
      teamRequestInternal.setTeam(request);
      // Exceptions from the service propagate unchanged, as in the other handlers.
      TeamAPIResponse teamAPIResponse = deactivateTeamService.process(teamRequestInternal);
      // The response body is the service's team, or empty when the service returns none. The
      // declared 202 response names no body type.
      return new ResponseEntity<Team>(teamAPIResponse.getTeam(), HttpStatus.ACCEPTED);
   }

}
