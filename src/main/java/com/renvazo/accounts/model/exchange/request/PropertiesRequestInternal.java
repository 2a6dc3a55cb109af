package com.renvazo.accounts.model.exchange.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.renvazo.accounts.model.domain.PropertiesDO;
import com.renvazo.accounts.model.exchange.Properties;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class PropertiesRequestInternal extends RequestInternal {

	private static final long serialVersionUID = 8883965754397567508L;

	@ApiModelProperty(value = "${PropertiesRequestInternal.properties.ApiModelProperty.value}", required = false, hidden = true)
	private Properties properties;
	
	/**
	 * A primitive long that defaults to 0. PropertiesDO receives the inherited collection id, not
	 * this value.
	 */
	private long businessId;
	private List<Properties> property;

	@ApiModelProperty(value = "${PropertiesRequestInternal.locale.ApiModelProperty.value}", required = false, hidden = true)
	private String locale;

	@JsonIgnore
	public PropertiesDO toDomainObject() {
		// Only inherited values go in; the locale, business id and both payload fields stay on
		// this request.
		return new PropertiesDO(super.getId(), super.getPage(), super.getSize(),
				super.getFilter(), super.getCollectionId(), super.getName());
	}

	public Properties getProperties() {
		return properties;
	}

	public long getBusinessId() {
		return businessId;
	}

	public List<Properties> getProperty() {
		return property;
	}

	public String getLocale() {
		return locale;
	}


	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setProperty(List<Properties> property) {
		this.property = property;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

}
