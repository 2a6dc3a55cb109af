/*
 * Checks the event side against a running RabbitMQ broker: account and buyer events published to
 * the configured topic exchange, and budget transactions sent to the listener's queue, recorded
 * against a budget and answered on a reply-to queue. Before each test a fresh queue is bound to
 * the exchange with the pattern accounts.#, then a collection, account type and account are
 * created, so the account-creation event is already waiting. Each budget transaction declares its
 * own reply queue and waits up to WAIT milliseconds for the answer.
 */
package com.renvazo.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvazo.accounts.config.AccountsEventProperties;
import com.renvazo.core.properties.RabbitMQProperties;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.test.context.TestPropertySource;

/** Needs a RabbitMQ broker on localhost:5672 (guest user). */
@TestPropertySource(properties = { "renvazo.event.rabbitmq.enabled=true", "renvazo.accounts.event.enable-listener=true",
		// a queue of this run's own, so that other runs on the same broker do not take its messages
		"renvazo.accounts.event.budget-transactions-queue-name=accounts.budgettransactions.test-${random.uuid}",
		// a database of this context's own: Hibernate's create would otherwise drop the shared context's tables
		"spring.datasource.url=jdbc:h2:mem:accountsevents;DB_CLOSE_DELAY=-1;DB_CLOSE_ON_EXIT=FALSE" })
public class EventsOnRabbitMQTest extends AccountsTestSupport {

	// Longest wait in milliseconds for any one receive: 20 seconds, after which receive answers
	// null and the assertNotNull fails.
	private static final long WAIT = 20000;

	// Adds a bean to this test's context whose destroy step deletes the listener queue when the
	// context closes; each context gets a queue name with a fresh UUID.
	@TestConfiguration
	static class DeleteListenerQueue {

		@Bean
		DisposableBean deleteListenerQueue(AmqpAdmin amqpAdmin, AccountsEventProperties properties) {
			// The name is read when the bean is made, so the lambda deletes the same queue the
			// listener used.
			String queue = properties.getBudgetTransactionsQueueName();
			return () -> amqpAdmin.deleteQueue(queue);
		}
	}

	@Autowired
	private AmqpAdmin amqpAdmin;

	@Autowired
	private RabbitTemplate rabbitTemplate;

	@Autowired
	private RabbitMQProperties rabbitMQProperties;

	@Autowired
	private AccountsEventProperties accountsEventProperties;

	private long collectionId;

	private long accountId;

	private String buyerAdmin;

	private Queue queue;

	@Before
	public void createAccountAndQueue() throws Exception {
		// Not durable and not auto-deleted; the UUID keeps runs on the same broker apart.
		queue = new Queue("accounts.events.test-" + UUID.randomUUID(), false, true, false); // exclusive: goes with the connection
		amqpAdmin.declareQueue(queue);
		// The binding is declared before the account is created below; a topic exchange drops
		// messages no queue is bound for, so the createaccount event would otherwise be lost.
		amqpAdmin.declareBinding(BindingBuilder.bind(queue).to(new TopicExchange(rabbitMQProperties.getExchange())).with("accounts.#"));
		collectionId = createCollection();
		accountId = createAccount(collectionId, createAccountType(collectionId, "Retail"), "Buyer Co");
		buyerAdmin = token(1, "ROLE_ACCOUNT_BUYER_ADMIN", "none", accountId);
	}

	@Test
	public void accountAndBuyerEventsReachTheExchange() throws Exception {
		// The first message on the queue is the event from creating the account in the set-up, and
		// its JSON carries the account id.
		Message created = rabbitTemplate.receive(queue.getName(), WAIT);
		assertNotNull(created);
		assertEquals("accounts.createaccount", created.getMessageProperties().getReceivedRoutingKey());
		assertEquals(accountId, ((Number) JsonPath.read(new String(created.getBody(), StandardCharsets.UTF_8), "$.account.id")).longValue());

		call(post("/accounts/" + accountId + "/buyers"), buyerAdmin, collectionId, "{\"userId\":\"buyer-1\"}").andExpect(status().isCreated());
		Message buyer = rabbitTemplate.receive(queue.getName(), WAIT);
		assertNotNull(buyer);
		assertEquals("accounts.createaccountbuyer", buyer.getMessageProperties().getReceivedRoutingKey());
	}

