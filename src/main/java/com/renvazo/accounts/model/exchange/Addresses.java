package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.AddressesDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.annotation.Nullable;
import javax.validation.constraints.Email;
import javax.validation.constraints.NotEmpty;

import org.audit4j.core.annotation.DeIdentify;

/**
 * This model holds the address details of the B2B account holders.
 */
@ApiModel(value = "Addresses", description = "The Addresses object contains the address details of the B2B account holders.")
public class Addresses implements Serializable {

	/**
	 * Fixed serial version: changing it makes Addresses instances serialized before the change
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -402835073014960734L;

	/**
	 * Primitive long, so an absent id stays 0 rather than null; it is hidden from the generated
	 * API docs, as are accountId, createdTime and updatedTime.
	 */
	@ApiModelProperty(value = "${Addresses.id.ApiModelProperty.value}", required = false, hidden = true, example = "1")
	private long id;

	@ApiModelProperty(value = "${Addresses.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long accountId;

	/**
	 * The range[0, 50] allowableValues on this and the following string properties only feed the
	 * Swagger model. No size constraint is declared, so longer values are not rejected by
	 * validation.
	 */
	@ApiModelProperty(value = "${Addresses.type.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "(BillingAddreess / ShippingAddress)")
	private String type;

	@DeIdentify
	@ApiModelProperty(value = "${Addresses.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "john", allowEmptyValue = true)
	private String name;

	@DeIdentify
	@ApiModelProperty(value = "${Addresses.phone.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "98765 43210", allowEmptyValue = true)
	private String phone;

	@DeIdentify
	@ApiModelProperty(value = "${Addresses.email.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "user@mail.example", allowEmptyValue = true)
	@Email(message = "address.invalidemail")
	@Nullable
	private String email;

	@ApiModelProperty(value = "${Addresses.street1.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "mainStreet", allowEmptyValue = true)
	private String street1;

	@ApiModelProperty(value = "${Addresses.street2.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "northSide", allowEmptyValue = true)
	private String street2;

	@ApiModelProperty(value = "${Addresses.street3.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "eastEnd", allowEmptyValue = true)
	private String street3;

	@ApiModelProperty(value = "${Addresses.city.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "CBE", allowEmptyValue = true)
	private String city;

	@ApiModelProperty(value = "${Addresses.country.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "IN", allowEmptyValue = true)
	private String country;

	@ApiModelProperty(value = "${Addresses.county.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "CBE", allowEmptyValue = true)
	private String county;

	@ApiModelProperty(value = "${Addresses.state.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "TN", allowEmptyValue = true)
	private String state;

	@ApiModelProperty(value = "${Addresses.zipCode.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "624, 641014", allowEmptyValue = true)
	@NotEmpty(message = "address.invalidzipcode")
	private String zipCode;

	/**
	 * Primitive boolean, so it reads false when the client does not supply it; the same holds for
	 * isDefault.
	 */
	@ApiModelProperty(value = "${Addresses.validated.ApiModelProperty.value}", required = false, hidden = false, example = "true or false", allowEmptyValue = true)
	private boolean validated;

	@ApiModelProperty(value = "${Addresses.createdTime.ApiModelProperty.value}", required = false, hidden = true, allowEmptyValue = true)
	private Date createdTime;

	@ApiModelProperty(value = "${Addresses.updatedTime.ApiModelProperty.value}", required = false, hidden = true, allowEmptyValue = true)
	private Date updatedTime;

	/**
	 * The field is named isDefault but its accessors are isDefault() and setDefault(), so Jackson
	 * derives the property name default from them. Renaming the accessors changes the JSON name.
	 */
	@ApiModelProperty(value = "${Addresses.isDefault.ApiModelProperty.value}", required = false, hidden = false, example = "true or false", allowEmptyValue = true)
	private boolean isDefault;

	@ApiModelProperty(value = "${Addresses.createdBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long createdBy;

	@ApiModelProperty(value = "${Addresses.updatedBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long updatedBy;

	@JsonIgnore
	public AddressesDO toDomainObject() {
		// Builds a fresh AddressesDO on each call and copies all twenty properties across,
		// including id and the audit fields. A property added to this class must also be added
		// here and in fromDomainObject, or it is dropped during conversion.
		AddressesDO addressDO = new AddressesDO();
		addressDO.setAccountId(this.getAccountId());
		addressDO.setCity(this.getCity());
		addressDO.setCountry(this.getCountry());
		addressDO.setCounty(this.getCounty());
		addressDO.setCreatedTime(this.getCreatedTime());
		addressDO.setDefault(this.isDefault());
		addressDO.setEmail(this.getEmail());
		addressDO.setId(this.getId());
		addressDO.setName(this.getName());
		addressDO.setPhone(this.getPhone());
		addressDO.setState(this.getState());
		addressDO.setStreet1(this.getStreet1());
		addressDO.setStreet2(this.getStreet2());
		addressDO.setStreet3(this.getStreet3());
		addressDO.setType(this.getType());
		addressDO.setUpdatedTime(this.getUpdatedTime());
		addressDO.setValidated(this.isValidated());
		addressDO.setZipCode(this.getZipCode());
		addressDO.setCreatedBy(this.getCreatedBy());
		addressDO.setUpdatedBy(this.getUpdatedBy());
		return addressDO;
	}

	@JsonIgnore
	public Addresses fromDomainObject(AddressesDO addressDO) {
		// Mutates this instance rather than creating a new one: every field is overwritten, nulls
		// included, and this is returned so the call can be chained as new
		// Addresses().fromDomainObject(d). A null addressDO throws NullPointerException on the
		// first getter, before any field changes.
		this.setAccountId(addressDO.getAccountId());
		this.setCity(addressDO.getCity());
		this.setCountry(addressDO.getCountry());
		this.setCounty(addressDO.getCounty());
		this.setCreatedTime(addressDO.getCreatedTime());
		this.setDefault(addressDO.isDefault());
		this.setEmail(addressDO.getEmail());
		this.setId(addressDO.getId());
		this.setName(addressDO.getName());
		this.setPhone(addressDO.getPhone());
		this.setState(addressDO.getState());
		this.setStreet1(addressDO.getStreet1());
		this.setStreet2(addressDO.getStreet2());
		this.setStreet3(addressDO.getStreet3());
		this.setType(addressDO.getType());
		this.setUpdatedTime(addressDO.getUpdatedTime());
		this.setValidated(addressDO.isValidated());
		this.setZipCode(addressDO.getZipCode());
		this.setCreatedBy(addressDO.getCreatedBy());
		this.setUpdatedBy(addressDO.getUpdatedBy());
		return this;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the accountId
	 */
	public long getAccountId() {
		return accountId;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @return the email
	 */
	@Nullable
	public String getEmail() {
		// Annotated @Nullable like the field, so callers must handle an address that has no email.
		return email;
	}

	/**
	 * @return the street1
	 */
	public String getStreet1() {
		return street1;
	}

	/**
	 * @return the street2
	 */
	public String getStreet2() {
		return street2;
	}

	/**
	 * @return the street3
	 */
	public String getStreet3() {
		return street3;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * @return the county
	 */
	public String getCounty() {
		return county;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @return the zipCode
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * @return the validated
	 */
	public boolean isValidated() {
		return validated;
	}

	/**
	 * @return the createdTime
	 */
	public Date getCreatedTime() {
		// Returns the stored Date object itself, so a caller that mutates it also changes this
		// instance's createdTime. The same holds for getUpdatedTime and for both date setters,
		// which keep the reference passed in.
		return createdTime;
	}

	/**
	 * @return the updatedTime
	 */
	public Date getUpdatedTime() {
		return updatedTime;
	}

	/**
	 * @return the isDefault
	 */
	public boolean isDefault() {
		return isDefault;
	}

	/**
	 * @return the createdBy
	 */
	public long getCreatedBy() {
		return createdBy;
	}

	/**
	 * @return the updatedBy
	 */
	public long getUpdatedBy() {
		return updatedBy;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param accountId
	 *            the accountId to set
	 */
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(@Nullable String email) {
		// Accepts null and does no format check. The @Email rule applies only when a validator
		// runs over the whole object.
		this.email = email;
	}

	/**
	 * @param street1
	 *            the street1 to set
	 */
	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	/**
	 * @param street2
	 *            the street2 to set
	 */
	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	/**
	 * @param street3
	 *            the street3 to set
	 */
	public void setStreet3(String street3) {
		this.street3 = street3;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @param country
	 *            the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * @param county
	 *            the county to set
	 */
	public void setCounty(String county) {
		this.county = county;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @param zipCode
	 *            the zipCode to set
	 */
	public void setZipCode(String zipCode) {
		// Stores any value, including null or the empty string. The @NotEmpty rule is enforced
		// only when the object is validated, not on assignment.
		this.zipCode = zipCode;
	}

	/**
	 * @param validated
	 *            the validated to set
	 */
	public void setValidated(boolean validated) {
		this.validated = validated;
	}

	/**
	 * @param createdTime
	 *            the createdTime to set
	 */
	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * @param updatedTime
	 *            the updatedTime to set
	 */
	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}

	/**
	 * @param isDefault
	 *            the isDefault to set
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public void setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	public void setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
	}
}
