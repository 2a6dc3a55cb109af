/*
 * Each test sends one filter string, optionally with a sort, as ADMIN to GET /accounttypes in a
 * collection made fresh before it with two extra types. Counts come from the X-Total-Count header
 * through total, and order and grouping checks read the JSON body. Every expected number assumes
 * exactly 22 types, Zeta created after Xenon, and only Zeta lacking a description.
 */
package com.renvazo.accounts;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The filter and sort rules of the list jobs, through GET /accounttypes in a collection of its own:
 * the 20 seeded account types, Xenon and then Zeta (the only one without a description).
 */
public class FilterSortRulesTest extends AccountsTestSupport {

	private long collectionId;
	private long xenon;
	private long zeta;

	@Before
	public void createAccountTypes() throws Exception {
		collectionId = createCollection();
		xenon = createAccountType(collectionId, "Xenon");
		// Posted with only a name, so Zeta has no description; it is made second, so it has the
		// only id above Xenon's.
		zeta = idOf(call(post("/accounttypes"), ADMIN, collectionId, "{\"name\":\"Zeta\"}").andExpect(status().isCreated()));
	}

	private ResultActions list(String filter, String sort) throws Exception {
		// A page size of 50 exceeds the 22 types, so one page holds every match.
		MockHttpServletRequestBuilder request = get("/accounttypes").param("size", "50").param("filter", filter);
		return call(sort == null ? request : request.param("sort", sort), ADMIN, collectionId, null);
	}

	private long total(String filter) throws Exception {
		// The list answers 202 Accepted; a missing header would make parseLong throw
		// NumberFormatException.
		String count = list(filter, null).andExpect(status().isAccepted()).andReturn().getResponse().getHeader("X-Total-Count");
		return Long.parseLong(count);
	}

	@Test
	public void equalityAndLikeOperators() throws Exception {
		assertEquals(1, total("name = \"Mining\""));
		assertEquals(21, total("name != \"Mining\""));
		assertEquals(1, total("name EQUALS_IC \"mining\""));
		assertEquals(1, total("name LIKE_IC \"CARE\""));
		assertEquals(2, total("name LIKE \"ing\""));
		assertEquals(1, total("name LIKE \"Health%\""));
	}

	@Test
	public void comparisonOperatorsOnANumber() throws Exception {
		// Only Zeta lies above Xenon and the 20 seeded types lie below it, so >= and <= add Xenon
		// itself, giving 2 and 21.
		assertEquals(1, total("id > \"" + xenon + "\""));
		assertEquals(20, total("id < \"" + xenon + "\""));
		assertEquals(2, total("id >= \"" + xenon + "\""));
		assertEquals(21, total("id <= \"" + xenon + "\""));
		assertEquals(2, total("id >= " + xenon));
	}

	@Test
	public void nullOperators() throws Exception {
		// Zeta alone lacks a description, giving 1 and 21.
		assertEquals(1, total("description ISNULL"));
		assertEquals(21, total("description IS_NOTNULL"));
	}

	@Test
	public void listOperators() throws Exception {
		// A quoted value splits on ||, and the bracket form also takes numbers.
		assertEquals(2, total("name IN \"Mining||Energy\""));
		assertEquals(2, total("id IN [" + xenon + ", " + zeta + "]"));
		assertEquals(20, total("name NOTIN [\"Mining\",\"Energy\"]"));
	}

	@Test
	public void rangeOperators() throws Exception {
		// Both ends count, so BETWEEN holds Xenon and Zeta and NOTBETWEEN the other 20.
		assertEquals(2, total("id BETWEEN [\"" + xenon + "\",\"" + zeta + "\"]"));
		assertEquals(20, total("id NOTBETWEEN [\"" + xenon + "\",\"" + zeta + "\"]"));
	}

	@Test
	public void andOrNotWithParentheses() throws Exception {
		assertEquals(2, total("name = \"Mining\" OR name = \"Energy\""));
		// AND binds before OR
		assertEquals(1, total("name = \"Mining\" OR name = \"Energy\" AND name = \"Food\""));
		// The parentheses put the OR first, and AND NOT then drops Energy, leaving only Mining.
		list("(name = \"Mining\" OR name = \"Energy\") AND NOT (name = \"Energy\")", null)
				.andExpect(jsonPath("$.pageableInfo.totalCount").value(1)).andExpect(jsonPath("$.accountTypes[0].name").value("Mining"));
	}

	@Test
	public void specificationForm() throws Exception {
		list("name:ining", null).andExpect(jsonPath("$.accountTypes[0].name").value("Mining"));
		// Zeta matches name:E with only a lower-case e, so this form is expected to ignore case;
		// the comma adds the id > Xenon condition.
		list("name:E, id>" + xenon, null).andExpect(jsonPath("$.pageableInfo.totalCount").value(1))
				.andExpect(jsonPath("$.accountTypes[0].name").value("Zeta"));
	}

	@Test
	public void sortInBothDirections() throws Exception {
		String filter = "name IN \"Mining||Energy||Food\"";
		list(filter, "name,asc").andExpect(jsonPath("$.accountTypes[0].name").value("Energy"));
		// The direction is read in upper or lower case: Energy sorts first ascending and Mining
		// first descending.
		list(filter, "name,DESC").andExpect(jsonPath("$.accountTypes[0].name").value("Mining"));
	}

	@Test
	public void badFilterIsAnswered400() throws Exception {
		// An unknown field, an unknown operator, an unclosed parenthesis, a non-numeric id and a
		// missing value must each give 400 with one error code.
		for (String filter : new String[] { "nosuch = \"x\"", "name FOO \"x\"", "(name = \"x\"", "id = \"abc\"", "name =" }) {
			list(filter, null).andExpect(status().isBadRequest()).andExpect(jsonPath("$.code").value("ACLOD202"));
		}
	}
}
