/*
 * Checks the account type and payment term endpoints, each test making its own collection so names
 * and counts can't clash with other tests. createPaymentTerm posts a body whose name and term are
 * the same string and returns the id from the 201 response; account types come from the shared
 * createAccountType. Each resource gets a list, read, patch, delete and refusal test. The list
 * tests count on the entries seeded with a new collection and check that every listed item carries
 * the request's collection id.
 */
package com.renvazo.accounts;

import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;

/** Account types and payment terms inside the request's collection. */
public class AccountTypePaymentTermJobsTest extends AccountsTestSupport {

	private long createPaymentTerm(long collectionId, String name) throws Exception {
		// Name and term are the same string, so paymentTermIsReadById can check $.term against the
		// name it passed.
		String body = "{\"name\":\"" + name + "\",\"term\":\"" + name + "\"}";
		// Fails the test unless the post answers 201, then takes the id from that response.
		return idOf(call(post("/paymentterms"), ADMIN, collectionId, body).andExpect(status().isCreated()));
	}

	@Test
	public void accountTypesAreListedInTheirCollection() throws Exception {
		// A fresh collection keeps other tests' types out of the count; size=50 asks for a page
		// big enough for all 22, so everyItem sees every type.
		long collectionId = createCollection();
		createAccountType(collectionId, "Gold");
		createAccountType(collectionId, "Silver");
		// 20 seeded with the collection, and the two
		call(get("/accounttypes?size=50"), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(header().string("X-Total-Count", "22"))
				.andExpect(jsonPath("$.accountTypes[*].collectionId", everyItem(is((int) collectionId))));
	}

	@Test
	public void accountTypeIsReadById() throws Exception {
		long collectionId = createCollection();
		long id = createAccountType(collectionId, "Gold");
		// Read by id answers 202 with the name given at creation.
		call(get("/accounttypes/" + id), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.name").value("Gold"));
	}

	@Test
	public void accountTypeNameIsPatched() throws Exception {
		long collectionId = createCollection();
		long id = createAccountType(collectionId, "Gold");
		// The patch answers 200, not 202, and the read-back confirms the new name.
		call(patch("/accounttypes/" + id), ADMIN, collectionId, "{\"name\":\"Platinum\"}").andExpect(status().isOk());
		call(get("/accounttypes/" + id), ADMIN, collectionId, null).andExpect(jsonPath("$.name").value("Platinum"));
	}

	@Test
	public void deletedAccountTypeIsGone() throws Exception {
		long collectionId = createCollection();
		long id = createAccountType(collectionId, "Gold");
		call(delete("/accounttypes/" + id), ADMIN, collectionId, null).andExpect(status().isAccepted());
		// A deleted type reads as 400 with ACAT0000002, the code an unknown typeId gets when
		// creating an account.
		call(get("/accounttypes/" + id), ADMIN, collectionId, null).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACAT0000002"));
	}

	@Test
	public void accountTypeRefusesEmptyOrDuplicateNameAndUnknownCollection() throws Exception {
		long collectionId = createCollection();
		createAccountType(collectionId, "Gold");
		// An empty name is refused with ACATCRE200.
		call(post("/accounttypes"), ADMIN, collectionId, "{\"name\":\"\"}").andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACATCRE200"));
		// A second Gold in the same collection is refused with ACAT0000001.
		call(post("/accounttypes"), ADMIN, collectionId, "{\"name\":\"Gold\"}").andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACAT0000001"));
		// Long.MAX_VALUE as collection id gets 403 rather than a 400 validation code.
		call(post("/accounttypes"), ADMIN, Long.MAX_VALUE, "{\"name\":\"Gold\"}").andExpect(status().isForbidden());
	}

	@Test
	public void paymentTermsAreListedInTheirCollection() throws Exception {
		long collectionId = createCollection();
		createPaymentTerm(collectionId, "Net 15");
		createPaymentTerm(collectionId, "Net 120");
		// 4 seeded with the collection, and the two
		call(get("/paymentterms"), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(header().string("X-Total-Count", "6"))
				.andExpect(jsonPath("$.paymentTerms[*].collectionId", everyItem(is((int) collectionId))));
	}

	@Test
	public void paymentTermIsReadById() throws Exception {
		long collectionId = createCollection();
		long id = createPaymentTerm(collectionId, "Net 15");
		call(get("/paymentterms/" + id), ADMIN, collectionId, null).andExpect(status().isAccepted())
				.andExpect(jsonPath("$.term").value("Net 15"));
	}

	@Test
	public void paymentTermNameIsPatched() throws Exception {
		long collectionId = createCollection();
		long id = createPaymentTerm(collectionId, "Net 15");
		// Like account types, the patch answers 200 and the read-back shows the new name.
		call(patch("/paymentterms/" + id), ADMIN, collectionId, "{\"name\":\"Net 20\"}").andExpect(status().isOk());
		call(get("/paymentterms/" + id), ADMIN, collectionId, null).andExpect(jsonPath("$.name").value("Net 20"));
	}

	@Test
	public void deletedPaymentTermIsGone() throws Exception {
		long collectionId = createCollection();
		long id = createPaymentTerm(collectionId, "Net 15");
		call(delete("/paymentterms/" + id), ADMIN, collectionId, null).andExpect(status().isAccepted());
		// A deleted payment term reads as 400 with ACPTGET0003.
		call(get("/paymentterms/" + id), ADMIN, collectionId, null).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACPTGET0003"));
	}

	@Test
	public void paymentTermRefusesEmptyOrDuplicateNameAndUnknownCollection() throws Exception {
		long collectionId = createCollection();
		createPaymentTerm(collectionId, "Net 15");
		call(post("/paymentterms"), ADMIN, collectionId, "{\"name\":\"\"}").andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACPTCRE200"));
		// A second Net 15 in the same collection is refused with ACPTUPD0003, even though this
		// request is a create.
		call(post("/paymentterms"), ADMIN, collectionId, "{\"name\":\"Net 15\"}").andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.code").value("ACPTUPD0003"));
		// As for account types, Long.MAX_VALUE as collection id is refused with 403.
		call(post("/paymentterms"), ADMIN, Long.MAX_VALUE, "{\"name\":\"Net 15\"}").andExpect(status().isForbidden());
	}
}
