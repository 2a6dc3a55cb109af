/*
 * At startup, registers a consumer on the budget-transactions queue that turns each incoming
 * budget event into a budget check and a reply. The listener hands the parsed budgets object to
 * AccountEventProcessor.process, then passes the outcome, success or not, to execute, which
 * answers on the message's reply-to queue. The whole configuration loads only when
 * renvazo.event.rabbitmq.enabled is true.
 */
package com.renvazo.accounts.event.message;

import com.renvazo.accounts.config.AccountsEventProperties;
import com.renvazo.core.event.EventComponent;
import com.renvazo.core.event.EventListenerConfig;

import java.nio.charset.StandardCharsets;

import javax.annotation.PostConstruct;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.Queue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;

@ConditionalOnProperty(prefix = "renvazo.event.rabbitmq", name = "enabled", havingValue = "true")
@Configuration
public class AccountEventListener {

	private static final Logger LOGGER = LoggerFactory.getLogger(AccountEventListener.class);

	@Autowired(required = false)
	private EventComponent eventComponent;

	@Autowired(required = false)
	private AccountsEventProperties accountsEventProperties;

	@Autowired
	AccountEventProcessor accountEventProcessor;

	@PostConstruct
	public void init() {
		LOGGER.debug("AccountEventListener-init has started.");
		// Nothing is registered unless the optional properties bean exists, the listener flag is
		// on and a queue name is set, so eventComponent is used only when all three hold.
		if (null != accountsEventProperties && accountsEventProperties.isEnableListener() && null != accountsEventProperties.getBudgetTransactionsQueueName()) {
			// Declared durable, non-exclusive and not auto-deleted.
			Queue queue = new Queue(accountsEventProperties.getBudgetTransactionsQueueName(), true, false, false);
			// Messages are acknowledged manually, with two concurrent consumers, a prefetch of ten
			// and up to five retries.
			EventListenerConfig eventListenerConfig = new EventListenerConfig()
					.setAcknowledgeMode(AcknowledgeMode.MANUAL).setConcurrentConsumers(2).setPrefetchCount(10)
					.setMaxRetryCount(5);

			eventComponent.listen(queue, (message) -> {

				if (null != message.getBody()) { // handle null message body
					String jsObj = new String(message.getBody(), StandardCharsets.UTF_8);
					if (jsObj != null) {
						JSONObject jsonObject = new JSONObject(jsObj);
						if (jsonObject.getJSONObject("payload") != null) {
							if (jsonObject.getJSONObject("payload").getJSONObject("budgets") != null) {
								JSONObject payload = jsonObject.getJSONObject("payload").getJSONObject("budgets");
								Boolean result = null;
								// Only events of type BUDGET are checked; for any other type
								// result stays null, which execute reports as a failure.
								if (payload.getString("type") != null && payload.getString("type").equals("BUDGET")) {
									result = accountEventProcessor.process(payload);
								}
								accountEventProcessor.execute(result, message, payload);
							}
						}
					}
				}

			}, eventListenerConfig);

		}

		LOGGER.debug("AccountEventListener-init has ended.");
	}

}
