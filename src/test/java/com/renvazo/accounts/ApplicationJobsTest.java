/*
 * Checks the endpoints that sit outside the account data: the ping answer, the generated Swagger
 * document, the cache-clear job and the refusal of a request whose token is missing or
 * unregistered. Each test drives MockMvc directly instead of through call, so no token or
 * collection header is sent unless the test adds it.
 */
package com.renvazo.accounts;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;

public class ApplicationJobsTest extends AccountsTestSupport {

	@Test
	public void pingAnswersWithTheTime() throws Exception {
		mvc.perform(get("/ping")).andExpect(status().isOk()).andExpect(content().string(startsWith("Accounts is pinging : ")));
	}

	@Test
	public void swaggerDocumentListsTheControllersPaths() throws Exception {
		// The last check requires that no ${ is left anywhere in the document.
		mvc.perform(get("/v2/api-docs")).andExpect(status().isOk())
				.andExpect(content().string(containsString("/accounts/{accountId}/contracts")))
				.andExpect(content().string(containsString("/collections/{collectionId}/properties")))
				.andExpect(content().string(not(containsString("${"))));
	}

	@Test
	public void cacheClearNeedsNoToken() throws Exception {
		mvc.perform(get("/cache/clear")).andExpect(status().isOk())
				.andExpect(content().string("Cache Cleared for Accounts Services"));
	}

	@Test
	public void requestWithoutAKnownTokenIsRefused() throws Exception {
		mvc.perform(get("/accounttypes").header("x-collection-id", 1)).andExpect(status().isUnauthorized());
		mvc.perform(get("/accounttypes").header("x-collection-id", 1).header("x-auth-token", "unknown"))
				.andExpect(status().isUnauthorized());
	}
}
