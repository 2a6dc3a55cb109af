/*
 * Exercises the collection endpoints end to end: creating, listing, reading, updating and deleting
 * collections, listing the allowed collection attributes, and reading or changing one collection's
 * properties. Most tests create their own collection under business 1 with a UUID in its name, so
 * tests sharing the database do not clash, then read it back through GET to see what the write
 * stored. Collection routes carry the business as a query parameter and send collection header 0,
 * while the property sub-routes also send the collection's own id in the header.
 */
package com.renvazo.accounts;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.repository.CollectionsRepository;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** Collections, the collection attributes and a collection's properties. */
public class CollectionJobsTest extends AccountsTestSupport {

	/**
	 * JsonPath filter that picks the value of the property named paymentMethod; a filter yields a
	 * list, so tests match it with hasItem rather than by equality.
	 */
	private static final String PAYMENT_METHOD = "$.properties[?(@.name=='paymentMethod')].value";

	@Autowired
	private CollectionsRepository collectionsRepository;

	/**
	 * Creates a collection with exactly the given name and properties (comma-separated JSON
	 * objects, empty for none) and answers its id; unlike collectionBody, the name is not made
	 * unique here, so callers supply one.
	 */
	private long create(String name, String properties) throws Exception {
		String body = "{\"name\":\"" + name + "\",\"description\":\"d\",\"properties\":[" + properties + "]}";
		return idOf(call(post("/collections?businessId=1"), ADMIN, 0, body).andExpect(status().isCreated()));
	}

	@Test
	public void createdCollectionIsReadBackWithItsProperties() throws Exception {
		long id = create("c-" + UUID.randomUUID(),
				"{\"name\":\"accountSize\",\"value\":\">5000\"},{\"name\":\"paymentMethod\",\"value\":\"PO\"}");
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(status().isOk())
				.andExpect(jsonPath("$.properties[?(@.name=='accountSize')].value", hasItem(">5000")))
				.andExpect(jsonPath(PAYMENT_METHOD, hasItem("PO")));
	}

	@Test
	public void listIsFilteredByNameAndSorted() throws Exception {
		String prefix = "l-" + UUID.randomUUID();
		create(prefix + "-a", "");
		create(prefix + "-b", "");
		// With sort name,desc the -b collection comes first; the UUID prefix keeps other tests'
		// collections out of the name filter, so X-Total-Count is exactly 2.
		call(get("/collections").param("businessId", "1").param("filter", "name:" + prefix).param("sort", "name,desc"),
				ADMIN, 0, null).andExpect(status().isOk()).andExpect(header().string("X-Total-Count", "2"))
				.andExpect(jsonPath("$.collections[0].name").value(prefix + "-b"));
	}

	@Test
	public void updatedCollectionIsReadBack() throws Exception {
		long id = createCollection();
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(status().isOk());
		String name = "u-" + UUID.randomUUID();
		call(put("/collections/" + id + "?businessId=1"), ADMIN, 0, "{\"name\":\"" + name + "\",\"description\":\"new\"}")
				.andExpect(status().isOk());
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(jsonPath("$.name").value(name));
	}

	@Test
	public void refusedUpdateLeavesTheCollectionUnchanged() throws Exception {
		String name = "k-" + UUID.randomUUID();
		long id = create(name, "");
		// The unknown property colour makes the update fail with ACCO101, and the read below shows
		// the new name ending in -2 was not stored either.
		call(put("/collections/" + id + "?businessId=1"), ADMIN, 0,
				"{\"name\":\"" + name + "-2\",\"description\":\"d\",\"properties\":[{\"name\":\"colour\",\"value\":\"red\"}]}")
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACCO101"));
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(jsonPath("$.name").value(name));
	}

