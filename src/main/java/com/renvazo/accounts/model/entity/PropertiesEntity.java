/*
 * Stores one attribute value of a collection as a row of collection_properties, keyed by the pair
 * of collection and attribute. The three-argument constructor turns an exchange Properties object
 * into a new row, taking its value and copying the collection's creator and updater ids. Equality
 * and hashing rest only on the attribute. So two rows for different collections, or with different
 * values, still compare equal when their attributes are equal. A HashSet of these entities
 * therefore keeps one entry per attribute.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.exchange.Properties;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "collection_properties", uniqueConstraints = @UniqueConstraint(columnNames = { "collection_id", "attribute_id" }))
public class PropertiesEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "collection_id")
	private CollectionsEntity collection;

	// No fetch type is given, so the many-to-one default, eager loading, applies: the attribute is
	// read together with the property, and hashCode and equals use it.
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "attribute_id")
	protected CollectionAttributesEntity attribute;

	@JsonIgnore
	@Column(name = "value")
	protected String value;

	@JsonIgnore
	@CreationTimestamp
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "created_time")
	protected Date createdTime;

	@JsonIgnore
	@UpdateTimestamp
	@Column(name = "updated_time")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date updatedTime;
	
	// Unlike the other columns, these two lack @JsonIgnore, so they appear alongside id when the
	// entity is serialized.
	@Column(name = "createdBy")
	protected Long createdBy;

	@Column(name = "updatedBy")
	protected Long updatedBy;

	// Reads property and collection directly, so passing null for either throws
	// NullPointerException. The id and the timestamps stay unset until Hibernate persists the row.
	public PropertiesEntity(CollectionsEntity collection, CollectionAttributesEntity attribute, Properties property) {
		this.value = property.getValue();
		this.collection = collection;
		this.attribute = attribute;
		this.createdBy = collection.getCreatedBy();
		this.updatedBy = collection.getUpdatedBy();
	}

	@Override
	public int hashCode() {
		// Example: an attribute whose hashCode is 5 gives 31 * 1 + 5 = 36, and a null attribute
		// gives 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((attribute == null) ? 0 : attribute.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		PropertiesEntity other = (PropertiesEntity) obj;
		// Delegates to isPropertyDifferent, so the value, the collection and the id play no part
		// in equality.
		return !isPropertyDifferent(other);
	}

	// Returns false only when this attribute is non-null and equal to the other's attribute. When
	// this attribute is null the result is true even if the other's is also null, so such an
	// entity equals only itself, through the identity check in equals. Once this attribute is set,
	// other must be non-null.
	public boolean isPropertyDifferent(PropertiesEntity other) {
		return (this.attribute == null && other.attribute != null)
				|| (this.attribute == null || !this.attribute.equals(other.attribute));
	}

	public long getId() {
		return id;
	}

	public CollectionsEntity getCollection() {
		return collection;
	}

	public CollectionAttributesEntity getAttribute() {
		return attribute;
	}

	public String getValue() {
		return value;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public PropertiesEntity setId(long id) {
		this.id = id;
		return this;
	}

	public PropertiesEntity setCollection(CollectionsEntity collection) {
		this.collection = collection;
		return this;
	}

	public PropertiesEntity setAttribute(CollectionAttributesEntity attribute) {
		this.attribute = attribute;
		return this;
	}

	public PropertiesEntity setValue(String value) {
		this.value = value;
		return this;
	}

	public PropertiesEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public PropertiesEntity setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	// JPA needs this no-argument constructor to create instances when it loads rows.
	public PropertiesEntity() {
	}

	public Long getCreatedBy() {
		return createdBy;
	}

	public PropertiesEntity setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public Long getUpdatedBy() {
		return updatedBy;
	}

	public PropertiesEntity setUpdatedBy(Long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}
}
