// Stand-in for the maker's com.renvazo.core library (not available): parameters added to every Swagger operation (renvazo.swagger.*).
package com.renvazo.core.configuration;

import com.renvazo.core.model.SwaggerGlobalParameter;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "renvazo.swagger")
public class SwaggerGlobalParameters {

	private boolean enabled;

	private List<SwaggerGlobalParameter> parameters = new ArrayList<>();

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public List<SwaggerGlobalParameter> getParameters() {
		return parameters;
	}

	public void setParameters(List<SwaggerGlobalParameter> parameters) {
		this.parameters = parameters;
	}
}
