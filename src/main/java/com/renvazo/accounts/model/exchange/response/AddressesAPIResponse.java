/*
 * Holds a list of Addresses and its PageableInfo as an OutputModel. It has only the implicit
 * default constructor, so both fields are filled through the setters. Each field is omitted from
 * the JSON when null, and the list is also omitted when empty.
 */
package com.renvazo.accounts.model.exchange.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.renvazo.accounts.model.exchange.Addresses;
import com.renvazo.core.validation.OutputModel;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class AddressesAPIResponse extends OutputModel{
	
	
	private static final long serialVersionUID = 1L;

	
	@ApiModelProperty(value="${AddressesAPIResponse.address.ApiModelProperty.value}", required = false, hidden = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private List<Addresses> address;
	
	@ApiModelProperty(value="${AddressesAPIResponse.pageableInfo.ApiModelProperty.value}", required = false, readOnly = true)
	@JsonInclude(value=JsonInclude.Include.NON_EMPTY, content = JsonInclude.Include.NON_NULL)
	private PageableInfo pageableInfo;
	

	public List<Addresses> getAddress() {
		return address;
	}

	public PageableInfo getPageableInfo() {
		return pageableInfo;
	}

	/**
	 * Assigns the list as given, with no copy and no removal of null entries.
	 */
	public void setAddress(List<Addresses> address) {
		this.address = address;
	}

	public void setPageableInfo(PageableInfo pageableInfo) {
		this.pageableInfo = pageableInfo;
	}
}
