/*
 * Exercises an account's cost centres with their budgets and its teams with their buyers:
 * creation, listing, reading, patching, deletion, and the refusals for bad budget dates, another
 * account's cost centre and unknown teams. Before each test a fresh collection, account type and
 * account are created, with a buyer-admin token scoped to that account whose only privilege is the
 * name none. These routes answer 202 Accepted on success, and a missing or foreign record comes
 * back as a 400 with a code.
 */
package com.renvazo.accounts;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.junit.Before;
import org.junit.Test;

public class CostCentreAndTeamJobsTest extends AccountsTestSupport {

	private long collectionId;

	private long accountId;

	private String buyerAdmin;

	/**
	 * Runs before every test, so each test has its own account and counts such as totalCount are
	 * not disturbed by other tests.
	 */
	@Before
	public void createAccount() throws Exception {
		collectionId = createCollection();
		accountId = createAccount(collectionId, createAccountType(collectionId, "Retail"), "Buyer Co");
		buyerAdmin = token(1, "ROLE_ACCOUNT_BUYER_ADMIN", "none", accountId);
	}

	private String costCentres() {
		return "/accounts/" + accountId + "/costcentre";
	}

	/**
	 * Creates a cost centre named R&D with two budgets, of 1000 and 2000, over separate
	 * epoch-millisecond ranges, checks both came back, and answers its id.
	 */
	private long createCostCentre() throws Exception {
		String body = "{\"name\":\"R&D\",\"status\":\"active\",\"budgets\":["
				+ "{\"totalBudget\":1000,\"startDate\":1700000000000,\"endDate\":1710000000000},"
				+ "{\"totalBudget\":2000,\"startDate\":1720000000000,\"endDate\":1730000000000}]}";
		return idOf(call(post(costCentres()), buyerAdmin, collectionId, body).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.budgets", hasSize(2))));
	}

	@Test
	public void costCentreWithBudgetsIsCreatedListedPatchedAndDeactivated() throws Exception {
		long id = createCostCentre();
		String budgets = call(get(costCentres() + "/" + id), buyerAdmin, collectionId, null)
				.andExpect(status().isAccepted()).andReturn().getResponse().getContentAsString();
		long first = ((Number) JsonPath.read(budgets, "$.budgets[0].id")).longValue();
		long second = ((Number) JsonPath.read(budgets, "$.budgets[1].id")).longValue();
		call(get(costCentres()), buyerAdmin, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.pageableInfo.totalCount").value(2)); // with the account's default cost centre

		// A budget given with its id is changed in place: the first budget's total becomes 1500
		// and its start moves earlier, while the second is left alone.
		call(patch(costCentres() + "/" + id), buyerAdmin, collectionId,
				"{\"budgets\":[{\"id\":" + first + ",\"totalBudget\":1500,\"startDate\":1690000000000,\"endDate\":1711000000000}]}")
				.andExpect(status().isAccepted());
		call(get(costCentres() + "/" + id + "/budgets/" + first), buyerAdmin, collectionId, null)
				.andExpect(status().isAccepted()).andExpect(jsonPath("$.totalBudget").value(1500.0))
				.andExpect(jsonPath("$.startDate").value(1690000000000L));

		call(delete(costCentres() + "/" + id + "/budgets/" + second), buyerAdmin, collectionId, null).andExpect(status().isAccepted());
		call(get(costCentres() + "/" + id), buyerAdmin, collectionId, null).andExpect(jsonPath("$.budgets", hasSize(1)));
		// Once the cost centre is deleted, reading it is refused with ACCC0000002, the code also
		// given for another account's cost centre.
		call(delete(costCentres() + "/" + id), buyerAdmin, collectionId, null).andExpect(status().isAccepted());
		call(get(costCentres() + "/" + id), buyerAdmin, collectionId, null).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACCC0000002"));
	}

	@Test
	public void budgetIsReadWithTheViewPrivilegeAndNotTheDeleteOne() throws Exception {
		long id = createCostCentre();
		String costCentre = call(get(costCentres() + "/" + id), buyerAdmin, collectionId, null).andReturn().getResponse().getContentAsString();
		String budget = costCentres() + "/" + id + "/budgets/" + JsonPath.read(costCentre, "$.budgets[0].id");
		// A token with only the view-costcentre privilege reads the budget and learns its cost
		// centre; the delete privilege alone gets 403.
		call(get(budget), token(1, "", "account/view/costcentre", accountId), collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.costCentreId").value(id));
		call(get(budget), token(1, "", "account/delete/costcentre", accountId), collectionId, null).andExpect(status().isForbidden());
	}

	@Test
	public void patchAddsEveryNewBudget() throws Exception {
		long id = createCostCentre();
		// Budgets given without an id are added, so the two new ones join the two from creation
		// for four in all.
		call(patch(costCentres() + "/" + id), buyerAdmin, collectionId, "{\"budgets\":["
				+ "{\"totalBudget\":30,\"startDate\":1740000000000,\"endDate\":1750000000000},"
				+ "{\"totalBudget\":40,\"startDate\":1760000000000,\"endDate\":1770000000000}]}").andExpect(status().isAccepted());
		call(get(costCentres() + "/" + id), buyerAdmin, collectionId, null).andExpect(jsonPath("$.budgets", hasSize(4)));
	}

	@Test
	public void teamWithBuyersIsCreatedListedPatchedAndDeactivated() throws Exception {
		long costCentreId = createCostCentre();
		String teams = "/accounts/" + accountId + "/teams";
		// teamBuyer lists buyers by user id, and the team is tied to the cost centre created
		// above.
		String body = "{\"name\":\"Lab\",\"status\":\"active\",\"costCentreId\":" + costCentreId
				+ ",\"teamBuyer\":[{\"userId\":\"lab-1\"},{\"userId\":\"lab-2\"}]}";
		long id = idOf(call(post(teams), buyerAdmin, collectionId, body).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.teamBuyer", hasSize(2))));
		call(get(teams), buyerAdmin, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.pageableInfo.totalCount").value(2)); // with the account's default team
		call(get(teams + "/" + id), buyerAdmin, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.costCentreId").value(costCentreId));

		// Patching with one new buyer adds it to the two already there, giving three, while the
		// name is replaced.
		call(patch(teams + "/" + id), buyerAdmin, collectionId, "{\"name\":\"Lab 2\",\"teamBuyer\":[{\"userId\":\"lab-3\"}]}")
				.andExpect(status().isAccepted()).andExpect(jsonPath("$.name").value("Lab 2"))
				.andExpect(jsonPath("$.teamBuyer", hasSize(3)));

		call(delete(teams + "/" + id), buyerAdmin, collectionId, null).andExpect(status().isAccepted());
		// After deletion the team reads as a 400, yet the account keeps all three buyers and none
		// of them still points at the team's id.
		call(get(teams + "/" + id), buyerAdmin, collectionId, null).andExpect(status().isBadRequest());
		call(get("/accounts/" + accountId + "/buyers"), buyerAdmin, collectionId, null)
				.andExpect(jsonPath("$.accountBuyer[?(@.teamId == " + id + ")]", hasSize(0)))
				.andExpect(jsonPath("$.accountBuyer", hasSize(3)));
	}

	@Test
	public void buyerOfAnotherAccountIsRefusedByATeamWithoutBuyers() throws Exception {
		long otherAccount = createAccount(collectionId, createAccountType(collectionId, "Other"), "Other Co");
		// taken-1 becomes a buyer of the other account, so adding the same user id to this
		// account's team is refused with ACABCRE400.
		call(post("/accounts/" + otherAccount + "/buyers"), ADMIN, collectionId, "{\"userId\":\"taken-1\"}")
				.andExpect(status().isCreated());
		String teams = "/accounts/" + accountId + "/teams";
		long id = idOf(call(post(teams), buyerAdmin, collectionId, "{\"name\":\"Lab\",\"status\":\"active\"}"));
		refused(call(patch(teams + "/" + id), buyerAdmin, collectionId, "{\"teamBuyer\":[{\"userId\":\"taken-1\"}]}"), "ACABCRE400");
	}

	@Test
	public void wrongBudgetDatesAnotherAccountsCostCentreAndAnUnknownTeamAreRefused() throws Exception {
		// A budget ending before it starts is refused with ACALL101, the same code as a contract
		// whose end precedes its start.
		call(post(costCentres()), buyerAdmin, collectionId,
				"{\"name\":\"X\",\"status\":\"active\",\"budgets\":[{\"totalBudget\":10,\"startDate\":1710000000000,\"endDate\":1700000000000}]}")
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACALL101"));

		long otherAccount = createAccount(collectionId, createAccountType(collectionId, "Other"), "Other Co");
		// A buyer-admin token scoped to the other account, used to make a cost centre that this
		// test's token must not reach.
		String other = token(1, "ROLE_ACCOUNT_BUYER_ADMIN", "none", otherAccount);
		long othersCostCentre = idOf(call(post("/accounts/" + otherAccount + "/costcentre"), other, collectionId,
				"{\"name\":\"Theirs\",\"status\":\"active\"}"));
		// Reading or deleting another account's cost centre through this account's path is refused
		// as if it did not exist.
		call(get(costCentres() + "/" + othersCostCentre), buyerAdmin, collectionId, null)
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACCC0000002"));
		call(delete(costCentres() + "/" + othersCostCentre), buyerAdmin, collectionId, null)
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACCC0000002"));
		// A team may not point at a cost centre of another account: ACCC104.
		call(post("/accounts/" + accountId + "/teams"), buyerAdmin, collectionId,
				"{\"name\":\"T\",\"status\":\"active\",\"costCentreId\":" + othersCostCentre + "}")
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACCC104"));

		// No test creates a team with id Long.MAX_VALUE; both the read and the patch refuse it
		// with ACTE0000002.
		call(get("/accounts/" + accountId + "/teams/" + Long.MAX_VALUE), buyerAdmin, collectionId, null)
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACTE0000002"));
		call(patch("/accounts/" + accountId + "/teams/" + Long.MAX_VALUE), buyerAdmin, collectionId, "{\"name\":\"x\"}")
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACTE0000002"));
	}
}
