/*
 * Drives the /accounts endpoints end to end: creation with properties, listing with sort, filter
 * and counts, patching with history, properties, deactivation, role checks and validation codes.
 * setUp makes a fresh collection and a Retail account type, and every request passes that
 * collection id, so a test lists only its own accounts. postAccount builds a full create body with
 * one colour property, while createAccount gives a minimal account. One test queries
 * AccountsRepository directly for the collection-scoped specification search, and another sends
 * 100 lists from two threads to check that each count stays with its own collection.
 */
package com.renvazo.accounts;

import static org.hamcrest.Matchers.contains;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.repository.AccountsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The account jobs: accounts, their history and their properties.
 */
public class AccountJobsTest extends AccountsTestSupport {

	/**
	 * New collection per test, passed with every request.
	 */
	private long collectionId;

	/**
	 * Retail account type made in setUp for the accounts of this collection.
	 */
	private long typeId;

	/**
	 * Used to run the repository search below the HTTP layer.
	 */
	@Autowired
	private AccountsRepository accountsRepository;

	@Before
	public void setUp() throws Exception {
		collectionId = createCollection();
		typeId = createAccountType(collectionId, "Retail");
	}

	private ResultActions postAccount(String name, long type, String size, String phone) throws Exception {
		// Name, size and phone are concatenated in unescaped, so callers pass values without
		// quotes; renvazo123 fits the letters-and-digits pattern of RegexUtil.isValidTaxNumber.
		String body = "{\"name\":\"" + name + "\",\"typeId\":" + type + ",\"size\":\"" + size + "\",\"status\":\"ACTIVE\","
				+ "\"phoneNumber\":\"" + phone + "\",\"taxNumber\":\"renvazo123\",\"properties\":[{\"name\":\"colour\",\"value\":\"red\"}]}";
		return call(post("/accounts"), ADMIN, collectionId, body);
	}

