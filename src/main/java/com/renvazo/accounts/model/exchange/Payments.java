package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.PaymentsDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel(value = "Payments", description = "This model holds the account’s payment information.")
public class Payments implements Serializable {

	private static final long serialVersionUID = -402835073014960734L;

	/**
	 * id and accountId are primitive longs, so a JSON body without them yields 0, and that 0 is
	 * copied into the DO.
	 */
	@ApiModelProperty(value = "${Payments.id.ApiModelProperty.value}", required = false, hidden = true, example = "1")
	private long id;

	@ApiModelProperty(value = "${Payments.accountId.ApiModelProperty.value}", required = false, hidden = true, allowEmptyValue = false)
	private long accountId;

	@ApiModelProperty(value = "${Payments.paymentId.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "101", allowEmptyValue = true)
	private String paymentId;

	@ApiModelProperty(value = "${Payments.paymentItemId.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "1001", allowEmptyValue = true)
	private String paymentItemId;

	@ApiModelProperty(value = "${Payments.paymentMethod.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "creditcard", allowEmptyValue = true)
	private String paymentMethod;

	/**
	 * The timestamps are hidden from the documented API, and in this class they are filled only by
	 * fromDomainObject.
	 */
	@ApiModelProperty(value = "${Payments.createdTime.ApiModelProperty.value}", required = false, hidden = true)
	private Date createdTime;

	@ApiModelProperty(value = "${Payments.updatedTime.ApiModelProperty.value}", required = false, hidden = true)
	private Date updatedTime;

	@JsonIgnore
	public PaymentsDO toDomainObject() {
		PaymentsDO paymentsDO = new PaymentsDO();
		paymentsDO.setId(getId());
		paymentsDO.setAccountId(getAccountId());
		paymentsDO.setPaymentId(getPaymentId());
		paymentsDO.setPaymentItemId(getPaymentItemId());
		paymentsDO.setPaymentMethod(getPaymentMethod());
		return paymentsDO;
	}

	@JsonIgnore
	public Payments fromDomainObject(PaymentsDO paymentsDO) {
		setId(paymentsDO.getId());
		setAccountId(paymentsDO.getAccountId());
		setPaymentId(paymentsDO.getPaymentId());
		setPaymentItemId(paymentsDO.getPaymentItemId());
		setPaymentMethod(paymentsDO.getPaymentMethod());
		setCreatedTime(paymentsDO.getCreatedTime());
		setUpdatedTime(paymentsDO.getUpdatedTime());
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
	 * @return the paymentId
	 */
	public String getPaymentId() {
		return paymentId;
	}

	/**
	 * @return the paymentItemId
	 */
	public String getPaymentItemId() {
		return paymentItemId;
	}

	/**
	 * @return the paymentMethod
	 */
	public String getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * @return the createdTime
	 */
	public Date getCreatedTime() {
		return createdTime;
	}

	/**
	 * @return the updatedTime
	 */
	public Date getUpdatedTime() {
		return updatedTime;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * @param accountId the accountId to set
	 */
	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	/**
	 * @param paymentId the paymentId to set
	 */
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	/**
	 * @param paymentItemId the paymentItemId to set
	 */
	public void setPaymentItemId(String paymentItemId) {
		this.paymentItemId = paymentItemId;
	}

	/**
	 * @param paymentMethod the paymentMethod to set
	 */
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	/**
	 * @param createdTime the createdTime to set
	 */
	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * @param updatedTime the updatedTime to set
	 */
	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}

}
