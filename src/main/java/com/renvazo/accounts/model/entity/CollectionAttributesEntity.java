/*
 * Persists one attribute definition in the collection_attributes table: its name, description,
 * default value, nullability, type and allowed values, plus the properties that reference it.
 * Hibernate assigns the id on insert, and each setter returns the entity so calls can be chained.
 * Of the fields, only id and properties are left visible to Jackson; the rest carry @JsonIgnore.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "collection_attributes", uniqueConstraints = { @UniqueConstraint(columnNames = "name") })
public class CollectionAttributesEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@Column(name = "name")
	protected String name;

	@JsonIgnore
	@Column(name = "description")
	protected String description;

	@JsonIgnore
	@Column(name = "default_value")
	protected String defaultValue;

	@JsonIgnore
	@Column(name = "nullable")
	protected boolean nullable;

	@JsonIgnore
	@Column(name = "type")
	protected String type;

	// The Java name possibleValues maps to the column named rule, so queries written against the
	// table must use rule.
	@JsonIgnore
	@Column(name = "rule")
	protected String possibleValues;

	// PropertiesEntity owns the foreign key through its attribute field; deleting this attribute
	// deletes its properties, and removing one from this list deletes that row when the change is
	// flushed.
	@OneToMany(cascade= CascadeType.REMOVE, mappedBy="attribute",orphanRemoval = true)
	private List<PropertiesEntity> properties;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isNullable() {
		return nullable;
	}

	public String getType() {
		return type;
	}

	public String getPossibleValues() {
		return possibleValues;
	}

	public List<PropertiesEntity> getProperties() {
		return properties;
	}

	public CollectionAttributesEntity setId(long id) {
		this.id = id;
		return this;
	}

	public CollectionAttributesEntity setName(String name) {
		this.name = name;
		return this;
	}

	public CollectionAttributesEntity setDescription(String description) {
		this.description = description;
		return this;
	}

	public CollectionAttributesEntity setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public CollectionAttributesEntity setNullable(boolean nullable) {
		this.nullable = nullable;
		return this;
	}

	public CollectionAttributesEntity setType(String type) {
		this.type = type;
		return this;
	}

	public CollectionAttributesEntity setPossibleValues(String possibleValues) {
		this.possibleValues = possibleValues;
		return this;
	}

	public CollectionAttributesEntity setProperties(List<PropertiesEntity> properties) {
		this.properties = properties;
		return this;
	}

	public long getId() {
		return id;
	}

}
