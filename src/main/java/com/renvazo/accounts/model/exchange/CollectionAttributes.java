/*
 * Describes one collection attribute of an account, such as its name, description, default value,
 * type and permitted values, as a serializable API model. fromEntity fills an instance from a
 * CollectionAttributesEntity and turns the entity's comma-separated possible values into a list.
 * Each setter returns this, so that copy is written as a single chain.
 */
package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ApiModel(value = "CollectionAttributes", description = "This model contains the accounts’s collection attributes.")
public class CollectionAttributes implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	@ApiModelProperty(value = "${CollectionAttributes.id.ApiModelProperty.value}", required = false, hidden = true)
	private long id;

	@ApiModelProperty(value = "${CollectionAttributes.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "creditStanding")
	protected String name;

	@ApiModelProperty(value = "${CollectionAttributes.description.ApiModelProperty.value}", allowableValues = "range[0, 250]", required = false, hidden = false, example = "creditStanding")
	protected String description;

	@ApiModelProperty(value = "${CollectionAttributes.defaultValue.ApiModelProperty.value}", allowableValues = "range[0, 250]", required = false, hidden = false, example = "current")
	protected String defaultValue;

	@ApiModelProperty(value = "${CollectionAttributes.nullable.ApiModelProperty.value}", required = false, hidden = true, example = "true")
	private boolean nullable;

	@ApiModelProperty(value = "${CollectionAttributes.type.ApiModelProperty.value}", required = false, hidden = false, example = "LONG")
	protected String type;

	@ApiModelProperty(value = "${CollectionAttributes.possibleValues.ApiModelProperty.value}", required = false, hidden = false)
	private List<String> possibleValues;

	public CollectionAttributes fromEntity(CollectionAttributesEntity collectionAttributes) {
		// The split runs before any setter, so if the entity's possible values are null the
		// NullPointerException leaves this object untouched. split(",") keeps leading and inner
		// empty strings and spaces but drops trailing empty ones: "a, b,,c," gives ["a", " b", "",
		// "c"], and an empty string gives a one-element list holding "". Copying into an ArrayList
		// makes the list resizable, which the fixed-size Arrays.asList view is not.
		List<String> possibleValuesList = new ArrayList<String>(
				Arrays.asList(collectionAttributes.getPossibleValues().split(",")));
		return this.setName(collectionAttributes.getName()).setDescription(collectionAttributes.getDescription())
				.setDefaultValue(collectionAttributes.getDefaultValue()).setNullable(collectionAttributes.isNullable())
				.setId(collectionAttributes.getId()).setPossibleValues(possibleValuesList)
				.setType(collectionAttributes.getType());
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @return the nullable
	 */
	public boolean isNullable() {
		return nullable;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the possibleValues
	 */
	public List<String> getPossibleValues() {
		// Returns the stored list itself, so changes made through it alter this object.
		return possibleValues;
	}

	/**
	 * @param id
	 *            the id to set
	 * @return
	 */
	public CollectionAttributes setId(long id) {
		this.id = id;
		// Returning this lets the setters chain, as fromEntity does.
		return this;
	}

	/**
	 * @param name
	 *            the name to set
	 * @return
	 */
	public CollectionAttributes setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param description
	 *            the description to set
	 * @return
	 */
	public CollectionAttributes setDescription(String description) {
		this.description = description;
		return this;
	}

	/**
	 * @param defaultValue
	 *            the defaultValue to set
	 * @return
	 */
	public CollectionAttributes setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		return this;

	}

	/**
	 * @param nullable
	 *            the nullable to set
	 * @return
	 */
	public CollectionAttributes setNullable(boolean nullable) {
		this.nullable = nullable;
		return this;

	}

	/**
	 * @param type
	 *            the type to set
	 * @return
	 */
	public CollectionAttributes setType(String type) {
		this.type = type;
		return this;
	}

	/**
	 * @param possibleValues
	 *            the possibleValues to set
	 * @return
	 */
	public CollectionAttributes setPossibleValues(List<String> possibleValues) {
		// Keeps the caller's list reference, so later changes to that list show through this
		// object.
		this.possibleValues = possibleValues;
		return this;
	}

}
