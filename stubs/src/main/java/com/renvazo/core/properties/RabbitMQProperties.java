// Stand-in for the maker's com.renvazo.core library (not available): whether events are sent, and to which exchange (renvazo.event.rabbitmq.*).
package com.renvazo.core.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "renvazo.event.rabbitmq")
public class RabbitMQProperties {

	private boolean enabled;

	private String exchange;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}
}
