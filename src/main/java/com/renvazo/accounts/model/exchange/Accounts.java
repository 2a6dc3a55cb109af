package com.renvazo.accounts.model.exchange;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.domain.AccountsDO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * This <code>Accounts</code> holds the account information of the seller and
 * buyer.
 */
@ApiModel(value = "Accounts", description = "This model holds the account information of the seller and buyer.")
public class Accounts implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Hidden from the API docs; like every primitive long field here, it reads 0 when unset.
     */
    @ApiModelProperty(value = "${Accounts.id.ApiModelProperty.value}", required = false, hidden = true)
    private long id;

    @ApiModelProperty(value = "${Accounts.collectionId.ApiModelProperty.value}", required = false, hidden = true)
    private long collectionId;

    @ApiModelProperty(value = "${Accounts.name.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "Account 1", allowEmptyValue = false)
    private String name;

    /**
     * Mapped to accountSize on the domain side; it holds free text such as <500 rather than a
     * number.
     */
    @ApiModelProperty(value = "${Accounts.size.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "<500", allowEmptyValue = true)
    private String size;

    /**
     * Documented as required, at most 15 characters and non-empty.
     */
    @ApiModelProperty(value = "${Accounts.phoneNumber.ApiModelProperty.value}", allowableValues = "range[0, 15]", required = true, hidden = false, example = "+919876543210", allowEmptyValue = false)
    private String phoneNumber;

    /**
     * Optional here while taxNumber below is required; both are documented at 3 to 25 characters.
     */
    @ApiModelProperty(value = "${Accounts.dunsNumber.ApiModelProperty.value}", allowableValues = "range[3, 25]", required = false, hidden = false, example = "renvazo123", allowEmptyValue = true)
    private String dunsNumber;

    @ApiModelProperty(value = "${Accounts.taxNumber.ApiModelProperty.value}", allowableValues = "range[3, 25]", required = true, hidden = false, example = "renvazo123", allowEmptyValue = false)
    private String taxNumber;

    @ApiModelProperty(value = "${Accounts.typeId.ApiModelProperty.value}", required = false, hidden = false, example = "1", allowEmptyValue = false)
    private long typeId;

    /**
     * Neither conversion touches this field; it is set only through setAccountType, and NON_NULL
     * keeps it out of the JSON while it is null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @ApiModelProperty(value = "${Accounts.accountType.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = true)
    private String accountType;

    @ApiModelProperty(value = "${Accounts.status.ApiModelProperty.value}", allowableValues = "range[0, 50]", required = false, hidden = false, example = "active", allowEmptyValue = false)
    private String status;

    @ApiModelProperty(value = "${AccountHistory.comments.ApiModelProperty.value}", allowableValues = "range[0, 2000]", required = false, hidden = false, example = "active", allowEmptyValue = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String comments;

    /**
     * Primitive, so an unset parent reads as 0 and is sent to the domain object as 0.
     */
    @ApiModelProperty(value = "${Accounts.parentAccountId.ApiModelProperty.value}", required = false, hidden = false, example = "1", allowEmptyValue = true)
    private long parentAccountId;

    @ApiModelProperty(value = "${Accounts.createdTime.ApiModelProperty.value}", required = false, hidden = true)
    protected Date createdTime;

    @ApiModelProperty(value = "${Accounts.updatedTime.ApiModelProperty.value}", required = false, hidden = true)
    protected Date updatedTime;

    @ApiModelProperty(value = "${Accounts.properties.ApiModelProperty.value}", required = false, hidden = false)
    private List<AccountProperties> properties;

    /**
     * Documented with the Addresses doc keys and marked as writable by clients.
     */
    @ApiModelProperty(value = "${Addresses.createdBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
    private long createdBy;

    @ApiModelProperty(value = "${Addresses.updatedBy.ApiModelProperty.value}", required = false, example = "9856", readOnly = false)
    private long updatedBy;


    /**
     * Hidden from the docs and left out of the JSON while null; fromDomainObject fills it only
     * when the domain object has a cost-centre list.
     */
    @ApiModelProperty(hidden = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private List<CostCentre> costCentre;

    /**
     * Treated the same way as costCentre: hidden, omitted while null, and rebuilt from the domain
     * object's team list.
     */
    @ApiModelProperty(hidden = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private List<Team> team;
    
    /**
     * Writes onto this instance rather than a copy and returns it. Each list is replaced only when
     * the domain list is non-null; otherwise the list already held here is kept, which on a fresh
     * instance means null. Example: a domain object with two properties, an empty team list and no
     * cost centres gives two AccountProperties, an empty team list and a null costCentre.
     */
    @JsonIgnore
    public Accounts fromDomainObject(AccountsDO accountDO) {
        setId(accountDO.getId()).setSize(accountDO.getAccountSize()).setCollectionId(accountDO.getCollectionId())
                .setCreatedTime(accountDO.getCreatedTime()).setName(accountDO.getName())
                .setDunsNumber(accountDO.getDunsNumber()).setPhoneNumber(accountDO.getPhoneNumber())
                .setTaxNumber(accountDO.getTaxNumber()).setParentAccountId(accountDO.getParentAccountId())
                .setStatus(accountDO.getStatus()).setTypeId(accountDO.getTypeId())
                .setUpdatedTime(accountDO.getUpdatedTime()).setCreatedBy(accountDO.getCreatedBy())
                .setUpdatedBy(accountDO.getUpdatedBy());
        // A new ArrayList is built even for an empty domain list, so an empty list stays empty
        // here rather than becoming null.
        if (accountDO.getProperties() != null) {
            properties = new ArrayList<>();
            AccountProperties prop;
            // Walks the domain list by position, calling getProperties() on each pass, and turns
            // each element into a new AccountProperties.
            for (int i = 0; i < accountDO.getProperties().size(); i++) {
                prop = new AccountProperties().fromDomainObject(accountDO.getProperties().get(i));
                properties.add(prop);
            }
        }
        // Performs the same rebuild for cost centres, converting each element with
        // CostCentre.fromDomainObject.
        if(accountDO.getCostCentre()!=null)
        {
        	costCentre=new ArrayList<>();
        	CostCentre centre;
        	for(int i=0;i<accountDO.getCostCentre().size();i++)
            {
        		centre=new CostCentre().fromDomainObject(accountDO.getCostCentre().get(i));
        		costCentre.add(centre);
            }
        }
        // Performs the same rebuild for teams, through Team.fromDomainObject.
        if(accountDO.getTeam()!=null)
        {
        	team=new ArrayList<>();
        	Team accountTeam;
        	for(int i=0;i<accountDO.getTeam().size();i++)
            {
        		accountTeam=new Team().fromDomainObject(accountDO.getTeam().get(i));
        		team.add(accountTeam);
            }
        }
        return this;
    }

    /**
     * Builds a new AccountsDO on every call. The three lists are copied only when non-null and
     * non-empty, so an empty list here never reaches the domain object. Example: with properties
     * set to [] and one team, setTeam is called and setProperties is not.
     */
    @JsonIgnore
    public AccountsDO toDomainObject() {
        AccountsDO accountDO = new AccountsDO();
        accountDO.setId(getId());
        accountDO.setAccountSize(getSize());
        accountDO.setCollectionId(getCollectionId());
        accountDO.setCreatedTime(getCreatedTime());
        accountDO.setName(getName());
        accountDO.setParentAccountId(getParentAccountId());
        accountDO.setStatus(getStatus());
        accountDO.setPhoneNumber(getPhoneNumber());
        accountDO.setDunsNumber(getDunsNumber());
        accountDO.setTaxNumber(getTaxNumber());
        accountDO.setTypeId(getTypeId());
        accountDO.setUpdatedTime(getUpdatedTime());
        // comments is the one field copied here that fromDomainObject does not read back;
        // accountType is not copied at all.
        accountDO.setComments(comments);
        accountDO.setCreatedBy(getCreatedBy());
        accountDO.setUpdatedBy(getUpdatedBy());
        if (isPropertiesPresent()) {
            accountDO.setProperties(properties.stream().map(AccountProperties::toDomainObject).collect(Collectors.toList()));
        }
        if (isCostCentrePresent()) {
            accountDO.setCostCentre(costCentre.stream().map(CostCentre::toDomainObject).collect(Collectors.toList()));
        }
        if (isTeamPresent()) {
            accountDO.setTeam(team.stream().map(Team::toDomainObject).collect(Collectors.toList()));
        }
        return accountDO;
    }

    /**
     * The same rule holds for all three lists: null and empty both count as absent.
     */
    private boolean isPropertiesPresent() {
        return properties != null && !properties.isEmpty();
    }
    
    private boolean isCostCentrePresent() {
        return costCentre != null && !costCentre.isEmpty();
    }
    
    private boolean isTeamPresent() {
        return team != null && !team.isEmpty();
    }

    public Accounts() {
    }

    public long getId() {
        return id;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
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

    public long getTypeId() {
        return typeId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getStatus() {
        return status;
    }

    public String getComments() {
        return comments;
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

    public List<AccountProperties> getProperties() {
        return properties;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }
    
    public List<CostCentre> getCostCentre() {
        return costCentre;
    }

    public List<Team> getTeam() {
        return team;
    }

    public Accounts setId(long id) {
        this.id = id;
        return this;
    }

    public Accounts setCollectionId(long collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public Accounts setName(String name) {
        this.name = name;
        return this;
    }

    public Accounts setSize(String size) {
        this.size = size;
        return this;
    }

    public Accounts setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public Accounts setDunsNumber(String dunsNumber) {
        this.dunsNumber = dunsNumber;
        return this;
    }

    public Accounts setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
        return this;
    }

    public Accounts setTypeId(long typeId) {
        this.typeId = typeId;
        return this;
    }

    public Accounts setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public Accounts setStatus(String status) {
        this.status = status;
        return this;
    }

    public Accounts setComments(String comments) {
        this.comments = comments;
        return this;
    }

    public Accounts setParentAccountId(long parentAccountId) {
        this.parentAccountId = parentAccountId;
        return this;
    }

    public Accounts setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public Accounts setUpdatedTime(Date updatedTime) {
        this.updatedTime = updatedTime;
        return this;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here; the same
     * holds for setCostCentre and setTeam.
     */
    public Accounts setProperties(List<AccountProperties> properties) {
        this.properties = properties;
        return this;
    }

    public Accounts setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public Accounts setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
        return this;
    }

    public Accounts setCostCentre(List<CostCentre> costCentre) {
        this.costCentre = costCentre;
        return this;
    }

    public Accounts setTeam(List<Team> team) {
        this.team = team;
        return this;
    }
}
