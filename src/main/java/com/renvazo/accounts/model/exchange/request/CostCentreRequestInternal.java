/*
 * Carries a cost centre request with a locale, a CostCentre payload and an account id, and
 * converts paging, id, sort, locale, account id and filter into a CostCentreDO.
 */
package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.CostCentreDO;
import com.renvazo.accounts.model.exchange.CostCentre;

import io.swagger.annotations.ApiModelProperty;

public class CostCentreRequestInternal extends RequestInternal {

	private static final long serialVersionUID = -8120485297727930527L;

	@ApiModelProperty(value = "${CostCentreRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value = "${CostCentreRequestInternal.costCentre.ApiModelProperty.value}", required = false, hidden = true)
	private CostCentre		costCentre;

	@ApiModelProperty(value = "${CostCentreRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long	accountId;



	@JsonIgnore
	public CostCentreDO toDomainObject(){
		
		// Values are read at call time, so a setter invoked after this returns does not change the
		// CostCentreDO already built. An unset account id arrives as 0 and an unset locale as
		// null.
		return new CostCentreDO()
				.setPage(super.getPage())
				.setSize(super.getSize())
				.setId(super.getId())
				.setSort(super.getSort())
				.setLocale(locale)
				.setAccountId(accountId)
				.setFilter(super.getFilter());
	
	}

	public String getLocale() {
		return locale;
	}

	public CostCentre getCostCentre() {
		return costCentre;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setCostCentre(CostCentre costCentre) {
		this.costCentre = costCentre;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}
	

	
}