	@Test
	public void createAccountAndReadItBack() throws Exception {
		// The create response must already show the type's name and the property value sent in the
		// body.
		long accountId = idOf(postAccount("Acme", typeId, "<500", "+919876543210").andExpect(status().isCreated())
				.andExpect(jsonPath("$.accountType").value("Retail")).andExpect(jsonPath("$.properties[0].value").value("red")));
		// The read-back shows a cost centre and a team named Default although the request sent
		// neither.
		call(get("/accounts/" + accountId), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.accountType").value("Retail")).andExpect(jsonPath("$.costCentre[0].name").value("Default"))
				.andExpect(jsonPath("$.team[0].name").value("Default"));
	}

	@Test
	public void listAccountsOfTheCollectionFilteredAndSorted() throws Exception {
		createAccount(collectionId, typeId, "Alpha");
		createAccount(collectionId, typeId, "Beta");
		long otherCollection = createCollection();
		// Gamma lives in another collection, so the list for collectionId counts only Alpha and
		// Beta, giving an X-Total-Count of 2.
		createAccount(otherCollection, createAccountType(otherCollection, "Retail"), "Gamma");
		// sort=name,DESC is the property,direction form, so Beta comes before Alpha.
		call(get("/accounts?sort=name,DESC"), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(header().string("X-Total-Count", "2")).andExpect(jsonPath("$.accounts[*].name", contains("Beta", "Alpha")));
		// The filter is an expression with a quoted string; only Alpha matches it.
		call(get("/accounts").param("filter", "name = \"Alpha\""), ADMIN, collectionId, null)
				.andExpect(jsonPath("$.accounts[*].name", contains("Alpha")));
		// the repository's paged search of a collection with a specification: all three names end with "a"
		Specification<AccountsEntity> endsWithA = (root, query, builder) -> builder.like(root.get("name"), "%a");
		// Gamma also ends in a, but the collection argument keeps it out, so the total is 2 rather
		// than 3.
		assertEquals(2, accountsRepository.findAllByCollectionId(endsWithA, PageRequest.of(0, 10), collectionId).getTotalElements());
	}

	@Test
	public void concurrentListsEachCountTheirOwnCollection() throws Exception {
		createAccount(collectionId, typeId, "Alpha");
		long otherCollection = createCollection();
		long otherType = createAccountType(otherCollection, "Retail");
		createAccount(otherCollection, otherType, "Beta");
		createAccount(otherCollection, otherType, "Gamma");
		// Two threads, so requests for both collections run at once.
		ExecutorService pool = Executors.newFixedThreadPool(2);
		List<Future<ResultActions>> lists = new ArrayList<>();
		for (int i = 0; i < 100; i++) {
			// Even i lists the first collection and expects 1, odd i the other and expects 2,
			// giving 50 of each; listed is a fresh local the lambda can capture.
			long listed = i % 2 == 0 ? collectionId : otherCollection;
			lists.add(pool.submit(() -> call(get("/accounts"), ADMIN, listed, null)
					.andExpect(jsonPath("$.pageableInfo.totalCount").value(listed == collectionId ? 1 : 2))));
		}
		for (Future<ResultActions> list : lists) {
			// get() rethrows a failed expectation from a worker thread, wrapped in
			// ExecutionException, so the test fails here.
			list.get();
		}
		pool.shutdown();
	}

	@Test
	public void patchPhoneAndStatusAddsAHistoryRow() throws Exception {
		long accountId = createAccount(collectionId, typeId, "Acme");
		// Changing the status must show in the response along with the new phone number.
		call(patch("/accounts/" + accountId), ADMIN, collectionId, "{\"phoneNumber\":\"+919876500000\",\"status\":\"SUSPENDED\"}")
				.andExpect(status().isAccepted()).andExpect(jsonPath("$.phoneNumber").value("+919876500000"))
				.andExpect(jsonPath("$.status").value("SUSPENDED"));
		// History answers 200, not 202 like most reads here, and lists CREATED before
		// STATUS_UPDATED, both for this account.
		call(get("/accounts/" + accountId + "/accounthistory"), ADMIN, collectionId, null).andExpect(status().isOk())
				.andExpect(jsonPath("$.accountHistories[*].type", contains("CREATED", "STATUS_UPDATED")))
				.andExpect(jsonPath("$.accountHistories[*].accountId", contains((int) accountId, (int) accountId)));
	}

	@Test
	public void refusedPatchLeavesTheAccountUnchanged() throws Exception {
		long accountId = createAccount(collectionId, typeId, "Acme");
		// BOGUS makes the patch fail with ACAC201, and the read-back shows the rename sent in the
		// same body was not kept either.
		refused(call(patch("/accounts/" + accountId), ADMIN, collectionId, "{\"name\":\"Renamed\",\"status\":\"BOGUS\"}"), "ACAC201");
		call(get("/accounts/" + accountId), ADMIN, collectionId, null).andExpect(jsonPath("$.name").value("Acme"));
	}

	@Test
	public void accountWhoseCostCentreOrTeamIsRefusedIsNotKept() throws Exception {
		createAccount(collectionId, typeId, "Acme");
		// Shared prefix ending with a comma so that each post appends its own costCentre and team.
		String account = "{\"name\":\"Refused\",\"typeId\":" + typeId + ",\"size\":\"<500\",\"status\":\"ACTIVE\","
				+ "\"phoneNumber\":\"+919876543210\",\"taxNumber\":\"renvazo123\",";
		// The second budget starts at 1705000000000, before the first ends at 1710000000000, so
		// the two ranges overlap; the post is refused with ACACCRE0003.
		refused(call(post("/accounts"), ADMIN, collectionId, account + "\"costCentre\":[{\"name\":\"CC\",\"status\":\"active\",\"budgets\":["
				+ "{\"totalBudget\":10,\"startDate\":1700000000000,\"endDate\":1710000000000},"
				+ "{\"totalBudget\":20,\"startDate\":1705000000000,\"endDate\":1715000000000}]}]}"), "ACACCRE0003");
		// Here the cost centre is plain but the team's status is bogus, refused with the same
		// code.
		refused(call(post("/accounts"), ADMIN, collectionId, account
				+ "\"costCentre\":[{\"name\":\"CC\",\"status\":\"active\"}],\"team\":[{\"name\":\"T\",\"status\":\"bogus\"}]}"), "ACACCRE0003");
		// Only Acme is listed, so neither refused post left an account in the collection.
		call(get("/accounts"), ADMIN, collectionId, null).andExpect(jsonPath("$.accounts[*].name", contains("Acme")));
	}

	@Test
	public void getAndDeleteAnAccountProperty() throws Exception {
		String created = postAccount("Acme", typeId, "<500", "+919876543210").andReturn().getResponse().getContentAsString();
		// Property path built from the ids in the create response.
		String property = "/accounts/" + JsonPath.read(created, "$.id") + "/properties/" + JsonPath.read(created, "$.properties[0].id");
		call(get(property), ADMIN, collectionId, null).andExpect(status().isAccepted()).andExpect(jsonPath("$.name").value("colour"));
		call(delete(property), ADMIN, collectionId, null).andExpect(status().isAccepted());
		// Once deleted, the property reads as 400 with ACAP0000002.
		call(get(property), ADMIN, collectionId, null).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACAP0000002"));
	}

	@Test
	public void buyerAdminReadsAPropertyOfItsOwnAccount() throws Exception {
		String created = postAccount("Acme", typeId, "<500", "+919876543210").andReturn().getResponse().getContentAsString();
		long accountId = ((Number) JsonPath.read(created, "$.id")).longValue();
		String property = "/accounts/" + accountId + "/properties/" + JsonPath.read(created, "$.properties[0].id");
		// A buyer admin token naming this account may read the property; the same role naming
		// accountId + 1 gets 403.
		call(get(property), token(1, "ROLE_ACCOUNT_BUYER_ADMIN", "", accountId), collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.name").value("colour"));
		call(get(property), token(1, "ROLE_ACCOUNT_BUYER_ADMIN", "", accountId + 1), collectionId, null).andExpect(status().isForbidden());
	}

	@Test
	public void deactivateAccount() throws Exception {
		long accountId = createAccount(collectionId, typeId, "Acme");
		// After the delete the account reads as ACAC0000002, the code the foreign account gets at
		// the end of the last test.
		call(delete("/accounts/" + accountId), ADMIN, collectionId, null).andExpect(status().isAccepted());
		call(get("/accounts/" + accountId), ADMIN, collectionId, null).andExpect(jsonPath("$.code").value("ACAC0000002"));
	}

	@Test
	public void repDeactivatesOnlyAnAccountItIsAssignedTo() throws Exception {
		long accountId = createAccount(collectionId, typeId, "Acme");
		long other = createAccount(collectionId, typeId, "Other");
		// A rep token naming accountId: deleting other answers 403, deleting its own account
		// answers 202.
		String rep = token(1, "ROLE_ACCOUNT_REP", "", accountId);
		call(delete("/accounts/" + other), rep, collectionId, null).andExpect(status().isForbidden());
		call(delete("/accounts/" + accountId), rep, collectionId, null).andExpect(status().isAccepted());
	}

	@Test
	public void validatorsRefuseUnknownTypeSizeBadPhoneAndForeignAccount() throws Exception {
		// Type 999999 is not created here and is refused with 400 and ACAT0000002.
		postAccount("Acme", 999999, "<500", "+919876543210").andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACAT0000002"));
		// Size 500-5000 is refused with AC105, while <500 passes in the other posts.
		postAccount("Acme", typeId, "500-5000", "+919876543210").andExpect(jsonPath("$.code").value("AC105"));
		// 12ab fails the phone pattern of RegexUtil.isValidPhoneNumber (an optional + and digits
		// only), code ACAC105.
		postAccount("Acme", typeId, "<500", "12ab").andExpect(jsonPath("$.code").value("ACAC105"));
		long otherCollection = createCollection();
		long foreign = createAccount(otherCollection, createAccountType(otherCollection, "Retail"), "Foreign");
		// An account from another collection reads as 400 with ACAC0000002, the same as a missing
		// one.
		call(get("/accounts/" + foreign), ADMIN, collectionId, null).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACAC0000002"));
	}
}