	@Test
	public void creatorAndUpdaterAreTheCallers() throws Exception {
		// The token's user id is 7, set in token, and the create and update must record it as
		// createdBy and updatedBy.
		String caller = token(1, "", "account/create/collection,account/update/collection");
		long id = idOf(call(post("/collections?businessId=1"), caller, 0, collectionBody("")).andExpect(status().isCreated()));
		call(put("/collections/" + id + "?businessId=1"), caller, 0, "{\"name\":\"u-" + UUID.randomUUID() + "\",\"description\":\"d\"}")
				.andExpect(status().isOk());
		CollectionsEntity collection = collectionsRepository.findById(id).get();
		assertEquals(Long.valueOf(7), collection.getCreatedBy());
		assertEquals(Long.valueOf(7), collection.getUpdatedBy());
	}

	@Test
	public void deletedCollectionIsGone() throws Exception {
		long id = createCollection();
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(status().isOk());
		// The delete answers 200, and the following GET answers 403 rather than 404.
		call(delete("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(status().isOk());
		// no collection, no business: the access rule refuses
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(status().isForbidden());
	}

	@Test
	public void collectionAttributesAreListed() throws Exception {
		call(get("/collections/properties"), ADMIN, 0, null).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].name", hasItem("accountSize"))).andExpect(jsonPath("$[*].name", hasItem("paymentMethod")));
	}

	@Test
	public void propertiesAreListedAndReadByName() throws Exception {
		long id = createCollection();
		call(get("/collections/" + id + "/properties?businessId=1"), ADMIN, id, null).andExpect(status().isOk())
				.andExpect(jsonPath("$.properties[*].name", hasItem("accountSize")));
		// The collection was created with no properties, yet it has paymentMethod, and its value
		// reads as credit card.
		call(get("/collections/" + id + "/properties/paymentMethod?businessId=1"), ADMIN, id, null)
				.andExpect(status().isOk()).andExpect(jsonPath("$.value").value("credit card"));
	}

	@Test
	public void patchedPropertyIsReadBackWithTheCollection() throws Exception {
		long id = createCollection();
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(jsonPath(PAYMENT_METHOD, hasItem("credit card")));
		// The patch sends the collection id both in the path and in the x-collection-id header.
		call(patch("/collections/" + id + "/properties/paymentMethod?businessId=1"), ADMIN, id, "{\"value\":\"PO\"}")
				.andExpect(status().isOk()).andExpect(jsonPath("$.value").value("PO"));
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(jsonPath(PAYMENT_METHOD, hasItem("PO")));
	}

	@Test
	public void putPropertiesAreReadBackWithTheCollection() throws Exception {
		long id = createCollection();
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(status().isOk());
		// The body is a bare JSON array of name/value pairs, and both properties are replaced in
		// one call.
		call(put("/collections/" + id + "/properties?businessId=1"), ADMIN, id,
				"[{\"name\":\"paymentMethod\",\"value\":\"PO\"},{\"name\":\"accountSize\",\"value\":\"500-5000\"}]")
				.andExpect(status().isOk());
		call(get("/collections/" + id + "?businessId=1"), ADMIN, 0, null).andExpect(jsonPath(PAYMENT_METHOD, hasItem("PO")))
				.andExpect(jsonPath("$.properties[?(@.name=='accountSize')].value", hasItem("500-5000")));
	}

	@Test
	public void createRefusesUnknownPropertyDuplicateNameAndLongDescription() throws Exception {
		String name = "r-" + UUID.randomUUID();
		// The unknown property colour is refused before anything is stored, which lets the same
		// name be created on the next line.
		call(post("/collections?businessId=1"), ADMIN, 0,
				"{\"name\":\"" + name + "\",\"description\":\"d\",\"properties\":[{\"name\":\"colour\",\"value\":\"red\"}]}")
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACCO101"));
		create(name, "");
		// The upper-cased copy of an existing name is refused with ACCOCRE207, so names clash
		// regardless of case.
		call(post("/collections?businessId=1"), ADMIN, 0, "{\"name\":\"" + name.toUpperCase() + "\",\"description\":\"d\"}")
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACCOCRE207"));
		// A string of 1001 x characters: a new char array is filled with '\0', which replace turns
		// into x.
		String description = new String(new char[1001]).replace('\0', 'x');
		call(post("/collections?businessId=1"), ADMIN, 0, "{\"name\":\"" + name + "-2\",\"description\":\"" + description + "\"}")
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACCOCRE206"));
	}
}
