package com.renvazo.accounts;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;

public class AccessRulesTest extends AccountsTestSupport {

	/**
	 * The phone and tax number pass RegexUtil's formats, so the refusals below are not format
	 * errors.
	 */
	private static final String ACCOUNT = "{\"name\":\"Refused\",\"typeId\":1,\"size\":\"<500\",\"status\":\"ACTIVE\","
			+ "\"phoneNumber\":\"+919876543210\",\"taxNumber\":\"renvazo123\"}";

	/** A token of business 2 that holds only the privilege to create collections. */
	private String business2Creator() {
		return token(2, "", "account/create/collection");
	}

	@Test
	public void adminReachesItsOwnCollectionAndNotOneOfAnotherBusiness() throws Exception {
		long collectionId = createCollection();
		long typeId = createAccountType(collectionId, "Access");
		long accountId = createAccount(collectionId, typeId, "Access");
		call(get("/accounts/" + accountId), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.name").value("Access"));

		String creator = business2Creator();
		// A collection of business 2, made by a token that may only create collections. ADMIN
		// reached its own collection above but is refused here, both for reading and for creating.
		long otherId = idOf(call(post("/collections?businessId=2"), creator, 0, collectionBody(""))
				.andExpect(status().isCreated()));
		call(get("/accounttypes"), ADMIN, otherId, null).andExpect(status().isForbidden());
		call(post("/accounts"), ADMIN, otherId, ACCOUNT).andExpect(status().isForbidden());
	}

	@Test
	public void buyerReadsOnlyItsAccountsContractsAndCannotCreateAnAccount() throws Exception {
		long collectionId = createCollection();
		long typeId = createAccountType(collectionId, "Buyer");
		long own = createAccount(collectionId, typeId, "Own");
		long other = createAccount(collectionId, typeId, "Other");
		// This buyer is tied to own only, so other stays out of reach.
		String buyer = token(1, "ROLE_ACCOUNT_BUYER", "", own);

		// The contract starts one second back and ends 100000000 ms (about 28 hours) ahead, so it
		// spans the test.
		long now = System.currentTimeMillis();
		call(post("/accounts/" + own + "/contracts"), ADMIN, collectionId, "{\"name\":\"Own\",\"paymentMethod\":\"credit card\","
				+ "\"startTime\":" + (now - 1000) + ",\"endTime\":" + (now + 100000000) + "}").andExpect(status().isAccepted());
		call(get("/accounts/" + own + "/contracts"), buyer, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.contracts[0].name").value("Own"));
		call(get("/accounts/" + other + "/contracts"), buyer, collectionId, null).andExpect(status().isForbidden());
		call(post("/accounts"), buyer, collectionId, ACCOUNT).andExpect(status().isForbidden());
	}

	@Test
	public void collectionIsCreatedOnlyForTheTokensBusiness() throws Exception {
		String creator = business2Creator();
		call(post("/collections?businessId=2"), creator, 0, collectionBody("")).andExpect(status().isCreated())
				.andExpect(jsonPath("$.businessId").value(2));
		// The same token is refused for another business.
		call(post("/collections?businessId=1"), creator, 0, collectionBody("")).andExpect(status().isForbidden());
	}
}