	@Test
	public void budgetTransactionIsRecordedAndAnswered() throws Exception {
		String budget = createBudget();
		// A spend of 400 from the budget of 1000 is answered with code 200 and shows as usedBudget
		// 400.
		assertEquals("200", budgetMessage(budget, -400));
		call(get(budget), buyerAdmin, collectionId, null).andExpect(jsonPath("$.usedBudget").value(400.0));
	}

	@Test
	public void overBudgetTransactionIsRefused() throws Exception {
		String budget = createBudget();
		// 1200 is more than the budget of 1000, so the reply is 400 and nothing is used.
		assertEquals("400", budgetMessage(budget, -1200));
		call(get(budget), buyerAdmin, collectionId, null).andExpect(jsonPath("$.usedBudget").value(0.0));
	}

	@Test
	public void transactionsOfSeveralAccountsAddUpInTheBudget() throws Exception {
		String budget = createBudget();
		long otherAccount = createAccount(collectionId, createAccountType(collectionId, "Wholesale"), "Other Co");
		// Spends of 400 from this account and 300 from another account against the same budget
		// both succeed and add up to 700.
		assertEquals("200", budgetMessage(budget, -400));
		assertEquals("200", budgetMessage(budget, "BUDGET", -300, otherAccount));
		call(get(budget), buyerAdmin, collectionId, null).andExpect(jsonPath("$.usedBudget").value(700.0));
	}

	@Test
	public void messageOfAnotherTypeIsNotAnsweredWithThePreviousResult() throws Exception {
		String budget = createBudget();
		assertEquals("200", budgetMessage(budget, -400));
		// An ORDER transaction right after a BUDGET one is answered 400 and changes nothing, so
		// the used budget stays 400.
		assertEquals("400", budgetMessage(budget, "ORDER", -100, accountId));
		call(get(budget), buyerAdmin, collectionId, null).andExpect(jsonPath("$.usedBudget").value(400.0));
	}

	/** A cost centre with a budget of 1000; answers the budget's path. */
	private String createBudget() throws Exception {
		String body = "{\"name\":\"R&D\",\"status\":\"active\",\"budgets\":[{\"totalBudget\":1000,\"startDate\":1700000000000,\"endDate\":1900000000000}]}";
		String costCentre = call(post("/accounts/" + accountId + "/costcentre"), buyerAdmin, collectionId, body)
				.andExpect(status().isAccepted()).andReturn().getResponse().getContentAsString();
		return "/accounts/" + accountId + "/costcentre/" + JsonPath.read(costCentre, "$.id") + "/budgets/"
				+ JsonPath.read(costCentre, "$.budgets[0].id");
	}

	private String budgetMessage(String budgetPath, double value) throws Exception {
		return budgetMessage(budgetPath, "BUDGET", value, accountId);
	}

	/** Sends the transaction (a spend is a negative value) of the type and account with a reply-to queue; answers the reply's code. */
	private String budgetMessage(String budgetPath, String type, double value, long account) throws Exception {
		// Splitting /accounts/1/costcentre/2/budgets/3 on / gives 2 at index 4 (cost centre) and 3
		// at index 6 (budget).
		String[] ids = budgetPath.split("/"); // "", accounts, {accountId}, costcentre, {costCentreId}, budgets, {budgetId}
		String json = "{\"payload\":{\"budgets\":{\"type\":\"" + type + "\",\"value\":" + value + ",\"budgetId\":\"" + ids[6]
				+ "\",\"costCentreId\":\"" + ids[4] + "\",\"accountId\":\"" + account + "\",\"collectionId\":\"" + collectionId
				+ "\",\"orderId\":\"order-1\"}}}";
		Queue replies = amqpAdmin.declareQueue(); // server-named, deleted after the one receive
		// Sent through the default exchange, which routes by queue name straight to the listener's
		// queue.
		rabbitTemplate.send("", accountsEventProperties.getBudgetTransactionsQueueName(),
				MessageBuilder.withBody(json.getBytes(StandardCharsets.UTF_8)).setReplyTo(replies.getName()).build());
		Message reply = rabbitTemplate.receive(replies.getName(), WAIT);
		assertNotNull(reply);
		// The reply's payload.responseCode is a string, such as 200 or 400.
		return JsonPath.read(new String(reply.getBody(), StandardCharsets.UTF_8), "$.payload.responseCode");
	}
}
