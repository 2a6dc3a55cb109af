/*
 * Applies a budget event to a stored budget and replies with the outcome. process checks the event
 * against the budget found by id and cost centre, records a transaction when the amount fits and
 * returns true or false. execute turns that result into a response payload and sends it back on
 * the original message's reply-to queue. The listener calls execute after process, or on its own
 * when the event type is not BUDGET.
 */
package com.renvazo.accounts.event.message;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvazo.accounts.model.domain.BudgetDO;
import com.renvazo.accounts.model.domain.BudgetTransactionDO;
import com.renvazo.accounts.model.entity.BudgetEntity;
import com.renvazo.accounts.model.entity.BudgetTransactionEntity;
import com.renvazo.accounts.model.exchange.BudgetListener;
import com.renvazo.accounts.model.exchange.Payload;
import com.renvazo.accounts.repository.BudgetRepository;
import com.renvazo.accounts.repository.BudgetTrancationRepository;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountEventProcessor {

	private static final Logger LOGGER = LoggerFactory.getLogger(AccountEventProcessor.class);

	@Autowired(required = false)
	private AmqpTemplate amqpTemplate;

	@Autowired
	private BudgetRepository budgetRepository;

	@Autowired
	private BudgetTrancationRepository budgetTrancationRepository;

	BudgetTransactionDO budgetTransactionDO = new BudgetTransactionDO();

	MessageProperties messageProperties = new MessageProperties();

	public Boolean process(JSONObject jsonObject) {

		try {
			LOGGER.debug("AccountEventProcessor-process has started.");

			BudgetTransactionDO budgetTransactionDomain = budgetTransactionDO.toDomain(jsonObject);

			double orderValue = jsonObject.getDouble("value");

			// Both ids must be positive; zero, a negative id or a failed lookup falls through to
			// false.
			if ((jsonObject.getLong("budgetId") > 0L) && (jsonObject.getLong("costCentreId") > 0L)) {

				BudgetEntity budgetEntity = budgetRepository.findByIdAndCostcentresId(jsonObject.getLong("budgetId"),
						jsonObject.getLong("costCentreId"));

				if (budgetEntity != null) {
					BudgetDO budgetDomain = new BudgetDO().fromEntity(budgetEntity);

					double usedBudgetValue = budgetDomain.getUsedBudget();
					// The order value is subtracted from the used amount, and the result must stay
					// between 0 and the total: with used 500 and total 1000, a value of 200 leaves
					// 300 and passes, while 600 gives -100 and fails.
					usedBudgetValue -= orderValue;

					if (usedBudgetValue >= 0 && usedBudgetValue <= budgetDomain.getTotalBudget()) {
						// The transaction is stored with the sign flipped, so a value of 200 is
						// saved as -200.
						budgetTransactionDomain.setValue(orderValue * -1);
						BudgetTransactionEntity budgetTransactionEntity = budgetTransactionDomain
								.toTransactionEntityBudget();

						budgetTrancationRepository.save(budgetTransactionEntity);

						LOGGER.debug("AccountEventProcessor-process has ended.");

						return true;

					}

				}
			}

		} catch (Exception e) {
			// Any exception, including a missing or non-numeric field, is logged, and the method
			// returns false.
			LOGGER.error("AccountEventProcessor-process has ", e);

		}
		return false;
	}

	public void execute(Boolean result, Message message, JSONObject payload) {
		LOGGER.debug("AccountEventProcessor-execute has started.");
		Payload payloadResponse = new Payload();

		// A null result counts as failure and gives code 400.
		if (Boolean.TRUE.equals(result)) {
			payloadResponse.setResponseCode("200");
			payloadResponse.setResponseMessage("Success");
		} else {
			payloadResponse.setResponseCode("400");
			payloadResponse.setResponseMessage("Failure");
		}

		payloadResponse.setAccountId(payload.getString("accountId"));
		payloadResponse.setBudgetId(payload.getString("budgetId"));
		payloadResponse.setCostCentreId(payload.getString("costCentreId"));
		BudgetListener budgetListener = new BudgetListener().setPayload(payloadResponse);

		// The reply reuses the incoming message's properties and is sent to its reply-to address,
		// with a null exchange passed to the template.
		String replytoqueue = message.getMessageProperties().getReplyTo();
		Message messagevalue = null;

		try {
			messagevalue = new Message(new ObjectMapper().writeValueAsBytes(budgetListener),
					message.getMessageProperties());

		} catch (Exception e) {
			LOGGER.error("AccountEventProcessor-execute has " + e);
			e.printStackTrace();

		}
		amqpTemplate.send(null, replytoqueue, messagevalue);
		LOGGER.debug("AccountEventProcessor-execute has ended.");
	}
}
