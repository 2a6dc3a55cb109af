/*
 * Carries one postal address between the persistence layer and callers as a serializable object.
 * fromEntity copies an AddressesEntity into this instance and reduces the linked account to its
 * id. toEntity builds a fresh AddressesEntity from the fields and turns that id back into an
 * account object that carries only the id. Every setter returns this, which lets fromEntity fill
 * all fields in one chain. The locale field is reached only through its own getter and setter, and
 * neither conversion reads or writes it.
 */
package com.renvazo.accounts.model.domain;

import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.AddressesEntity;

import java.io.Serializable;
import java.util.Date;

public class AddressesDO implements Serializable {

	/**
	 * Fixed version stamp for Java serialization; serialized copies stay readable across builds
	 * only while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, copied from and back to the entity; a fresh instance holds 0 because the field
	 * is a primitive long.
	 */
	private long id;
	/**
	 * Id of the owning account, or 0 when the source entity had no account.
	 */
	private long accountId;
	private String locale;
	private String type;
	private String name;
	private String phone;
	private String email;
	private String street1;
	private String street2;
	private String street3;
	private String city;
	private String country;
	private String county;
	private String state;
	private String zipCode;
	private boolean validated;
	private boolean isDefault;
	/**
	 * These two timestamps are protected rather than private like the other fields, so subclasses
	 * can read them directly.
	 */
	protected Date createdTime;
	protected Date updatedTime;
	private long createdBy;
	private long updatedBy;

	/**
	 * Overwrites every field except locale from the given entity and returns this instance, so new
	 * AddressesDO().fromEntity(e) yields a filled object in one expression. A null entity throws
	 * NullPointerException at the first getter call.
	 */
	public AddressesDO fromEntity(AddressesEntity address) {
		// Stays 0 when getAccount() returns null; for example, an address with no account maps to
		// accountId 0.
		long accountID = 0;
		if (address.getAccount() != null) {
			accountID = address.getAccount().getId();
		}
		setId(address.getId()).setAccountId(accountID).setType(address.getType()).setName(address.getName())
				.setPhone(address.getPhone()).setEmail(address.getEmail()).setStreet1(address.getStreet1())
				.setStreet2(address.getStreet2()).setStreet3(address.getStreet3()).setCity(address.getCity())
				.setCountry(address.getCountry()).setCounty(address.getCounty()).setState(address.getState())
				.setZipCode(address.getZipCode()).setValidated(address.isValidated()).setDefault(address.isDefault())
				.setCreatedTime(address.getCreatedTime()).setUpdatedTime(address.getUpdatedTime())
				.setCreatedBy(address.getCreatedBy()).setUpdatedBy(address.getUpdatedBy());
		return this;
	}

	/**
	 * Builds a new entity on each call, so setting fields on the returned entity does not change
	 * this object.
	 */
	public AddressesEntity toEntity() {
		AddressesEntity addressEntity = new AddressesEntity();
		addressEntity.setId(this.getId());
		// The account is rebuilt from accountId alone, passed to the AccountsEntity constructor
		// that takes an id; no other account fields are set here.
		addressEntity.setAccount(new AccountsEntity(this.getAccountId()));
		addressEntity.setType(this.getType());
		addressEntity.setName(this.getName());
		addressEntity.setPhone(this.getPhone());
		addressEntity.setEmail(this.getEmail());
		addressEntity.setStreet1(this.getStreet1());
		addressEntity.setStreet2(this.getStreet2());
		addressEntity.setStreet3(this.getStreet3());
		addressEntity.setCity(this.getCity());
		addressEntity.setCountry(this.getCountry());
		addressEntity.setCounty(this.getCounty());
		addressEntity.setState(this.getState());
		addressEntity.setZipCode(this.getZipCode());
		addressEntity.setValidated(this.isValidated());
		addressEntity.setDefault(this.isDefault());
		// Only the creator and updater ids are copied; the created and updated times held here are
		// not set on the new entity.
		addressEntity.setCreatedBy(this.getCreatedBy());
		addressEntity.setUpdatedBy(this.getUpdatedBy());
		return addressEntity;
	}

	/**
	 * Leaves every field at its default, 0, false or null, until fromEntity or the setters fill
	 * it.
	 */
	public AddressesDO() {
		super();
	}

	public long getId() {
		return id;
	}

	public long getAccountId() {
		return accountId;
	}

	public String getLocale() {
		return locale;
	}

	public String getType() {
		return type;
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

	public long getCreatedBy() {
		return createdBy;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * Setters return this so calls can be chained, as fromEntity does.
	 */
	public AddressesDO setId(long id) {
		this.id = id;
		return this;
	}

	public AddressesDO setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	public AddressesDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public AddressesDO setType(String type) {
		this.type = type;
		return this;
	}

	public AddressesDO setName(String name) {
		this.name = name;
		return this;
	}

	public AddressesDO setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public AddressesDO setEmail(String email) {
		this.email = email;
		return this;
	}

	public AddressesDO setStreet1(String street1) {
		this.street1 = street1;
		return this;
	}

	public AddressesDO setStreet2(String street2) {
		this.street2 = street2;
		return this;
	}

	public AddressesDO setStreet3(String street3) {
		this.street3 = street3;
		return this;
	}

	public AddressesDO setCity(String city) {
		this.city = city;
		return this;
	}

	public AddressesDO setCountry(String country) {
		this.country = country;
		return this;
	}

	public AddressesDO setCounty(String county) {
		this.county = county;
		return this;
	}

	public AddressesDO setState(String state) {
		this.state = state;
		return this;
	}

	public AddressesDO setZipCode(String zipCode) {
		this.zipCode = zipCode;
		return this;
	}

	public AddressesDO setValidated(boolean validated) {
		this.validated = validated;
		return this;
	}

	/**
	 * Writes the isDefault field; this setter and isDefault() drop the "is" from the field name.
	 */
	public AddressesDO setDefault(boolean isDefault) {
		this.isDefault = isDefault;
		return this;
	}

	public AddressesDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public AddressesDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public AddressesDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public AddressesDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

}
