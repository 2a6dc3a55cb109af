/*
 * Maps the accounttypes table, where each row is a named and described account type that belongs
 * to one collection. Querydsl queries refer to it under the variable name accounttypes.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.Config;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Config(defaultVariableName = "accounttypes")
@Table(name = "accounttypes")
public class AccountTypesEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned through the database's identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@Column(name = "name")
	private String name;

	@JsonIgnore
	@Column(name = "description")
	private String description;

	/**
	 * Each type points at one collection through collection_id, and many types may share the same
	 * collection.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "collection_id")
	private CollectionsEntity collection;

	/**
	 * Builds a new type without an id, which stays 0 until the database assigns one; the
	 * collection is stored as given, null included.
	 */
	public AccountTypesEntity(String name, String description, CollectionsEntity collectionEntity) {
		this.name = name;
		this.description = description;
		this.collection = collectionEntity;
	}

	public AccountTypesEntity() {
		super();
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public CollectionsEntity getCollection() {
		return collection;
	}

	public AccountTypesEntity setId(long id) {
		this.id = id;
		return this;
	}

	public AccountTypesEntity setName(String name) {
		this.name = name;
		return this;
	}

	public AccountTypesEntity setDescription(String description) {
		this.description = description;
		return this;
	}

	public AccountTypesEntity setCollection(CollectionsEntity collection) {
		this.collection = collection;
		return this;
	}

}
