/*
 * Exercises the contracts of an account and their documents: creation with a payment method and
 * optional payment term, listing order and paging, patching, deleting, the date, payment and
 * expiry rules, and which privileges see or create what. Each test builds its own collection,
 * whose paymentMethod property allows credit card and PO, with an account type and account in it.
 * Contract times are epoch milliseconds placed a given number of days from now. The contract
 * routes answer 202 Accepted even for reads and deletes.
 */
package com.renvazo.accounts;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;

public class ContractJobsTest extends AccountsTestSupport {

	/**
	 * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 86400000L;

	/**
	 * Taken once per test instance, and JUnit 4 makes a new instance for each test, so every
	 * contract within a test shares one reference time.
	 */
	private final long now = System.currentTimeMillis();

	/** A collection whose contracts may be paid by credit card or purchase order. */
	private long createContractCollection() throws Exception {
		String body = collectionBody("{\"name\":\"paymentMethod\",\"value\":\"credit card,PO\"}");
		return idOf(call(post("/collections?businessId=1"), ADMIN, 0, body).andExpect(status().isCreated()));
	}

	private long createContractAccount(long collectionId) throws Exception {
		return createAccount(collectionId, createAccountType(collectionId, "Contracts"), "Contract buyer");
	}

	/**
	 * fields are JSON members without braces; startDay -10 and endDay 100 give a contract that
	 * began ten days ago and ends in a hundred days. Answers the raw result so callers can check
	 * acceptance or refusal.
	 */
	private ResultActions createContract(long collectionId, long accountId, String fields, long startDay, long endDay) throws Exception {
		String body = "{" + fields + ",\"startTime\":" + (now + startDay * DAY) + ",\"endTime\":" + (now + endDay * DAY) + "}";
		return call(post("/accounts/" + accountId + "/contracts"), ADMIN, collectionId, body);
	}

