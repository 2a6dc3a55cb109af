package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.entity.CollectionStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * This model contains a collection details.
 */
@ApiModel(value = "Collections", description = "This model contains a collection details.")
public class Collections implements Serializable {

	/**
	 * Java serialization compares this value when it reads a stored instance, so changing it makes
	 * earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${Collections.id.ApiModelProperty.value}", required = false, hidden = true, example = "1")
	private long id;

	@ApiModelProperty(value = "${Collections.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = true, hidden = false,
			example = "collection", allowEmptyValue = false)
	private String name;

	@ApiModelProperty(value = "${Collections.description.ApiModelProperty.value}", allowableValues = "range[0, 250]", required = false, hidden = false,
			example = "collection", allowEmptyValue = true)
	private String description;

	@ApiModelProperty(value = "Status of the collection", required = false, example = "ACTIVE", readOnly = false, allowEmptyValue = false)
	private CollectionStatus status;

	@ApiModelProperty(value = "${Collection.createdBy.ApiModelProperty.value}", required = false, example = "1", readOnly = false,
			allowEmptyValue = true)
	@JsonIgnore
	protected Long createdBy;

	@ApiModelProperty(value = "${Collection.updatedBy.ApiModelProperty.value}", required = false, example = "1", readOnly = false,
			allowEmptyValue = true)
	@JsonIgnore
	protected Long updatedBy;

	/**
	 * Because the field is transient, Java serialization skips it, so a deserialized copy has null
	 * here; updatedOn below behaves the same way.
	 */
	@ApiModelProperty(value = "${Collections.createdTime.ApiModelProperty.value}", required = false, hidden = true, allowEmptyValue = true)
	@CreationTimestamp
	protected transient Date createdOn;

	@ApiModelProperty(value = "${Collections.updatedTime.ApiModelProperty.value}", required = false, hidden = true, allowEmptyValue = true)
	@UpdateTimestamp
	protected transient Date updatedOn;

	@ApiModelProperty(value = "${Collections.businessId.ApiModelProperty.value}", required = false, hidden = false)
	private long businessId;

	@ApiModelProperty(value = "${Collections.properties.ApiModelProperty.value}", required = false, hidden = false)
	private List<Properties> properties;

	/**
	 * NON_EMPTY leaves this list out of JSON output when it is null or has no elements.
	 */
	@ApiModelProperty(value = "${Collections.ignoredPropertiesList.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(JsonInclude.Include.NON_EMPTY)
	private List<String> ignoredPropertiesList;

	public Collections fromDomainObject(CollectionsDO collectionDO) {
		// The chain works only because every setter returns this. The domain createdTime and
		// updatedTime land in createdOn and updatedOn.
		this.setId(collectionDO.getId()).setName(collectionDO.getName()).setDescription(collectionDO.getDescription())
				.setCreatedOn(collectionDO.getCreatedTime()).setUpdatedOn(collectionDO.getUpdatedTime()).setBusinessId(collectionDO.getBussinessId())
				.setUpdatedBy(collectionDO.getUpdatedBy()).setCreatedBy(collectionDO.getCreatedBy());
		// valueOf needs the string to match a constant name exactly, including case. A null string
		// throws NullPointerException and any other unmatched string throws
		// IllegalArgumentException, which leaves the fields set above already changed.
		this.status = CollectionStatus.valueOf(collectionDO.getStatus());
		// A null domain list leaves properties as it was, so a reused instance keeps its earlier
		// list. A non-null list, even an empty one, replaces it with a fresh list in the same
		// order; for example, two domain properties give two Properties.
		if (collectionDO.getProperties() != null) {
			this.properties = new ArrayList<>();
			for (int i = 0; i < collectionDO.getProperties().size(); i++) {
				Properties prop = new Properties().fromDomainObject(collectionDO.getProperties().get(i));
				this.properties.add(prop);
			}
		}
		return this;
	}

	public CollectionsDO toDomainObject() {
		CollectionsDO collectionDO = new CollectionsDO();
		collectionDO.setName(this.name);
		collectionDO.setDescription(this.description);
		collectionDO.setBussinessId(this.businessId);
		// An empty list is treated like null here, so setProperties is never called and the domain
		// object keeps its own starting value.
		if (isPropertiesPresent()) {
			collectionDO.setProperties(properties.stream().map(Properties::toDomainObject).collect(Collectors.toList()));
		}
		collectionDO.setCreatedBy(this.createdBy);
		collectionDO.setUpdatedBy(this.updatedBy);
		// A null status is skipped rather than passed on. Otherwise name() gives the constant's
		// exact name, which valueOf in fromDomainObject turns back into the same constant.
		if (this.getStatus() != null) {
			collectionDO.setStatus(this.getStatus().name());
		}

		return collectionDO;
	}

	private boolean isPropertiesPresent() {
		return this.properties != null && !this.properties.isEmpty();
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
	 * @return the status
	 */
	public CollectionStatus getStatus() {
		return status;
	}

	/**
	 * @return the createdBy
	 */
	public Long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the updatedBy
	 */
	public Long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @return the createdOn
	 */
	public Date getCreatedOn() {
		return createdOn;
	}

	/**
	 * @return the updatedOn
	 */
	public Date getUpdatedOn() {
		return updatedOn;
	}

	/**
	 * @return the businessId
	 */
	public long getBusinessId() {
		return businessId;
	}

	/**
	 * @return the properties
	 */
	public List<Properties> getProperties() {
		return properties;
	}

	/**
	 * @return the ignoredPropertiesList
	 */
	public List<String> getIgnoredPropertiesList() {
		return ignoredPropertiesList;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public Collections setId(long id) {
		this.id = id;
		return this;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public Collections setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public Collections setDescription(String description) {
		this.description = description;
		return this;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public Collections setStatus(CollectionStatus status) {
		this.status = status;
		return this;
	}

	/**
	 * @param createdOn
	 *            the createdOn to set
	 */
	public Collections setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
		return this;
	}

	/**
	 * @param updatedOn
	 *            the updatedOn to set
	 */
	public Collections setUpdatedOn(Date updatedOn) {
		this.updatedOn = updatedOn;
		return this;
	}

	/**
	 * @param businessId
	 *            the businessId to set
	 */
	public Collections setBusinessId(long businessId) {
		this.businessId = businessId;
		return this;
	}

	/**
	 * @param properties
	 *            the properties to set
	 */
	public Collections setProperties(List<Properties> properties) {
		this.properties = properties;
		return this;
	}

	/**
	 * @param ignoredPropertiesList
	 *            the ignoredPropertiesList to set
	 */
	public Collections setIgnoredPropertiesList(List<String> ignoredPropertiesList) {
		this.ignoredPropertiesList = ignoredPropertiesList;
		return this;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public Collections setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	public Collections setUpdatedBy(Long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

}
