/*
 * Maps one row of the addresses table, where each address belongs to one account through
 * account_id and forms the child end of the account's address list. Almost every field is kept out
 * of Jackson output, including the back reference to the account, so writing an account as JSON
 * does not loop back through its addresses. Setters return this for chaining. Hibernate fills the
 * id on insert and the two timestamps on save.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.Config;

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

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Entity @Config(defaultVariableName = "addresses")
@Table(name = "addresses")
public class AddressesEntity  implements Serializable {

	private static final long serialVersionUID = -4447230116224052789L;
	/**
	 * Generated by the database on insert; it stays 0 until then.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;
	
	@JsonIgnore
	@Column(name = "type")
	private String type;

	/**
	 * This side owns the foreign key, so an address is linked only when setAccount is called;
	 * adding it to the account's list alone leaves account_id empty. The account is loaded lazily
	 * on first access, and JsonIgnore stops serialization from following it back.
	 */
	@JsonIgnore
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="account_id")
	private AccountsEntity account;

	@JsonIgnore
	@Column(name = "name")
	private String name;	

	@JsonIgnore
	@Column(name = "phone")
	private String phone;

	@JsonIgnore
	@Column(name = "email")
	private String email;	

	@JsonIgnore
	@Column(name = "street1")
	private String street1;	

	@JsonIgnore
	@Column(name = "street2")
	private String street2;

	@JsonIgnore
	@Column(name = "street3")
	private String street3;

	@JsonIgnore
	@Column(name = "city")
	private String city;	

	@JsonIgnore
	@Column(name = "country")
	private String country;	

	@JsonIgnore
	@Column(name = "county")
	private String county;	

	@JsonIgnore
	@Column(name = "state")
	private String state;	

	@JsonIgnore
	@Column(name = "zipCode")
	private String zipCode;	

	/**
	 * Stored in isvalidated; a new address starts as false.
	 */
	@JsonIgnore
	@Column(name = "isvalidated")
	private boolean validated;

	/**
	 * Named isDefault in Java, with the getter isDefault() and the setter setDefault(). It is
	 * stored in isdefault and is false unless set.
	 */
	@JsonIgnore
	@Column(name = "isdefault")
	private boolean isDefault;	

	/**
	 * Set by Hibernate on insert, replacing any value given to setCreatedTime.
	 */
	@JsonIgnore
	@CreationTimestamp
	@Column(name = "created_time", columnDefinition="DATETIME")
	private Date createdTime;	

	/**
	 * Refreshed by Hibernate on every insert and update.
	 */
	@JsonIgnore
	@UpdateTimestamp
	@Column(name = "updated_time", columnDefinition="DATETIME")
	private Date updatedTime;	
	
	/**
	 * The audit ids are plain longs, so they default to 0 and are left to callers to fill. Unlike
	 * the timestamps, they are not ignored in JSON.
	 */
	@Column(name = "createdby")
	private long createdBy;
	
	@Column(name = "updatedby")
	private long updatedBy;
	
	/**
	 * Creates an address holding only its key, with every other field at its default.
	 */
	public AddressesEntity(long id) {		
		this.id = id;
	}
	
	public long getId() {
		return id;
	}
	public String getType() {
		return type;
	}
	public AccountsEntity getAccount() {
		return account;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getEmail() {
		return email;
	}
	public String getStreet1() {
		return street1;
	}
	public String getStreet2() {
		return street2;
	}
	public String getStreet3() {
		return street3;
	}
	public String getCity() {
		return city;
	}
	public String getCountry() {
		return country;
	}	
	public String getCounty() {
		return county;
	}
	public String getState() {
		return state;
	}
	public String getZipCode() {
		return zipCode;
	}
	public boolean isValidated() {
		return validated;
	}
	public boolean isDefault() {
		return isDefault;
	}
	public Date getCreatedTime() {
		return createdTime;
	}
	public Date getUpdatedTime() {
		return updatedTime;
	}	
	
	/**
	 * Setters store the value and return this, so calls chain, as in new
	 * AddressesEntity().setCity(c).setDefault(true).
	 */
	public AddressesEntity setId(long id) {
		this.id = id;
		return this;
	}
	
	public AddressesEntity setType(String type) {
		this.type = type;
		return this;
	}
	public AddressesEntity setAccount(AccountsEntity account) {
		this.account = account;
		return this;
	}
	public AddressesEntity setName(String name) {
		this.name = name;
		return this;
	}
	public AddressesEntity setPhone(String phone) {
		this.phone = phone;
		return this;
	}
	public AddressesEntity setEmail(String email) {
		this.email = email;
		return this;
	}
	public AddressesEntity setStreet1(String street1) {
		this.street1 = street1;
		return this;
	}
	public AddressesEntity setStreet2(String street2) {
		this.street2 = street2;
		return this;
	}
	public AddressesEntity setStreet3(String street3) {
		this.street3 = street3;
		return this;
	}
	public AddressesEntity setCity(String city) {
		this.city = city;
		return this;
	}
	public AddressesEntity setCountry(String country) {
		this.country = country;
		return this;
	}
	public AddressesEntity setCounty(String county) {
		this.county = county;
		return this;
	}
	public AddressesEntity setState(String state) {
		this.state = state;
		return this;
	}
	public AddressesEntity setZipCode(String zipCode) {
		this.zipCode = zipCode;
		return this;
	}
	public AddressesEntity setValidated(boolean validated) {
		this.validated = validated;
		return this;
	}
	public AddressesEntity setDefault(boolean isDefault) {
		this.isDefault = isDefault;
		return this;
	}
	public AddressesEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}
	public AddressesEntity setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}
	
	/**
	 * Required by JPA to instantiate rows when loading.
	 */
	public AddressesEntity() {
		
	}
	public long getCreatedBy() {
		return createdBy;
	}
	public AddressesEntity setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}
	public long getUpdatedBy() {
		return updatedBy;
	}
	public AddressesEntity setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}
	
}
