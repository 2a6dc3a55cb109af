/*
 * Holds an account's details and its properties, and converts between AccountsEntity and a
 * serializable form that also carries paging, filter, locale and comments for requests. fromEntity
 * fills this instance and, unless called for the account listing, rebuilds the properties list
 * from the entity's properties. toEntity builds a new entity with a stub collection reference and
 * attaches each property with the new entity as its owner. Cost centres and teams are set only
 * through their setters and are left out of JSON output when null.
 */
package com.renvazo.accounts.model.domain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.entity.AccountTypesEntity;
import com.renvazo.accounts.model.entity.AccountsEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@SuppressWarnings("unused")
public class AccountsDO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private int page;
	private int size;
	private String phoneNumber;
	private String dunsNumber;
	private String taxNumber;
	private String filter;
	/**
	 * isDeleted, locale, comments, page, size and filter are not copied by either conversion.
	 */
	private boolean isDeleted;
	private long collectionId;
	private String name;
	private String accountSize;
	private long typeId;
	private String status;
	private long parentAccountId;
	protected Date createdTime;
	protected Date updatedTime;
	private String locale;
	private long createdBy;
	private long updatedBy;
	private String comments;
	/**
	 * Null on a fresh instance and left null by listing calls. Unlike the two lists below, it has
	 * no NON_NULL rule, so in that case it serializes as null.
	 */
	private List<AccountPropertiesDO> properties;
	/**
	 * Jackson leaves this field out of JSON while it is null, which is the case unless
	 * setCostCentre was called.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	private List<CostCentreDO> costCentre;
	/**
	 * Likewise left out of JSON while null; neither conversion sets it.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	private List<TeamDO> team;

	/**
	 * The service argument is dereferenced with equals, so it must be non-null. Callers without a
	 * service use the one-argument overload.
	 */
	public AccountsDO fromEntity(AccountsEntity account, String service) {
		// A missing collection maps to collectionId 0 instead of failing on getId().
		long collectionID = 0;
		if (account.getCollection() != null) {
			collectionID = account.getCollection().getId();
		}
		this.setId(account.getId()).setCollectionId(collectionID).setCreatedTime(account.getCreatedTime())
				.setName(account.getName()).setParentAccountId(account.getParentAccountId()).setAccountSize(account
						.getAccountSize())
				.setStatus(account.getStatus()).setPhoneNumber(account.getPhoneNumber()).setDunsNumber(account
						.getDunsNumber())
				.setTaxNumber(account.getTaxNumber()).setTypeId(account.getTypeId()).setUpdatedTime(account
						.getUpdatedTime())
				.setCreatedBy(account.getCreatedBy()).setUpdatedBy(account.getUpdatedBy());
		// The account listing skips loading properties
		if (!service.equals(Constants.FINDALL_ACCOUNTS)) {
			// Each call with a non-listing service replaces the list, so properties from an
			// earlier entity do not linger. A null entity list becomes an empty list, not null.
			if (account.getProperties() != null) {
				properties = new ArrayList<>();
				for (int i = 0; i < account.getProperties().size(); i++) {
					// Each property entity must have a non-null account, because
					// AccountPropertiesDO.fromEntity reads its id.
					AccountPropertiesDO prop = new AccountPropertiesDO()
							.fromEntity(account.getProperties().get(i));
					properties.add(prop);
				}
			} else {
				properties = new ArrayList<>();
			}

		}

		return this;
	}

	/**
	 * Passes an empty service name, so properties load whenever that name differs from
	 * Constants.FINDALL_ACCOUNTS.
	 */
	public AccountsDO fromEntity(AccountsEntity account) {
		return fromEntity(account, "");
	}

	public AccountsEntity toEntity() {
		AccountsEntity accountEntity = new AccountsEntity();
		// The collection is a new object carrying only the id, so even an id of 0 still puts a
		// non-null collection reference on the entity.
		CollectionsEntity collection = new CollectionsEntity();
		collection.setId(this.collectionId);
		AccountTypesEntity accountType = new AccountTypesEntity();
		accountType.setId(this.typeId);
		accountEntity.setId(this.id);
		accountEntity.setCollection(collection);
		accountEntity.setCreatedTime(this.createdTime);
		accountEntity.setName(this.name);
		accountEntity.setParentAccountId(this.parentAccountId);
		accountEntity.setAccountSize(this.accountSize);
		accountEntity.setStatus(this.status);
		accountEntity.setPhoneNumber(this.phoneNumber);
		accountEntity.setDunsNumber(this.dunsNumber);
		accountEntity.setTaxNumber(this.taxNumber);
		accountEntity.setTypeId(this.typeId);
		accountEntity.setUpdatedTime(this.updatedTime);
		accountEntity.setCreatedBy(this.createdBy);
		accountEntity.setUpdatedBy(this.updatedBy);

		// Skipped for null or empty lists, which leaves the entity's properties at whatever the
		// new entity holds by default.
		if (isPropertiesPresent()) {
			// Each property is mapped with the new entity as owner. For example, two properties
			// give a two-element list whose items both point back to accountEntity.
			accountEntity.setProperties(properties.stream()
					.map(props -> props.toEntity(accountEntity))
					.collect(Collectors.toList()));
		}
		return accountEntity;
	}

	/**
	 * True only for a non-null, non-empty list.
	 */
	private boolean isPropertiesPresent() {
		return properties != null && !properties.isEmpty();
	}

	public AccountsDO() {
		super();
	}

	public long getId() {
		return id;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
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

	public String getFilter() {
		return filter;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public long getCollectionId() {
		return collectionId;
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

	public long getParentAccountId() {
		return parentAccountId;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public String getLocale() {
		return locale;
	}

	public long getCreatedBy() {
		return createdBy;
	}

	public long getUpdatedBy() {
		return updatedBy;
	}

	public String getComments() {
		return comments;
	}

	public List<AccountPropertiesDO> getProperties() {
		return properties;
	}

	public List<CostCentreDO> getCostCentre() {
		return costCentre;
	}

	public List<TeamDO> getTeam() {
		return team;
	}

	public AccountsDO setId(long id) {
		this.id = id;
		return this;
	}

	public AccountsDO setPage(int page) {
		this.page = page;
		return this;
	}

	public AccountsDO setSize(int size) {
		this.size = size;
		return this;
	}

	public AccountsDO setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		return this;
	}

	public AccountsDO setDunsNumber(String dunsNumber) {
		this.dunsNumber = dunsNumber;
		return this;
	}

	public AccountsDO setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
		return this;
	}

	public AccountsDO setFilter(String filter) {
		this.filter = filter;
		return this;
	}

	public AccountsDO setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
		return this;
	}

	public AccountsDO setCollectionId(long collectionId) {
		this.collectionId = collectionId;
		return this;
	}

	public AccountsDO setName(String name) {
		this.name = name;
		return this;
	}

	public AccountsDO setAccountSize(String accountSize) {
		this.accountSize = accountSize;
		return this;
	}

	public AccountsDO setTypeId(long typeId) {
		this.typeId = typeId;
		return this;
	}

	public AccountsDO setStatus(String status) {
		this.status = status;
		return this;
	}

	public AccountsDO setParentAccountId(long parentAccountId) {
		this.parentAccountId = parentAccountId;
		return this;
	}

	public AccountsDO setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
		return this;
	}

	public AccountsDO setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
		return this;
	}

	public AccountsDO setLocale(String locale) {
		this.locale = locale;
		return this;
	}

	public AccountsDO setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
		return this;
	}

	public AccountsDO setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
		return this;
	}

	public AccountsDO setComments(String comments) {
		this.comments = comments;
		return this;
	}

	/**
	 * Stores the given list itself, and toEntity later maps whatever the list holds at that time.
	 */
	public AccountsDO setProperties(List<AccountPropertiesDO> properties) {
		this.properties = properties;
		return this;
	}

	public AccountsDO setCostCentre(List<CostCentreDO> costCentre) {
		this.costCentre = costCentre;
		return this;
	}

	public AccountsDO setTeam(List<TeamDO> team) {
		this.team = team;
		return this;
	}

}
