/*
 * Holds one property value of a collection together with the name of its attribute, and also
 * carries page, size and filter values. fromEntity fills the id, value, collection id and
 * attribute from a PropertiesEntity. When the attached attribute object has no name, fromEntity
 * looks the name up through CollectionAttributesRepository. The paging fields are set only by the
 * six-argument constructor or their setters.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.PropertiesEntity;
import com.renvazo.accounts.repository.CollectionAttributesRepository;

import java.io.Serializable;

public class PropertiesDO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private int page;
	private int size;
	private String filter;
	/**
	 * A boxed Long, so null means no collection was set; fromEntity leaves it as it was when the
	 * entity has no collection.
	 */
	private Long collectionId;
	private String name;
	private String value;
	private Long attributeId;

	/**
	 * The long collectionId is boxed into the Long field, so this constructor never leaves it
	 * null; value and attributeId stay null.
	 */
	public PropertiesDO(long id, int page, int size, String filter, long collectionId, String name) {
		this.id = id;
		this.page = page;
		this.size = size;
		this.filter = filter;
		this.collectionId = collectionId;
		this.name = name;
	}

	public PropertiesDO() {
		super();
	}

	/**
	 * Fills this from a collection property. The attribute's name is read through
	 * the repository when the attribute is only a reference by id.
	 */
	public PropertiesDO fromEntity(PropertiesEntity property, CollectionAttributesRepository collectionAttributeRepository) {
		// Id and value are overwritten on every call; the fields below change only when the entity
		// has the matching link.
		setId(property.getId()).setValue(property.getValue());
		if (property.getCollection() != null) {
			setCollectionId(property.getCollection().getId());
		}
		CollectionAttributesEntity attribute = property.getAttribute();
		// With no attribute, attributeId and name keep whatever they held before the call.
		if (attribute != null) {
			setAttributeId(attribute.getId());
			String attributeName = attribute.getName();
			if (attributeName == null) {
				// findById returns an Optional, so an id with no stored row leaves the name null
				// instead of throwing.
				attributeName = collectionAttributeRepository.findById(attribute.getId())
						.map(CollectionAttributesEntity::getName).orElse(null);
			}
			setName(attributeName);
		}
		return this;
	}

	public long getId() {
		return id;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public String getFilter() {
		return filter;
	}

	public Long getCollectionId() {
		return collectionId;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public Long getAttributeId() {
		return attributeId;
	}

	public PropertiesDO setId(long id) {
		this.id = id;
		return this;
	}

	public PropertiesDO setPage(int page) {
		this.page = page;
		return this;
	}

	public PropertiesDO setSize(int size) {
		this.size = size;
		return this;
	}

	public PropertiesDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public PropertiesDO setCollectionId(Long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public PropertiesDO setName(String name) {
		this.name = name;
		return this;
	}

	public PropertiesDO setValue(String value) {
		this.value = value;
		return this;
	}

	public PropertiesDO setAttributeId(Long attributeId) {
		this.attributeId = attributeId;
		return this;
	}

}
