/*
 * Maps an account row of the accounts table to a JPA entity and links it to one collection and to
 * eight child tables whose rows point back through their own account field. Setters return this,
 * so values can be chained while building an instance before saving. Hibernate fills the id on
 * insert and both timestamps on flush. The properties list cascades every operation from the
 * account, while the other seven lists cascade only removal, so deleting an account also deletes
 * its sellers, contracts, cost centres, teams, buyers, addresses and payments.
 */
package com.renvazo.accounts.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.Config;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;
import org.hibernate.validator.constraints.Length;

@Entity	@Config(defaultVariableName = "accounts")
@Table(name = "accounts")
public class AccountsEntity implements Serializable {
		
	private static final long serialVersionUID = 1L;	
	/**
	 * IDENTITY leaves the key to the database's auto-increment column, so a new object keeps 0
	 * here until the insert returns the generated value.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name = "id")
	private long id;	
	
	/**
	 * No fetch type is given, so JPA's default for many-to-one loads the collection eagerly with
	 * the account; this side owns collection_id.
	 */
	@ManyToOne
	@JoinColumn(name = "collection_id")
	private CollectionsEntity collection;
	
	/**
	 * Bean Validation rejects a name of fewer than 2 characters, such as "A", when the entity is
	 * validated; a null name passes this check.
	 */
	@Length(min=2)
	@Column(name = "name")
	private String name;	
	@Column(name = "size")
	private String accountSize;	
	@Column(name = "type_id")
	private long typeId;	
	@Column(name = "status")
	private String  status;	
	@Column(name = "phone_number")
	private String phoneNumber;	
	@Column(name = "duns_number")
	private String dunsNumber;	
	
	@Column(name = "tax_number")
	private String taxNumber;	
	/**
	 * Held as a plain id rather than a relation, so nothing checks that the parent exists, and an
	 * unset parent reads as 0.
	 */
	@Column(name = "parent_account_id")
	private long parentAccountId;
	
	/**
	 * Hibernate stamps this on insert and JsonIgnore keeps it out of JSON, so a value stored
	 * through the setter is replaced when the row is first saved.
	 */
	@JsonIgnore
	@Column(name = "created_time", columnDefinition="DATETIME")
	@CreationTimestamp
	protected Date createdTime;
	
	/**
	 * Refreshed by Hibernate on every insert and update, overwriting whatever setUpdatedTime
	 * stored.
	 */
	@JsonIgnore
	@Column(name = "updated_time", columnDefinition="DATETIME")
	@UpdateTimestamp
	protected Date updatedTime;
	
	@Column(name = "createdby")
	private long createdBy;
	
	@Column(name = "updatedby")
	private long updatedBy;
	
	/**
	 * mappedBy means the foreign key is written from each property's own account field, so a
	 * property added to this list must also have its account set. Cascade ALL saves new properties
	 * with the account, and orphanRemoval deletes a property dropped from the list.
	 */
	@OneToMany(cascade={CascadeType.ALL},fetch=FetchType.LAZY,mappedBy="account",orphanRemoval=true)
	private List<AccountPropertiesEntity> properties;
	
	/**
	 * Here and on the lists below only removal cascades, so new child rows must be saved on their
	 * own. Deleting the account, or dropping a child from the list, deletes that child.
	 */
	@OneToMany(cascade=CascadeType.REMOVE, mappedBy="account",orphanRemoval=true)
	private List<AccountSellerEntity> accountSeller;
	
	@OneToMany(cascade=CascadeType.REMOVE,mappedBy="account",orphanRemoval=true)
	private List<ContractsEntity> contracts;
	
	@OneToMany(cascade=CascadeType.REMOVE,mappedBy="account",orphanRemoval=true)
	private List<CostCentreEntity> costCenters;
	
	@OneToMany(cascade=CascadeType.REMOVE, mappedBy="account",orphanRemoval=true)
	private List<TeamEntity> team;
	
	@OneToMany(cascade=CascadeType.REMOVE, mappedBy="account",orphanRemoval=true)
	private List<AccountBuyerEntity> teamBuyerEntity;
	
	@OneToMany(cascade=CascadeType.REMOVE, mappedBy="account",orphanRemoval=true)
	private List<AddressesEntity> addressesEntity;
	
	@OneToMany(cascade=CascadeType.REMOVE, mappedBy="account",orphanRemoval=true)
	private List<PaymentsEntity> paymentsEntity;

