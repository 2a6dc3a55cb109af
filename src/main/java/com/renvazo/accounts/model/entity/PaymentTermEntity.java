/*
 * Persists a named payment term belonging to one collection, with the term text in the term
 * column. Setters return the entity for chaining, and only the id is visible to Jackson.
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
@Config(defaultVariableName = "paymentterms")
@Table(name = "payment_terms")
public class PaymentTermEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	@Column(name = "name")
	private String name;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;

	@JsonIgnore
	@Column(name = "term")
	private String term;

	/**
	 * This field owns the collection_id foreign key that the paymentTerm list in CollectionsEntity
	 * maps; set it, not just the list, to link the term. Loaded eagerly by the JPA default.
	 */
	@JsonIgnore
	@ManyToOne
	@JoinColumn(name = "collection_id")
	private CollectionsEntity collection;

	/**
	 * Leaves id at 0; the database assigns it on insert.
	 */
	public PaymentTermEntity(String name, String term, CollectionsEntity collectionEntity) {
		this.name = name;
		this.term = term;
		this.collection = collectionEntity;
	}

	public String getName() {
		return name;
	}

	public long getId() {
		return id;
	}

	public String getTerm() {
		return term;
	}

	public CollectionsEntity getCollection() {
		return collection;
	}

	public PaymentTermEntity setName(String name) {
		this.name = name;
		return this;
	}

	public PaymentTermEntity setId(long id) {
		this.id = id;
		return this;
	}

	public PaymentTermEntity setTerm(String term) {
		this.term = term;
		return this;
	}

	public PaymentTermEntity setCollection(CollectionsEntity collection) {
		this.collection = collection;
		return this;
	}

	/**
	 * JPA needs this no-argument constructor alongside the three-argument one.
	 */
	public PaymentTermEntity() {
		super();
	}

}
