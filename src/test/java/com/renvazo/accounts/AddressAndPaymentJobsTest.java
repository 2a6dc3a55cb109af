package com.renvazo.accounts;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;

public class AddressAndPaymentJobsTest extends AccountsTestSupport {

	/**
	 * Taken as an account id no test creates.
	 */
	private static final long UNKNOWN_ACCOUNT = 999999999L;

	@Test
	public void addressesAreAddedChangedListedAndDeletedKeepingOneDefault() throws Exception {
		long collectionId = createCollection();
		long accountId = createAccount(collectionId, createAccountType(collectionId, "Addresses"), "Address buyer");
		String addresses = "/accounts/" + accountId + "/addresses";

		// The first address of an account becomes the default without asking for it; address
		// creates answer 202, not 201.
		long first = idOf(call(post(addresses), ADMIN, collectionId, "{\"type\":\"Billing\",\"zipCode\":\"641014\"}")
				.andExpect(status().isAccepted()).andExpect(jsonPath("$.default").value(true)));
		// Asking for default on the second takes it from the first, so the filter finds one
		// default, the second.
		long second = idOf(call(post(addresses), ADMIN, collectionId, "{\"type\":\"Shipping\",\"zipCode\":\"600001\",\"default\":true}")
				.andExpect(status().isAccepted()).andExpect(jsonPath("$.default").value(true)));
		call(get(addresses).param("filter", "isDefault = \"true\""), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.pageableInfo.totalCount").value(1)).andExpect(jsonPath("$.address[0].id").value(second));

		call(patch(addresses + "/" + first), ADMIN, collectionId, "{\"city\":\"Chennai\",\"validated\":true}")
				.andExpect(status().isAccepted());
		call(get(addresses + "/" + first), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.city").value("Chennai")).andExpect(jsonPath("$.validated").value(true))
				.andExpect(jsonPath("$.default").value(false));

		// The default address cannot be deleted; the non-default first can, which leaves one.
		refused(call(delete(addresses + "/" + second), ADMIN, collectionId, null), "ACADDEL0003");
		call(delete(addresses + "/" + first), ADMIN, collectionId, null).andExpect(status().isAccepted());
		call(get(addresses), ADMIN, collectionId, null).andExpect(jsonPath("$.pageableInfo.totalCount").value(1));
	}

	@Test
	public void addressesOfAnUnknownOrAnotherAccountAreRefused() throws Exception {
		long collectionId = createCollection();
		long typeId = createAccountType(collectionId, "Addresses");
		long accountId = createAccount(collectionId, typeId, "Address owner");
		long otherId = createAccount(collectionId, typeId, "Address other");
		// No status check here; idOf fails if the answer carries no id.
		long addressId = idOf(call(post("/accounts/" + accountId + "/addresses"), ADMIN, collectionId, "{\"zipCode\":\"641014\"}"));

		// An unknown account is refused with ACAC103 before any address is looked at.
		refused(call(post("/accounts/" + UNKNOWN_ACCOUNT + "/addresses"), ADMIN, collectionId, "{\"zipCode\":\"1\"}"), "ACAC103");
		// The address belongs to accountId; reached through otherId, get, patch and delete each
		// refuse it.
		String ofOther = "/accounts/" + otherId + "/addresses/" + addressId;
		refused(call(get(ofOther), ADMIN, collectionId, null), "ACADGET0002");
		refused(call(patch(ofOther), ADMIN, collectionId, "{\"city\":\"x\"}"), "ACADGET0002");
		refused(call(delete(ofOther), ADMIN, collectionId, null), "ACADGET0002");
	}

	@Test
	public void paymentsAreAddedListedChangedAndDeleted() throws Exception {
		long collectionId = createCollection();
		long accountId = createAccount(collectionId, createAccountType(collectionId, "Payments"), "Payment buyer");
		// The token lists this account, so every call below passes the endpoint's rule.
		String buyerAdmin = token(1, "ROLE_ACCOUNT_BUYER_ADMIN", "", accountId);
		String payments = "/accounts/" + accountId + "/payments";

		long first = idOf(call(post(payments), buyerAdmin, collectionId, "{\"paymentId\":\"P-1\",\"paymentItemId\":\"I-1\",\"paymentMethod\":\"credit card\"}")
				.andExpect(status().isAccepted()));
		long second = idOf(call(post(payments), buyerAdmin, collectionId, "{\"paymentId\":\"P-2\",\"paymentItemId\":\"I-2\",\"paymentMethod\":\"PO\"}"));
		// With id,desc the second payment must come first, so its id must be the larger.
		call(get(payments + "?sort=id,desc"), buyerAdmin, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.pageableInfo.totalCount").value(2)).andExpect(jsonPath("$.payments[0].id").value(second));

		call(patch(payments + "/" + first), buyerAdmin, collectionId, "{\"paymentMethod\":\"PO\"}").andExpect(status().isAccepted());
		call(get(payments + "/" + first), buyerAdmin, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.paymentMethod").value("PO"));

		call(delete(payments + "/" + second), buyerAdmin, collectionId, null).andExpect(status().isAccepted());
		refused(call(get(payments + "/" + second), buyerAdmin, collectionId, null), "ACPYGET0002");
	}

	@Test
	public void paymentsOfAnUnknownOrAnotherAccountAreRefused() throws Exception {
		long collectionId = createCollection();
		long typeId = createAccountType(collectionId, "Payments");
		long accountId = createAccount(collectionId, typeId, "Payment owner");
		long otherId = createAccount(collectionId, typeId, "Payment other");
		// The token lists all three accounts, so the refusals below come from the service's own
		// codes rather than a 403.
		String buyerAdmin = token(1, "ROLE_ACCOUNT_BUYER_ADMIN", "", accountId, otherId, UNKNOWN_ACCOUNT);
		long paymentId = idOf(call(post("/accounts/" + accountId + "/payments"), buyerAdmin, collectionId, "{\"paymentId\":\"P-1\"}"));

		refused(call(get("/accounts/" + UNKNOWN_ACCOUNT + "/payments"), buyerAdmin, collectionId, null), "ACAC103");
		String ofOther = "/accounts/" + otherId + "/payments/" + paymentId;
		refused(call(get(ofOther), buyerAdmin, collectionId, null), "ACPYGET0002");
		refused(call(patch(ofOther), buyerAdmin, collectionId, "{\"paymentMethod\":\"PO\"}"), "ACPYGET0002");
		refused(call(delete(ofOther), buyerAdmin, collectionId, null), "ACPYGET0002");
		// a token without the account does not pass the endpoint's rule
		call(get(ofOther), token(1, "ROLE_ACCOUNT_BUYER_ADMIN", "", accountId), collectionId, null).andExpect(status().isForbidden());
	}
}