	/**
	 * Builds an instance carrying only a key; for example, new AccountsEntity(5) can stand for
	 * account 5 when a child's account is set without loading the row.
	 */
	public AccountsEntity(long id) {		
		this.id = id;
	}
	public long getId() {
		return id;
	}
	public CollectionsEntity getCollection() {
		return collection;
	}
	public String getName() {
		return name;
	}
	public String getAccountSize() {
		return accountSize;
	}
	public long getTypeId() {
		return typeId;
	}
	public String getStatus() {
		return status;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getDunsNumber() {
		return dunsNumber;
	}
	public String getTaxNumber() {
		return taxNumber;
	}
	public long getParentAccountId() {
		return parentAccountId;
	}
	
	public Date getCreatedTime() {
		return createdTime;
	}
	public Date getUpdatedTime() {
		return updatedTime;
	}
	public List<AccountPropertiesEntity> getProperties() {
		return properties;
	}
	
	public List<AccountSellerEntity> getAccountSeller() {
		return accountSeller;
	}
	
	public List<ContractsEntity> getContracts() {
		return contracts;
	}
	public List<CostCentreEntity> getCostCenters() {
		return costCenters;
	}
	public List<TeamEntity> getTeam() {
		return team;
	}
	public List<AccountBuyerEntity> getTeamBuyerEntity() {
		return teamBuyerEntity;
	}
	
	public List<AddressesEntity> getAddressesEntity() {
		return addressesEntity;
	}
	
	public List<PaymentsEntity> getPaymentsEntity() {
		return paymentsEntity;
	}

	/**
	 * Each setter stores the value and returns this, so calls chain, as in new
	 * AccountsEntity().setName("North").setStatus(s).
	 */
	public AccountsEntity setId(long id) {
		this.id = id;
		return this;
	}
	public AccountsEntity setCollection(CollectionsEntity collection) {
		this.collection = collection;
		return this;
	}
	public AccountsEntity setName(String name) {
		this.name = name;
		return this;
	}
	public AccountsEntity setAccountSize(String accountSize) {
		this.accountSize = accountSize;
		return this;
	}
	public AccountsEntity setTypeId(long typeId) {
		this.typeId = typeId;
		return this;
	}
	public AccountsEntity setStatus(String status) {
		this.status = status;
		return this;
	}
	public AccountsEntity setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		return this;
	}
	public AccountsEntity setDunsNumber(String dunsNumber) {
		this.dunsNumber = dunsNumber;
		return this;
	}
	public AccountsEntity setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
		return this;
	}
	public AccountsEntity setParentAccountId(long parentAccountId) {
		this.parentAccountId = parentAccountId;
		return this;
	}
	
	public AccountsEntity setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}
	public AccountsEntity setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}
	/**
	 * Hibernate tracks the list it loaded for this orphan-removal relation, so replacing that list
	 * with a new one, instead of changing the loaded list in place, can make Hibernate reject the
	 * flush.
	 */
	public AccountsEntity setProperties(List<AccountPropertiesEntity> properties) {
		this.properties = properties;
		return this;
	}
	
	public AccountsEntity setAccountSeller(List<AccountSellerEntity> accountSeller) {
		this.accountSeller = accountSeller;
		return this;
	}
	public AccountsEntity setContracts(List<ContractsEntity> contracts) {
		this.contracts = contracts;
		return this;
	}
	
	public AccountsEntity setCostCenters(List<CostCentreEntity> costCenters) {
		this.costCenters = costCenters;
		return this;
	}
	public AccountsEntity setTeam(List<TeamEntity> team) {
		this.team = team;
		return this;
	}
	public AccountsEntity setTeamBuyerEntity(List<AccountBuyerEntity> teamBuyerEntity) {
		this.teamBuyerEntity = teamBuyerEntity;
		return this;
	}
	
	public AccountsEntity setAddressesEntity(List<AddressesEntity> addressesEntity) {
		this.addressesEntity = addressesEntity;
		return this;
	}
	
	public AccountsEntity setPaymentsEntity(List<PaymentsEntity> paymentsEntity) {
		this.paymentsEntity = paymentsEntity;
		return this;
	}
	/**
	 * No-argument constructor that JPA needs to create instances when loading rows; every field
	 * starts at its default.
	 */
	public AccountsEntity() {
		
	}
	public long getCreatedBy() {
		return createdBy;
	}
	public AccountsEntity setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}
	public long getUpdatedBy() {
		return updatedBy;
	}
	public AccountsEntity setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}	
	
}
