package com.renvazo.accounts.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.exchange.AccountEventPayLoad;
import com.renvazo.core.properties.RabbitMQProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageBuilder;
import org.springframework.amqp.core.MessageProperties;

/**
 * Publishes the account events (accounts, buyers, sellers, contracts) to
 * RabbitMQ.
 */
public class AccountsEventUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(AccountsEventUtil.class);

	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	private static final String ENCODING = "UTF-8";

	private AccountsEventUtil() {
	}

	/**
	 * Sends the payload as JSON to the configured exchange with the routing key
	 * and the headers x-store-id and x-collection-id. Nothing is sent when events
	 * are off or there is no AMQP template; a failed send is logged, not thrown,
	 * because the change it reports is already saved.
	 * 
	 * @param rabbitMQProperties the event settings
	 * @param amqpTemplate       the template, null when AMQP is not configured
	 * @param payload            the event
	 * @param routingKey         the routing key
	 * @param storeId            the store id of the request
	 */
	public static void sendingEventForAccounts(RabbitMQProperties rabbitMQProperties, AmqpTemplate amqpTemplate,
			AccountEventPayLoad payload, String routingKey, long storeId) {
		if (!rabbitMQProperties.isEnabled()) {
			LOGGER.debug("AccountsEventUtil.sendingEventForAccounts - events are off, {} not sent", routingKey);
			return;
		}
		if (amqpTemplate == null) {
			LOGGER.warn("AccountsEventUtil.sendingEventForAccounts - no AMQP template, {} not sent", routingKey);
			return;
		}
		try {
			Message message = MessageBuilder.withBody(OBJECT_MAPPER.writeValueAsBytes(payload))
					.setContentType(MessageProperties.CONTENT_TYPE_JSON).setContentEncoding(ENCODING)
					.setHeader(Constants.HEADER_X_STORE_ID, storeId)
					.setHeader(Constants.HEADER_X_COLLECTION_ID, payload.getCollectionId()).build();
			amqpTemplate.send(rabbitMQProperties.getExchange(), routingKey, message);
			LOGGER.debug("AccountsEventUtil.sendingEventForAccounts - {} sent to {}", routingKey,
					rabbitMQProperties.getExchange());
		} catch (JsonProcessingException | RuntimeException e) {
			LOGGER.error("AccountsEventUtil.sendingEventForAccounts - {} not sent", routingKey, e);
		}
	}
}
