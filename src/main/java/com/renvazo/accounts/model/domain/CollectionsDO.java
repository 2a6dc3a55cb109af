/*
 * Carries one collection between its CollectionsEntity form and the service layer, along with the
 * page, size and filter values of list requests. fromEntity copies the entity's columns into this
 * object and, unless the service tag equals FINDALL_COLLECTION, converts each property entity
 * through PropertiesDO with the attribute repository. toEntity builds a fresh CollectionsEntity,
 * with property entities that point back to it. Page, size, filter and the two timestamps never
 * reach the entity.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.entity.PropertiesEntity;
import com.renvazo.accounts.repository.CollectionAttributesRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class CollectionsDO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * Page, size and filter are set only by the five-argument constructor or their setters;
	 * neither conversion reads or writes them.
	 */
	private int page;
	private int size;
	private String filter;
	private long bussinessId;
	private String name;
	private String description;
	private String status;
	/**
	 * Filled by fromEntity, but toEntity does not copy either timestamp, so a round trip drops
	 * them.
	 */
	protected Date createdTime;
	protected Date updatedTime;
	private Long createdBy;
	private Long updatedBy;
	/**
	 * Stays null on a new object until fromEntity loads it or setProperties is called; a
	 * FINDALL_COLLECTION conversion leaves it as it was.
	 */
	private List<PropertiesDO> properties;

	/**
	 * Fills only the id, paging, filter and business id; name, status, audit fields and properties
	 * stay null.
	 */
	public CollectionsDO(long id, int page, int size, String filter, long businessId) {
		this.id = id;
		this.page = page;
		this.size = size;
		this.filter = filter;
		this.bussinessId = businessId;
	}

	public CollectionsDO() {
		super();
	}

	/**
	 * Mutates and returns this object. For example, with service equal to FINDALL_COLLECTION only
	 * the scalar columns are copied; any other value also rebuilds the property list.
	 */
	public CollectionsDO fromEntity(CollectionsEntity collection, CollectionAttributesRepository collectionAttributeRepository,
			String service) {
		this.setId(collection.getId()).setName(collection.getName()).setDescription(collection.getDescription())
				.setBussinessId(collection.getBussinessId()).setStatus(collection.getStatus())
				.setCreatedTime(collection.getCreatedTime()).setUpdatedTime(collection.getUpdatedTime())
				.setCreatedBy(collection.getCreatedBy()).setUpdatedBy(collection.getUpdatedBy());
		// The collection listing skips loading properties
		if (!Constants.FINDALL_COLLECTION.equals(service)) {
			// A fresh list replaces any earlier one, so converting twice does not duplicate
			// properties; an entity with null properties yields an empty list, not null.
			properties = new ArrayList<>();
			if (collection.getProperties() != null) {
				for (PropertiesEntity property : collection.getProperties()) {
					properties.add(new PropertiesDO().fromEntity(property, collectionAttributeRepository));
				}
			}
		}
		return this;
	}

	/**
	 * Delegates with an empty service tag, so properties are loaded exactly when that tag differs
	 * from FINDALL_COLLECTION.
	 */
	public CollectionsDO fromEntity(CollectionsEntity collection, CollectionAttributesRepository collectionAttributeRepository) {
		return fromEntity(collection, collectionAttributeRepository, "");
	}

	/**
	 * Each call creates a new entity, so changes to it do not flow back into this object.
	 */
	public CollectionsEntity toEntity() {
		CollectionsEntity collectionEntity = new CollectionsEntity();
		collectionEntity.setId(this.id);
		collectionEntity.setName(this.name);
		collectionEntity.setDescription(this.description);
		collectionEntity.setBussinessId(this.bussinessId);
		collectionEntity.setStatus(this.status);
		collectionEntity.setCreatedBy(this.createdBy);
		collectionEntity.setUpdatedBy(this.updatedBy);
		// A null or empty list leaves the entity's properties untouched rather than setting an
		// empty list.
		if (isPropertiesPresent()) {
			collectionEntity.setProperties(properties.stream()
					.map(property -> toPropertyEntity(property, collectionEntity))
					.collect(Collectors.toList()));
		}
		return collectionEntity;
	}

	/**
	 * The attribute is a new entity carrying only its id, and is null when attributeId is null.
	 * createdBy and updatedBy come from the collection entity, so every property carries the
	 * collection's audit users rather than its own.
	 */
	private static PropertiesEntity toPropertyEntity(PropertiesDO property, CollectionsEntity collectionEntity) {
		CollectionAttributesEntity attribute = null;
		if (property.getAttributeId() != null) {
			attribute = new CollectionAttributesEntity().setId(property.getAttributeId());
		}
		return new PropertiesEntity()
				.setId(property.getId())
				.setCollection(collectionEntity)
				.setAttribute(attribute)
				.setValue(property.getValue())
				.setCreatedBy(collectionEntity.getCreatedBy())
				.setUpdatedBy(collectionEntity.getUpdatedBy());
	}

	private boolean isPropertiesPresent() {
		return properties != null && !properties.isEmpty();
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

	public long getBussinessId() {
		return bussinessId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getStatus() {
		return status;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public Long getCreatedBy() {
		return createdBy;
	}

	public Long getUpdatedBy() {
		return updatedBy;
	}

	public List<PropertiesDO> getProperties() {
		return properties;
	}

	/**
	 * Each setter returns this so that calls can chain, as fromEntity does.
	 */
	public CollectionsDO setId(long id) {
		this.id = id;
		return this;
	}

	public CollectionsDO setPage(int page) {
		this.page = page;
		return this;
	}

	public CollectionsDO setSize(int size) {
		this.size = size;
		return this;
	}

	public CollectionsDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public CollectionsDO setBussinessId(long bussinessId) {
		this.bussinessId = bussinessId;
		return this;
	}

	public CollectionsDO setName(String name) {
		this.name = name;
		return this;
	}

	public CollectionsDO setDescription(String description) {
		this.description = description;
		return this;
	}

	public CollectionsDO setStatus(String status) {
		this.status = status;
		return this;
	}

	public CollectionsDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public CollectionsDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public CollectionsDO setCreatedBy(Long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public CollectionsDO setUpdatedBy(Long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public CollectionsDO setProperties(List<PropertiesDO> properties) {
		this.properties = properties;
		return this;
	}

}
