/*
 * Exercises the buyer and seller endpoints under /accounts/{id} through MockMvc. Each test runs
 * against a fresh collection and account built in setUp, which also reads the account back to take
 * the id of its first team. addBuyer and addSeller post JSON bodies built by string concatenation
 * and return the new id from the 201 response. The tests then list, read, patch, look up or delete
 * through the same call helper, passing ADMIN and the collection id. Random UUID user ids keep the
 * users added within one test apart.
 */
package com.renvazo.accounts;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

/**
 * The buyer and seller jobs on an account made through /accounts.
 */
public class AccountBuyerSellerJobsTest extends AccountsTestSupport {

	/**
	 * Collection made in setUp and passed to every call in this class.
	 */
	private long collectionId;

	/**
	 * The account whose buyers and sellers the tests add, read and remove.
	 */
	private long accountId;

	/**
	 * Id of the first team the account has after creation, taken from the GET response because
	 * createAccount returns only the account id.
	 */
	private long teamId;

	@Before
	public void setUp() throws Exception {
		collectionId = createCollection();
		accountId = createAccount(collectionId, createAccountType(collectionId, "Retail"), "Acme");
		// The account is read back because its team list is only in the response body; $.team[0]
		// relies on a new account already having at least one team.
		String account = call(get("/accounts/" + accountId), ADMIN, collectionId, null).andReturn().getResponse().getContentAsString();
		// JsonPath gives back a Number whose type depends on the value, so it is cast through
		// Number to get a long.
		teamId = ((Number) JsonPath.read(account, "$.team[0].id")).longValue();
	}

	private String user() {
		// Gives, for example, user-<random uuid>, so the two users in one test differ and
		// containsInAnyOrder can match each one.
		return "user-" + UUID.randomUUID();
	}

	private long addBuyer(String userId, long team) throws Exception {
		// A team of 0 or less leaves teamId out: addBuyer(u, 0) posts {"userId":"u"}, while
		// addBuyer(u, 7) posts {"userId":"u","teamId":7}.
		String body = "{\"userId\":\"" + userId + "\"" + (team > 0 ? ",\"teamId\":" + team : "") + "}";
		// Fails the test unless the post answers 201, then takes the id from that response.
		return idOf(call(post("/accounts/" + accountId + "/buyers"), ADMIN, collectionId, body).andExpect(status().isCreated()));
	}

	/**
	 * Unlike addBuyer it takes the account, so findAccountsOfSellerUser can attach one user to two
	 * accounts.
	 */
	private long addSeller(long account, String userId) throws Exception {
		String body = "{\"userId\":\"" + userId + "\"}";
		return idOf(call(post("/accounts/" + account + "/sellers"), ADMIN, collectionId, body).andExpect(status().isCreated()));
	}