	@Test
	public void contractsWithDocumentsAreCreatedListedChangedAndDeleted() throws Exception {
		long collectionId = createContractCollection();
		long accountId = createContractAccount(collectionId);
		// A payment term in the same collection; the current contract refers to it, and its name
		// comes back as paymentTermName.
		long termId = idOf(call(post("/paymentterms"), ADMIN, collectionId, "{\"name\":\"Net 30\",\"term\":\"30 days\"}"));
		String contracts = "/accounts/" + accountId + "/contracts";

		long laterId = idOf(createContract(collectionId, accountId, "\"name\":\"Later\",\"paymentMethod\":\"credit card\"", 200, 300)
				.andExpect(status().isAccepted()));
		String created = createContract(collectionId, accountId, "\"name\":\"Current\",\"paymentMethod\":\"PO\",\"paymentTermId\":" + termId
				+ ",\"documents\":[{\"type\":\"pdf\",\"name\":\"terms.pdf\",\"url\":\"http://docs/terms.pdf\"}]", -10, 100)
				.andExpect(status().isAccepted()).andExpect(jsonPath("$.paymentTermName").value("Net 30"))
				.andReturn().getResponse().getContentAsString();
		long contractId = ((Number) JsonPath.read(created, "$.id")).longValue();
		long documentId = ((Number) JsonPath.read(created, "$.documents[0].id")).longValue();

		// The contract running now is listed ahead of the later one, even though the later one was
		// created first.
		call(get(contracts + "?sort=id,asc"), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.contracts[0].id").value(contractId)).andExpect(jsonPath("$.contracts[1].id").value(laterId));
		call(get(contracts + "/" + contractId), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.documents[0].name").value("terms.pdf"));

		long endTime = now + 150 * DAY;
		call(patch(contracts + "/" + contractId), ADMIN, collectionId, "{\"endTime\":" + endTime + "}").andExpect(status().isAccepted());
		call(get(contracts + "/" + contractId), ADMIN, collectionId, null).andExpect(jsonPath("$.endTime").value(endTime));

		String document = contracts + "/" + contractId + "/documents/" + documentId;
		call(get(document), ADMIN, collectionId, null).andExpect(status().isAccepted()).andExpect(jsonPath("$.url").value("http://docs/terms.pdf"));
		call(delete(document), ADMIN, collectionId, null).andExpect(status().isAccepted());
		// Once deleted, reading the document is refused with ACDT101 and that code's message text
		// from the bundle.
		refused(call(get(document), ADMIN, collectionId, null), "ACDT101");

		call(delete(contracts + "/" + laterId), ADMIN, collectionId, null).andExpect(status().isAccepted());
		refused(call(get(contracts + "/" + laterId), ADMIN, collectionId, null), "ACCTGET0003");
	}

	@Test
	public void firstPageHoldsTheCurrentContractThenTheOthersUpToItsSize() throws Exception {
		long collectionId = createContractCollection();
		long accountId = createContractAccount(collectionId);
		String card = "\"name\":\"Card\",\"paymentMethod\":\"credit card\"";
		String firstPage = "/accounts/" + accountId + "/contracts?sort=id,asc&size=";
		long laterId = idOf(createContract(collectionId, accountId, card, 200, 300));
		long latestId = idOf(createContract(collectionId, accountId, card, 400, 500));
		// Before any current contract exists, a page of two holds both future contracts in
		// creation order.
		call(get(firstPage + 2), ADMIN, collectionId, null).andExpect(jsonPath("$.contracts[*].id", contains((int) laterId, (int) latestId)));
		long currentId = idOf(createContract(collectionId, accountId, card, -10, 100));
		// Once a current contract exists, a page of size one holds only it, although it was
		// created last.
		call(get(firstPage + 1), ADMIN, collectionId, null).andExpect(jsonPath("$.contracts[*].id", contains((int) currentId)));
	}

	@Test
	public void contractDatesPaymentAndExpiryRulesAreKept() throws Exception {
		long collectionId = createContractCollection();
		long accountId = createContractAccount(collectionId);
		String card = "\"name\":\"Card\",\"paymentMethod\":\"credit card\"";
		createContract(collectionId, accountId, card, -10, 100).andExpect(status().isAccepted());
		long expiredId = idOf(createContract(collectionId, accountId, card, -300, -200));

		// Start day 400 after end day 300 is refused with ACALL101.
		refused(createContract(collectionId, accountId, card, 400, 300), "ACALL101");
		// Days 50 to 150 overlap the current contract running from -10 to 100, refused with
		// ACCT106.
		refused(createContract(collectionId, accountId, card, 50, 150), "ACCT106");
		// A PO contract without a paymentTermId is refused with ACCT104; the PO contract in the
		// first test carried one.
		refused(createContract(collectionId, accountId, "\"name\":\"Order\",\"paymentMethod\":\"PO\"", 400, 500), "ACCT104");
		// cash is not among the collection's payment methods, credit card and PO.
		refused(createContract(collectionId, accountId, "\"name\":\"Cash\",\"paymentMethod\":\"cash\"", 400, 500), "AC106");
		// The contract that ended 200 days ago can no longer be patched.
		refused(call(patch("/accounts/" + accountId + "/contracts/" + expiredId), ADMIN, collectionId, "{\"name\":\"Renamed\"}"), "ACCTUPD107");
	}

	@Test
	public void documentsAreHiddenFromAPlainBuyer() throws Exception {
		long collectionId = createContractCollection();
		long accountId = createContractAccount(collectionId);
		String created = createContract(collectionId, accountId, "\"name\":\"Card\",\"paymentMethod\":\"credit card\","
				+ "\"documents\":[{\"type\":\"pdf\",\"name\":\"terms.pdf\"}]", -10, 100).andReturn().getResponse().getContentAsString();
		String contract = "/accounts/" + accountId + "/contracts/" + JsonPath.read(created, "$.id");
		String buyer = token(1, "ROLE_ACCOUNT_BUYER", "account/view/contract", accountId);

		// A buyer holding only the view-contract privilege sees the contract with an empty
		// documents array, and the document route itself answers 403.
		call(get(contract), buyer, collectionId, null).andExpect(status().isAccepted()).andExpect(jsonPath("$.documents").isEmpty());
		call(get(contract + "/documents/" + JsonPath.read(created, "$.documents[0].id")), buyer, collectionId, null)
				.andExpect(status().isForbidden());
	}

	@Test
	public void contractIsCreatedWithTheCreatePrivilegeAndNotTheViewAllOne() throws Exception {
		long collectionId = createContractCollection();
		long accountId = createContractAccount(collectionId);
		String contracts = "/accounts/" + accountId + "/contracts";
		String body = "{\"name\":\"Card\",\"paymentMethod\":\"credit card\",\"startTime\":" + (now - DAY) + ",\"endTime\":" + (now + 100 * DAY) + "}";
		// The viewall privilege alone does not let the caller create; account/create/contract
		// does.
		call(post(contracts), token(1, "", "account/viewall/contract", accountId), collectionId, body).andExpect(status().isForbidden());
		call(post(contracts), token(1, "", "account/create/contract", accountId), collectionId, body).andExpect(status().isAccepted());
	}
}
