package com.renvazo.accounts;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.core.auth.AuthTokenHandler;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.MessageSource;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Runs the tests against the whole application (H2, the real controllers and services) and
 * gives them tokens of their own and the collection, account type and account most jobs need.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
// the mock servlet context serves the classpath, where @PropertySource("swagger-docs.yml") finds its file
@WebAppConfiguration("classpath:")
public abstract class AccountsTestSupport {

	protected static final String ADMIN = "admin-token";

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected AuthTokenHandler authTokenHandler;

	@Autowired
	protected MessageSource messageSource;

	/** Registers a token of the test's own: its business, roles, privileges and accounts. */
	protected String token(long businessId, String roles, String privileges, Long... accountIds) {
		// Tokens go straight into the handler's map under a random UUID, so no two tests share one
		// and no login call is needed. userId is always 7.
		AuthTokenHandler.Token token = new AuthTokenHandler.Token();
		token.setUserId(7);
		token.setBusinessId(businessId);
		token.setRoles(names(roles));
		token.setPrivileges(names(privileges));
		// With no ids given the token holds an empty account list.
		token.setAccountIds(Arrays.asList(accountIds));
		String name = UUID.randomUUID().toString();
		authTokenHandler.getTokens().put(name, token);
		return name;
	}

	private static List<String> names(String commaSeparated) {
		// "".split(",") yields one empty string, which the filter drops, so "" gives no names and
		// "A,,B" gives A and B.
		return Arrays.stream(commaSeparated.split(",")).filter(name -> !name.isEmpty()).collect(Collectors.toList());
	}

	/** The request with the token and the collection headers. */
	protected ResultActions call(MockHttpServletRequestBuilder request, String token, long collectionId, String body) throws Exception {
		// Both headers go on every call; createCollection sends 0 as the collection because none
		// exists yet.
		request.header("x-auth-token", token).header("x-collection-id", collectionId);
		// A null body sends neither content nor a content type.
		if (body != null) {
			request.contentType(MediaType.APPLICATION_JSON).content(body);
		}
		return mvc.perform(request);
	}

	protected long idOf(ResultActions result) throws Exception {
		// JsonPath yields Integer or Long depending on size, so the id is read through Number.
		return ((Number) JsonPath.read(result.andReturn().getResponse().getContentAsString(), "$.id")).longValue();
	}

	/** The result is a 400 with the error code and its text from the messages bundle. */
	protected ResultActions refused(ResultActions result, String code) throws Exception {
		// The message is compared with the same bundle in Locale.US, so new wording in the bundle
		// needs no change here.
		return result.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value(code))
				.andExpect(jsonPath("$.message").value(messageSource.getMessage(code, null, Locale.US)));
	}

	/** A collection with a name of its own and the given properties (JSON objects, comma-separated). */
	protected String collectionBody(String properties) {
		return "{\"name\":\"c-" + UUID.randomUUID() + "\",\"description\":\"test collection\",\"properties\":[" + properties + "]}";
	}

	/** A new collection of business 1, with a name of its own. */
	protected long createCollection() throws Exception {
		// Business 1 is the business of the tokens the tests make with token(1, ...).
		return idOf(call(post("/collections?businessId=1"), ADMIN, 0, collectionBody("")).andExpect(status().isCreated()));
	}

	protected long createAccountType(long collectionId, String name) throws Exception {
		String body = "{\"name\":\"" + name + "\",\"description\":\"" + name + "\"}";
		return idOf(call(post("/accounttypes"), ADMIN, collectionId, body).andExpect(status().isCreated()));
	}

	protected long createAccount(long collectionId, long typeId, String name) throws Exception {
		// Sends no properties, unlike postAccount.
		String body = "{\"name\":\"" + name + "\",\"typeId\":" + typeId + ",\"size\":\"<500\",\"status\":\"ACTIVE\","
				+ "\"phoneNumber\":\"+919876543210\",\"taxNumber\":\"renvazo123\"}";
		return idOf(call(post("/accounts"), ADMIN, collectionId, body).andExpect(status().isCreated()));
	}
}
