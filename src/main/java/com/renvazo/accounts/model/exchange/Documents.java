package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.domain.DocumentsDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.validator.constraints.URL;

@ApiModel(value = "Documents", description = "This model holds the contract’s document information. A scanned copy of the officially signed contract will be uploaded.")
public class Documents implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "${Documents.id.ApiModelProperty.value}", required = false, hidden = true)
	private long id;

	@ApiModelProperty(value = "${Documents.contractId.ApiModelProperty.value}", required = false, hidden = true, allowEmptyValue = false)
	private long contractId;

	@ApiModelProperty(value = "${Documents.type.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = ".pdf, .img", allowEmptyValue = true)
	private String type;

	@ApiModelProperty(value = "${Documents.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "document1", allowEmptyValue = false)
	private String name;

	/**
	 * With NON_NULL, a null content is left out of serialized JSON instead of being written as
	 * null, while an empty array is still written.
	 */
	@ApiModelProperty(value = "${Documents.content.ApiModelProperty.value}", required = false, hidden = false, allowEmptyValue = true)
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private byte[] content;
	
	/**
	 * When this object is validated, a string that is not a well-formed URL is rejected with the
	 * message key accounts.invaliddocumenturl, and a null url passes the check.
	 */
	@ApiModelProperty(value = "${Documents.documentUrl.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "https://www.shop.example", allowEmptyValue = false)
	@URL(message = "accounts.invaliddocumenturl")
	private String url;
	
	@ApiModelProperty(value = "${Documents.createdTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date createdTime;

	@ApiModelProperty(value = "${Documents.updatedTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date updatedTime;
	
	@ApiModelProperty(value = "${Addresses.createdBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long createdBy;

	@ApiModelProperty(value = "${Addresses.updatedBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long updatedBy;
	
	/**
	 * Overwrites every field of this instance from the DO, so values absent there become null or 0
	 * here. It returns this, so callers can write new Documents().fromDomainObject(d), and the
	 * argument must be non-null because its getters are called directly.
	 */
	@JsonIgnore
	public Documents fromDomainObject(DocumentsDO documentDO) {
		this.setId(documentDO.getId())
			.setName(documentDO.getName())
			.setContent(documentDO.getContent())
			.setContractId(documentDO.getContractId())
			.setType(documentDO.getType())
			.setCreatedTime(documentDO.getCreatedTime())
			.setUpdatedTime(documentDO.getUpdatedTime())
			.setUrl(documentDO.getUrl())
			.setCreatedBy(documentDO.getCreatedBy())
			.setUpdatedBy(documentDO.getUpdatedBy());
		return this;
	}

	@JsonIgnore
	public DocumentsDO toDomainObject() {
		DocumentsDO documentDO = new DocumentsDO();
		documentDO.setId(this.getId());
		documentDO.setName(this.getName());
		documentDO.setType(this.getType());
		documentDO.setContent(this.getContent());
		documentDO.setContractId(this.getContractId());
		documentDO.setCreatedTime(this.getCreatedTime());
		documentDO.setUpdatedTime(this.getUpdatedTime());
		documentDO.setUrl(this.getUrl());
		documentDO.setCreatedBy(this.getCreatedBy());
		documentDO.setUpdatedBy(this.getUpdatedBy());
		return documentDO;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return id;
	}

	/**
	 * @return the contractId
	 */
	public long getContractId() {
		return contractId;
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
	 * @return the content
	 */
	public byte[] getContent() {
		// Returns the stored array itself, not a copy, so a caller that changes its bytes changes
		// this object's content.
		return content;
	}
	
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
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
	 * @param id the id to set
	 */
	public Documents setId(long id) {
		// Every setter returns this so calls can be chained, as fromDomainObject does.
		this.id = id;
		return this;
	}

	/**
	 * @param contractId the contractId to set
	 */
	public Documents setContractId(long contractId) {
		this.contractId = contractId;
		return this;
	}

	/**
	 * @param type the type to set
	 */
	public Documents setType(String type) {
		this.type = type;
		return this;
	}

	/**
	 * @param name the name to set
	 */
	public Documents setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param content the content to set
	 */
	public Documents setContent(byte[] content) {
		this.content = content;
		return this;
	}
	
	/**
	 * @param url the url to set
	 */
	public Documents setUrl(String url) {
		this.url = url;
		return this;
	}
	
	/**
	 * @param createdTime the createdTime to set
	 */
	public Documents setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	/**
	 * @param updatedTime the updatedTime to set
	 */
	public Documents setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	public Documents setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedBy the updatedBy to set
	 */
	public Documents setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	
}