	@Test
	public void addBuyersAndListThem() throws Exception {
		String inTeam = user();
		String plain = user();
		addBuyer(inTeam, teamId);
		addBuyer(plain, 0);
		// The list answers 202; the filter expression picks out the buyer added with a team, and
		// only that one is checked for teamId.
		call(get("/accounts/" + accountId + "/buyers"), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.accountBuyer[*].userId", containsInAnyOrder(inTeam, plain)))
				.andExpect(jsonPath("$.accountBuyer[?(@.userId=='" + inTeam + "')].teamId").value((int) teamId));
	}

	@Test
	public void getBuyer() throws Exception {
		String userId = user();
		long buyerId = addBuyer(userId, 0);
		call(get("/accounts/" + accountId + "/buyers/" + buyerId), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.userId").value(userId));
	}

	@Test
	public void patchBuyerTeam() throws Exception {
		long buyerId = addBuyer(user(), 0);
		// The buyer starts without a team and the patch sets one, so the response must now show
		// teamId.
		call(patch("/accounts/" + accountId + "/buyers/" + buyerId), ADMIN, collectionId, "{\"teamId\":" + teamId + "}")
				.andExpect(status().isAccepted()).andExpect(jsonPath("$.teamId").value((int) teamId));
	}

	@Test
	public void findAccountOfBuyerUser() throws Exception {
		String userId = user();
		addBuyer(userId, teamId);
		// The lookup by buyer user answers with a single account object, so $.id is read directly.
		call(get("/buyers/" + userId + "/accounts"), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.id").value((int) accountId));
	}

	@Test
	public void deleteBuyer() throws Exception {
		long buyerId = addBuyer(user(), 0);
		call(delete("/accounts/" + accountId + "/buyers/" + buyerId), ADMIN, collectionId, null).andExpect(status().isAccepted());
		// Reading the deleted id gives ACAB0000002, the same code the unknown buyer id gets in the
		// last test.
		call(get("/accounts/" + accountId + "/buyers/" + buyerId), ADMIN, collectionId, null)
				.andExpect(jsonPath("$.code").value("ACAB0000002"));
	}

	@Test
	public void addSellersAndListThem() throws Exception {
		String first = user();
		String second = user();
		addSeller(accountId, first);
		addSeller(accountId, second);
		call(get("/accounts/" + accountId + "/sellers"), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.accountSeller[*].userId", containsInAnyOrder(first, second)));
	}

	@Test
	public void getSeller() throws Exception {
		String userId = user();
		long sellerId = addSeller(accountId, userId);
		call(get("/accounts/" + accountId + "/sellers/" + sellerId), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.userId").value(userId));
	}

	@Test
	public void patchSellerUserId() throws Exception {
		long sellerId = addSeller(accountId, user());
		String userId = user();
		// The seller is made with one random user and patched to another, so a match proves the
		// user id changed.
		call(patch("/accounts/" + accountId + "/sellers/" + sellerId), ADMIN, collectionId, "{\"userId\":\"" + userId + "\"}")
				.andExpect(status().isAccepted()).andExpect(jsonPath("$.userId").value(userId));
	}

	@Test
	public void findAccountsOfSellerUser() throws Exception {
		String userId = user();
		// A second account in the same collection, so one seller user can belong to two accounts.
		long second = createAccount(collectionId, createAccountType(collectionId, "Wholesale"), "Beta");
		addSeller(accountId, userId);
		addSeller(second, userId);
		// Unlike the buyer lookup this answers with a JSON array, hence $[*].id holding both
		// account ids.
		call(get("/sellers/" + userId + "/accounts"), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$[*].id", containsInAnyOrder((int) accountId, (int) second)));
	}

	@Test
	public void deleteSeller() throws Exception {
		long sellerId = addSeller(accountId, user());
		call(delete("/accounts/" + accountId + "/sellers/" + sellerId), ADMIN, collectionId, null).andExpect(status().isAccepted());
		call(get("/accounts/" + accountId + "/sellers/" + sellerId), ADMIN, collectionId, null)
				.andExpect(jsonPath("$.code").value("ACAS0000002"));
	}

	@Test
	public void validatorsRefuseForeignTeamUnknownAccountAndUnknownIds() throws Exception {
		long otherAccount = createAccount(collectionId, createAccountType(collectionId, "Wholesale"), "Beta");
		String other = call(get("/accounts/" + otherAccount), ADMIN, collectionId, null).andReturn().getResponse().getContentAsString();
		// The other account's first team, offered as this account's buyer team, must be refused
		// with 400 and ACAB104.
		String foreignTeam = "{\"userId\":\"" + user() + "\",\"teamId\":" + JsonPath.read(other, "$.team[0].id") + "}";
		call(post("/accounts/" + accountId + "/buyers"), ADMIN, collectionId, foreignTeam).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACAB104"));
		// 999999 is an account id no test here creates; buyer and seller posts to it give
		// different codes, ACAB101 and ACAC0000002.
		call(post("/accounts/999999/buyers"), ADMIN, collectionId, "{\"userId\":\"u\"}").andExpect(jsonPath("$.code").value("ACAB101"));
		call(post("/accounts/999999/sellers"), ADMIN, collectionId, "{\"userId\":\"u\"}").andExpect(jsonPath("$.code").value("ACAC0000002"));
		call(get("/accounts/" + accountId + "/buyers/999999"), ADMIN, collectionId, null).andExpect(jsonPath("$.code").value("ACAB0000002"));
		call(patch("/accounts/" + accountId + "/sellers/999999"), ADMIN, collectionId, "{\"userId\":\"u\"}")
				.andExpect(jsonPath("$.code").value("ACAS0000002"));
	}
}
