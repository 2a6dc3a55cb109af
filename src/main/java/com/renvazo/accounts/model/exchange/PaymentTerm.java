package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.PaymentTermDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "PaymentTerm", description = "This model holds PaymentTerm information. The payment for the purchase is settled within the agreed period of time(Payment term). The possible payment terms are: <ul><li>net30 - Payment should be done within 30 days of shipping.</li> <li>net45 - Payment should be done within 45 days of shipping.</li> <li>net60 - Payment should be done within 60 days of shipping.</li> <li>net90 - Payment should be done within 90 days of shipping.</li></ul>")
public class PaymentTerm implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${PaymentTerm.id.ApiModelProperty.value}", required = false, hidden = true)
	private long id;

	@ApiModelProperty(value = "${PaymentTerm.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "Net30", allowEmptyValue = false)
	private String name;

	/**
	 * The term is kept as text, as in the example "30", and nothing here parses or checks it.
	 */
	@ApiModelProperty(value = "${PaymentTerm.term.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "30", allowEmptyValue = true)
	private String term;

	/**
	 * Boxed Long, so a missing collection stays null rather than 0, while the primitive id
	 * defaults to 0.
	 */
	@ApiModelProperty(value = "${PaymentTerm.collectionId.ApiModelProperty.value}", required = false, hidden = true)
	private Long collectionId;

	@JsonIgnore
	public PaymentTerm fromDomainObject(PaymentTermDO paymentTermDO) {
		setId(paymentTermDO.getId()).setCollectionId(paymentTermDO.getCollectionId()).setName(paymentTermDO.getName())
				.setTerm(paymentTermDO.getTerm());
		return this;
	}

	/**
	 * Relies on PaymentTermDO setters returning the DO so the calls chain, and a null collectionId
	 * is passed on as null.
	 */
	public PaymentTermDO toDomainObject() {
		return new PaymentTermDO().setName(this.name).setTerm(this.term).setCollectionId(this.collectionId);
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
	 * @return the term
	 */
	public String getTerm() {
		return term;
	}

	public Long getCollectionId() {
		return collectionId;
	}

	/**
	 * @param id the id to set
	 */
	public PaymentTerm setId(long id) {
		this.id = id;
		return this;
	}

	/**
	 * @param name the name to set
	 */
	public PaymentTerm setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param term the term to set
	 */
	public PaymentTerm setTerm(String term) {
		this.term = term;
		return this;
	}

	public PaymentTerm setCollectionId(Long collectionId) {
		this.collectionId = collectionId;
		return this;
	}
}
