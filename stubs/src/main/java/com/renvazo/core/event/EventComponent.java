// Stand-in for the maker's com.renvazo.core library (not available): declares the events exchange, listens to a RabbitMQ queue and acknowledges for the listener.
package com.renvazo.core.event;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AcknowledgeMode;
import org.springframework.amqp.core.MessageListener;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.amqp.rabbit.listener.api.ChannelAwareMessageListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

import com.renvazo.core.properties.RabbitMQProperties;

@Component
@ConditionalOnProperty(prefix = "renvazo.event.rabbitmq", name = "enabled", havingValue = "true")
public class EventComponent {

	private static final Logger LOGGER = LoggerFactory.getLogger(EventComponent.class);

	@Autowired
	private ConnectionFactory connectionFactory;

	private final List<SimpleMessageListenerContainer> containers = new ArrayList<>();

	// the exchange the events are sent to, declared by Spring Boot's RabbitAdmin when it connects
	@Bean
	public TopicExchange eventExchange(RabbitMQProperties rabbitMQProperties) {
		return new TopicExchange(rabbitMQProperties.getExchange());
	}

	public void listen(Queue queue, MessageListener listener, EventListenerConfig config) {
		new RabbitAdmin(connectionFactory).declareQueue(queue);
		SimpleMessageListenerContainer container = new SimpleMessageListenerContainer(connectionFactory);
		container.setQueues(queue);
		container.setAcknowledgeMode(config.getAcknowledgeMode());
		container.setConcurrentConsumers(config.getConcurrentConsumers());
		container.setPrefetchCount(config.getPrefetchCount());
		if (config.getAcknowledgeMode() == AcknowledgeMode.MANUAL) {
			container.setMessageListener((ChannelAwareMessageListener) (message, channel) -> {
				long deliveryTag = message.getMessageProperties().getDeliveryTag();
				try {
					listener.onMessage(message);
				} catch (RuntimeException e) {
					LOGGER.error("listener on queue {} failed, message rejected", queue.getName(), e);
					channel.basicNack(deliveryTag, false, false);
					return;
				}
				channel.basicAck(deliveryTag, false);
			});
		} else {
			container.setMessageListener(listener);
		}
		container.start();
		containers.add(container);
	}

	@PreDestroy
	public void stop() {
		for (SimpleMessageListenerContainer container : containers) {
			container.destroy();
		}
	}
}
