package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.domain.ContractsDO;
import com.renvazo.accounts.model.domain.DocumentsDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

/**
 * This model holds the contract details. A contract is an agreement between two parties (Buyer and Seller) creating a legal obligation for both of them to
 * perform specific acts. The contract consists of payment term, account, credit limit, catalog, and price information.
 */
@ApiModel(value = "Contracts", description = "This model holds the contract details. A contract is an agreement between two parties (Buyer and Seller) creating a legal obligation for both of them to perform specific acts. The contract consists of payment term, account, credit limit, catalog, and price information.")
public class Contracts implements Serializable {

	/**
	 * Java serialization compares this value when it reads a stored instance, so changing it makes
	 * earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Setting hidden only affects the generated API documentation. As primitive longs, id and
	 * accountId read 0 when never set.
	 */
	@ApiModelProperty(value = "${Contracts.id.ApiModelProperty.value}", required = false, hidden = true, example = "1")
	private long id;

	@ApiModelProperty(value = "${Contracts.accountId.ApiModelProperty.value}", required = false, hidden = true, example = "1")
	private long accountId;

	@ApiModelProperty(value = "${Contracts.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false,
			example = "contractName", allowEmptyValue = false)
	private String name;

	/**
	 * creditLimit is a boxed Double, so an absent limit stays null rather than 0.0, and null
	 * passes unchanged through both conversions.
	 */
	@ApiModelProperty(value = "${Contracts.creditLimit.ApiModelProperty.value}", required = false, hidden = false, example = "1000000", allowEmptyValue = true)
	private Double creditLimit;

	@ApiModelProperty(value = "${Contracts.catalogId.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false,
			example = "1", allowEmptyValue = true)
	private String catalogId;

	@ApiModelProperty(value = "${Contracts.merchNavigationId.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false,
			example = "1", allowEmptyValue = true)
	private String merchNavigationId;

	@ApiModelProperty(value = "${Contracts.priceListId.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false,
			example = "1", allowEmptyValue = true)
	private String priceListId;

	/**
	 * NON_NULL leaves paymentMethod out of JSON output when it is null instead of writing null;
	 * paymentTermName and status below follow the same rule.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${Contracts.paymentMethod.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false,
			example = "credit card", allowEmptyValue = true)
	private String paymentMethod;

	/**
	 * paymentTermId is boxed, so null means no term and is passed through as is.
	 */
	@ApiModelProperty(value = "${Contracts.paymentTermId.ApiModelProperty.value}", required = false, hidden = false, example = "1", allowEmptyValue = true)
	private Long paymentTermId;

