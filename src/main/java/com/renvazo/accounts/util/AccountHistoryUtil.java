package com.renvazo.accounts.util;

import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.AccountHistoryDO;
import com.renvazo.accounts.model.domain.AccountsDO;
import com.renvazo.accounts.repository.AccountHistoryRepository;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes the account history (GET /accounts/{accountId}/accounthistory).
 */
public class AccountHistoryUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(AccountHistoryUtil.class);

	private AccountHistoryUtil() {
	}

	/**
	 * Saves one history row for the account.
	 * 
	 * @param accountDO      the account as saved; its id, status and comments are
	 *                       recorded
	 * @param previousStatus the status before a status change, null on creation
	 * @param type           CREATED or STATUS_UPDATED
	 * @param userId         the user who made the change
	 * @param accountHistoryRepository the history repository
	 */
	public static void createAccountHistory(AccountsDO accountDO, String previousStatus, String type, long userId,
			AccountHistoryRepository accountHistoryRepository) {
		String summary;
		if (Constants.ACCOUNT_CREATED_HISTORY.equals(type)) {
			summary = "Created account with status " + accountDO.getStatus();
		} else {
			summary = "Account status changed from " + previousStatus + " to " + accountDO.getStatus();
		}
		AccountHistoryDO historyDO = new AccountHistoryDO().setAccountId(accountDO.getId()).setType(type)
				.setComments(accountDO.getComments()).setSummary(summary).setCreatedBy(userId)
				.setCreatedTime(new Date());
		accountHistoryRepository.save(historyDO.toEntity());
		LOGGER.debug("AccountHistoryUtil.createAccountHistory - {} history saved for account {}", type,
				accountDO.getId());
	}
}
