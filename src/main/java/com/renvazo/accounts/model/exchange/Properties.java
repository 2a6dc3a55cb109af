package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.PropertiesDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.audit4j.core.annotation.DeIdentify;

@ApiModel(value = "Properties", description = "This model contains a list of collection properties.")
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class Properties implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${Properties.id.ApiModelProperty.value}", required = false, hidden = true)
	@JsonIgnore
	private long id;

	@ApiModelProperty(value = "${Properties.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "property", allowEmptyValue = false)
	protected String name;

	/**
	 * The value is marked for de-identification by audit4j when it appears in audit output.
	 */
	@ApiModelProperty(value = "${Properties.value.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "value", allowEmptyValue = true)
	@DeIdentify
	protected String value;

	@ApiModelProperty(value = "${Properties.collectionId.ApiModelProperty.value}", required = false, hidden = true)
	@JsonIgnore
	private Long collectionId;

	@ApiModelProperty(value = "${Properties.attributeId.ApiModelProperty.value}", required = false, hidden = true)
	@JsonIgnore
	private Long attributeId;

	@ApiModelProperty(value = "Indicates the userId of the created user", required = false, example = "1", readOnly = false)
	@JsonIgnore
	protected Long createdBy;

	@ApiModelProperty(value = "Indicates the userId of the updated user", required = false, example = "1", readOnly = false)
	@JsonIgnore
	protected Long updatedBy;

	public Properties(String name, String value) {
		this.setName(name);
		this.setValue(value);
	}

	/**
	 * Each argument is dereferenced, so a null collection, attribute or property throws
	 * NullPointerException. For a collection with id 7, an attribute named color and a property
	 * whose value is red, the result has name color, value red and collectionId 7, and the
	 * incoming property's own name is ignored.
	 */
	public Properties(Collections collection, CollectionAttributes attribute, Properties property) {
		this.value = property.getValue();
		this.collectionId = collection.getId();
		this.attributeId = attribute.getId();
		this.name = attribute.getName();
		this.value = property.getValue();
		this.createdBy = collection.getCreatedBy();
		this.updatedBy = collection.getUpdatedBy();

	}

	/**
	 * Returns this through the chained setters, leaving createdBy and updatedBy unchanged.
	 */
	public Properties fromDomainObject(PropertiesDO propertiesDO) {
		return setId(propertiesDO.getId()).setName(propertiesDO.getName()).setValue(propertiesDO.getValue())
				.setCollectionId(propertiesDO.getCollectionId()).setAttributeId(propertiesDO.getAttributeId());
	}

	/**
	 * Builds a new PropertiesDO with name, value, collectionId and attributeId only, so id,
	 * createdBy and updatedBy are not set on it.
	 */
	public PropertiesDO toDomainObject() {
		return new PropertiesDO().setName(this.name).setValue(this.value).setCollectionId(this.collectionId)
				.setAttributeId(this.attributeId);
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
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	public Long getCollectionId() {
		return collectionId;
	}

	public Long getAttributeId() {
		return attributeId;
	}

	public Long getCreatedBy() {
		return createdBy;
	}

	public Long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @param id the id to set
	 */
	public Properties setId(long id) {
		this.id = id;
		return this;
	}

	/**
	 * @param name the name to set
	 */
	public Properties setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param value the value to set
	 */
	public Properties setValue(String value) {
		this.value = value;
		return this;
	}

	public Properties setCollectionId(Long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public Properties setAttributeId(Long attributeId) {
		this.attributeId = attributeId;
		return this;
	}

	/**
	 * No-argument constructor for tools such as Jackson that create the object first and then fill
	 * its fields.
	 */
	public Properties() {
	}

	public Properties setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public Properties setUpdatedBy(Long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

}