	/**
	 * Neither conversion reads or writes paymentTermName, so after fromDomainObject it stays null
	 * unless setPaymentTermName is called, and NON_NULL then drops it from the JSON.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${Contracts.paymentTermName.ApiModelProperty.value}", required = false, hidden = true, example = "paymentTermName")
	private String paymentTermName;

	/**
	 * status is a plain string copied unchanged both ways, with no enum lookup, so any text is
	 * accepted.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	@ApiModelProperty(value = "${Contracts.status.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = true, example = "active",
			allowEmptyValue = true)
	private String status;

	/**
	 * These protected Date fields are not transient, so they travel with Java serialization, and
	 * both conversions copy them unchanged.
	 */
	@ApiModelProperty(value = "${Contracts.createdTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date createdTime;

	@ApiModelProperty(value = "${Contracts.updatedTime.ApiModelProperty.value}", required = false, hidden = true)
	protected Date updatedTime;

	/**
	 * startTime and endTime are primitive longs copied as they are in both directions. When unset
	 * they are 0, and this class enforces no order between them.
	 */
	@ApiModelProperty(value = "${Contracts.startTime.ApiModelProperty.value}", required = false, hidden = false, example = "1346524199000", allowEmptyValue = true)
	private long startTime;

	@ApiModelProperty(value = "${Contracts.endTime.ApiModelProperty.value}", required = false, hidden = false, example = "1546524199000", allowEmptyValue = true)
	private long endTime;

	@ApiModelProperty(value = "${Contracts.documents.ApiModelProperty.value}", required = false, hidden = false)
	@Valid
	private List<Documents> documents;

	/**
	 * createdBy and updatedBy are primitive longs that read 0 when not supplied. Both conversions
	 * copy their values onto every document.
	 */
	@ApiModelProperty(value = "${Addresses.createdBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long createdBy;

	@ApiModelProperty(value = "${Addresses.updatedBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
	private long updatedBy;

	/**
	 * @param contractDO
	 *            domain object
	 * @return object of exchange model
	 */
	@JsonIgnore
	public Contracts fromDomainObject(ContractsDO contractDO) {
		// The scalar fields are copied one by one, and no copy depends on another. paymentTermName
		// is not among them.
		this.setId(contractDO.getId());
		this.setAccountId(contractDO.getAccountId());
		this.setCatalogId(contractDO.getCatalogId());
		this.setMerchNavigationId(contractDO.getMerchNavigationId());
		this.setName(contractDO.getName());
		this.setCreditLimit(contractDO.getCreditLimit());
		this.setPriceListId(contractDO.getPriceListId());
		this.setPaymentTermId(contractDO.getPaymentTermId());
		this.setStatus(contractDO.getStatus());
		this.setCreatedTime(contractDO.getCreatedTime());
		this.setUpdatedTime(contractDO.getUpdatedTime());
		this.setStartTime(contractDO.getStartTime());
		this.setEndTime(contractDO.getEndTime());
		this.setPaymentMethod(contractDO.getPaymentMethod());
		this.setCreatedBy(contractDO.getCreatedBy());
		this.setUpdatedBy(contractDO.getUpdatedBy());
		// A null domain list leaves documents untouched, so a reused instance keeps its earlier
		// list. A non-null list, even an empty one, replaces it with a fresh list in the same
		// order.
		if (contractDO.getDocuments() != null) {
			this.documents = new ArrayList<Documents>();
			for (int i = 0; i < contractDO.getDocuments().size(); i++) {
				// The domain document itself is changed: its createdBy and updatedBy are
				// overwritten with the contract's values before conversion, so the caller's
				// DocumentsDO objects carry them afterwards too. The chain depends on those
				// setters returning the document. For a contract with createdBy 7 and updatedBy 9,
				// every document reaches Documents.fromDomainObject holding 7 and 9.
				Documents document = new Documents().fromDomainObject(
						contractDO.getDocuments().get(i).setCreatedBy(contractDO.getCreatedBy()).setUpdatedBy(contractDO.getUpdatedBy()));
				this.documents.add(document);
			}
		}
		return this;
	}

	/**
	 * @return domain object
	 */
	@JsonIgnore
	public ContractsDO toDomainObject() {
		// The result is always a new object. The id, both times and both audit ids go across,
		// while paymentTermName does not.
		ContractsDO contractDO = new ContractsDO();
		contractDO.setId(this.getId());
		contractDO.setName(this.getName());
		contractDO.setAccountId(this.getAccountId());
		contractDO.setCatalogId(this.getCatalogId());
		contractDO.setCreditLimit(this.getCreditLimit());
		contractDO.setPriceListId(this.getPriceListId());
		contractDO.setMerchNavigationId(this.getMerchNavigationId());
		contractDO.setPaymentTermId(this.getPaymentTermId());
		contractDO.setStatus(this.getStatus());
		contractDO.setCreatedTime(this.getCreatedTime());
		contractDO.setUpdatedTime(this.getUpdatedTime());
		contractDO.setStartTime(this.getStartTime());
		contractDO.setEndTime(this.getEndTime());
		contractDO.setPaymentMethod(this.getPaymentMethod());
		contractDO.setCreatedBy(this.getCreatedBy());
		contractDO.setUpdatedBy(this.getUpdatedBy());
		// An empty list counts as absent, so setDocuments is not called and the domain object
		// keeps its own starting value.
		if (isDocumentsPresent()) {
			List<DocumentsDO> documentsDOList = new ArrayList<>();
			for (int i = 0; i < documents.size(); i++) {
				DocumentsDO documentDO = documents.get(i).toDomainObject();
				documentDO.setCreatedBy(contractDO.getCreatedBy());
				documentDO.setUpdatedBy(contractDO.getUpdatedBy());
				documentsDOList.add(documentDO);
			}
			contractDO.setDocuments(documentsDOList);
		}
		return contractDO;
	}

	private boolean isDocumentsPresent() {
		return this.getDocuments() != null && !this.getDocuments().isEmpty();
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
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the creditLimit
	 */
	public Double getCreditLimit() {
		return creditLimit;
	}

	/**
	 * @return the catalogId
	 */
	public String getCatalogId() {
		return catalogId;
	}

	/**
	 * @return the merchNavigationId
	 */
	public String getMerchNavigationId() {
		return merchNavigationId;
	}

	/**
	 * @return the priceListId
	 */
	public String getPriceListId() {
		return priceListId;
	}

	/**
	 * @return the paymentMethod
	 */
	public String getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * @return the paymentTermId
	 */
	public Long getPaymentTermId() {
		return paymentTermId;
	}

	/**
	 * @return the paymentTermName
	 */
	public String getPaymentTermName() {
		return paymentTermName;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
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
	 * @return the startTime
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * @return the endTime
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * @return the documents
	 */
	public List<Documents> getDocuments() {
		// Returns the stored list itself, not a copy, so changes made through it affect later
		// conversions.
		return documents;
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
	public Contracts setId(long id) {
		this.id = id;
		return this;
	}

	/**
	 * @param accountId
	 *            the accountId to set
	 */
	public Contracts setAccountId(long accountId) {
		this.accountId = accountId;
		return this;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public Contracts setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param creditLimit
	 *            the creditLimit to set
	 */
	public Contracts setCreditLimit(Double creditLimit) {
		this.creditLimit = creditLimit;
		return this;
	}

	/**
	 * @param catalogId
	 *            the catalogId to set
	 */
	public Contracts setCatalogId(String catalogId) {
		this.catalogId = catalogId;
		return this;
	}

	/**
	 * @param merchNavigationId
	 *            the merchNavigationId to set
	 */
	public Contracts setMerchNavigationId(String merchNavigationId) {
		this.merchNavigationId = merchNavigationId;
		return this;
	}

	/**
	 * @param priceListId
	 *            the priceListId to set
	 */
	public Contracts setPriceListId(String priceListId) {
		this.priceListId = priceListId;
		return this;
	}

	/**
	 * @param paymentMethod
	 *            the paymentMethod to set
	 */
	public Contracts setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
		return this;
	}

	/**
	 * @param paymentTermId
	 *            the paymentTermId to set
	 */
	public Contracts setPaymentTermId(Long paymentTermId) {
		this.paymentTermId = paymentTermId;
		return this;
	}

	/**
	 * @param paymentTermName
	 *            the paymentTermName to set
	 */
	public Contracts setPaymentTermName(String paymentTermName) {
		this.paymentTermName = paymentTermName;
		return this;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public Contracts setStatus(String status) {
		this.status = status;
		return this;
	}

	/**
	 * @param createdTime
	 *            the createdTime to set
	 */
	public Contracts setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	/**
	 * @param updatedTime
	 *            the updatedTime to set
	 */
	public Contracts setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public Contracts setStartTime(long startTime) {
		this.startTime = startTime;
		return this;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public Contracts setEndTime(long endTime) {
		this.endTime = endTime;
		return this;
	}

	/**
	 * @param documents
	 *            the documents to set
	 */
	public Contracts setDocuments(List<Documents> documents) {
		this.documents = documents;
		return this;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public Contracts setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	/**
	 * @param updatedBy
	 *            the updatedBy to set
	 */
	public Contracts setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

}
