// Stand-in for the maker's com.renvazo.core library (not available): how EventComponent listens to a queue.
package com.renvazo.core.event;

import org.springframework.amqp.core.AcknowledgeMode;

public class EventListenerConfig {

	private AcknowledgeMode acknowledgeMode = AcknowledgeMode.AUTO;

	private int concurrentConsumers = 1;

	private int prefetchCount = 1;

	private int maxRetryCount;

	public AcknowledgeMode getAcknowledgeMode() {
		return acknowledgeMode;
	}

	public EventListenerConfig setAcknowledgeMode(AcknowledgeMode acknowledgeMode) {
		this.acknowledgeMode = acknowledgeMode;
		return this;
	}

	public int getConcurrentConsumers() {
		return concurrentConsumers;
	}

	public EventListenerConfig setConcurrentConsumers(int concurrentConsumers) {
		this.concurrentConsumers = concurrentConsumers;
		return this;
	}

	public int getPrefetchCount() {
		return prefetchCount;
	}

	public EventListenerConfig setPrefetchCount(int prefetchCount) {
		this.prefetchCount = prefetchCount;
		return this;
	}

	public int getMaxRetryCount() {
		return maxRetryCount;
	}

	public EventListenerConfig setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
		return this;
	}
}
