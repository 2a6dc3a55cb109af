/*
 * Binds renvazo.accounts.event.* settings, a listener flag and a budget-transactions queue name;
 * refresh scope lets them rebind at runtime.
 */
package com.renvazo.accounts.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Component;

import lombok.Data;

@RefreshScope
@Component
@ConfigurationProperties(prefix="renvazo.accounts.event")
@Data
public class AccountsEventProperties {
	
	private boolean enableListener; 
	
	private String budgetTransactionsQueueName;
}
