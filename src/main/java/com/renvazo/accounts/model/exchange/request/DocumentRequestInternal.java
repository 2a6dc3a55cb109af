/*
 * Carries a document request with a locale, a Documents payload and an account id, and builds a
 * DocumentsDO that carries only page, size and id.
 */
package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.DocumentsDO;
import com.renvazo.accounts.model.exchange.Documents;

import io.swagger.annotations.ApiModelProperty;

public class DocumentRequestInternal extends RequestInternal{

	private static final long serialVersionUID = -8120485297727930527L;

	@ApiModelProperty(value = "${DocumentRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;
	
	@ApiModelProperty(value = "${DocumentRequestInternal.document.ApiModelProperty.value}", required = false, hidden = true)
	private Documents		document;

	/**
	 * A primitive long that is kept on the request and not passed to DocumentsDO.
	 */
	@ApiModelProperty(value = "${DocumentRequestInternal.accountId.ApiModelProperty.value}", required = false, hidden = true)
	private long	accountId;



	@JsonIgnore
	public DocumentsDO toDomainObject(){
		
		// Locale, account id and filter are not set, so the DocumentsDO holds only the inherited
		// paging and id.
		return new DocumentsDO()
				.setPage(super.getPage())
				.setSize(super.getSize())
				.setId(super.getId());
	}

	public String getLocale() {
		return locale;
	}

	public Documents getDocument() {
		return document;
	}

	public long getAccountId() {
		return accountId;
	}


	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setDocument(Documents document) {
		this.document = document;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}


}
