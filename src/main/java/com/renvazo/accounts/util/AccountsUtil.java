package com.renvazo.accounts.util;

import com.renvazo.accounts.constant.AccountBuyerResponseCode;
import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.constant.CostCentreResponseCode;
import com.renvazo.accounts.model.entity.CollectionStatus;
import com.renvazo.accounts.model.entity.PropertiesEntity;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.repository.AccountTypesRepository;
import com.renvazo.accounts.repository.AccountsRepository;
import com.renvazo.accounts.repository.CostCentreRepository;
import com.renvazo.accounts.repository.PropertiesRepository;
import com.renvazo.accounts.repository.TeamRepository;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.validation.ValidateException;


import org.springframework.context.MessageSource;

/**
 * Checks and helpers shared by the account services and validators.
 */
public class AccountsUtil {

	/** The plain buyer role; every other role may see more (e.g. documents). */
	private static final String ROLE_ACCOUNT_BUYER = "ROLE_ACCOUNT_BUYER";

	/**
	 * Holds static helpers only; the private constructor keeps it from being created.
	 */
	private AccountsUtil() {
	}

	/**
	 * Whether the account exists in the collection.
	 * 
	 * @param accountId     the account id
	 * @param collectionId  the collection id
	 * @param accountRepository the accounts repository
	 * @param messageSource the message source
	 * @param locale        the locale
	 * @return true when the account belongs to the collection
	 */
	public static boolean isValidAccount(long accountId, long collectionId, AccountsRepository accountRepository,
			MessageSource messageSource, String locale) {
		// Also false when the account exists but belongs to another collection. Nothing is thrown,
		// unlike the checks below.
		return accountRepository.existsByIdAndCollectionId(accountId, collectionId);
	}

	/**
	 * Checks that the account type exists in the collection.
	 * 
	 * @throws ValidateException ACAT0000002 when it does not
	 */
	public static void isValidAccountType(long accountTypeId, long collectionId,
			AccountTypesRepository accountTypesRepository, MessageSource messageSource, String locale) {
		if (!accountTypesRepository.existsByIdAndCollectionId(accountTypeId, collectionId)) {
			throw new ValidateException(AccountTypeResponseCode.ACCOUNTTYPE_NOT_EXISTS, AccountTypeResponseCode
					.getMessage(messageSource, AccountTypeResponseCode.ACCOUNTTYPE_NOT_EXISTS, locale));
		}
	}

	/**
	 * Checks that the team belongs to the account.
	 * 
	 * @throws ValidateException ACAB104 when it does not
	 */
	public static void isValidTeam(long teamId, long accountId, TeamRepository teamRepository,
			MessageSource messageSource, String locale) {
		// Matches on both ids, so a team of another account fails the same way as a missing team.
		if (!teamRepository.existsByIdAndAccountId(teamId, accountId)) {
			throw new ValidateException(AccountBuyerResponseCode.TEAM_ACCOUNTID_MISMATCH, AccountBuyerResponseCode
					.getMessage(messageSource, AccountBuyerResponseCode.TEAM_ACCOUNTID_MISMATCH, locale));
		}
	}

	/**
	 * Checks that the cost centre belongs to the account (note the argument
	 * order: account first).
	 * 
	 * @throws ValidateException ACCC104 when it does not
	 */
	public static void isValidCostCentre(long accountId, long costCentreId, CostCentreRepository costCentreRepository,
			MessageSource messageSource, String locale) {
		// The repository takes the cost centre id first, which is the reverse of this method's
		// parameter order.
		if (!costCentreRepository.existsByIdAndAccountId(costCentreId, accountId)) {
			throw new ValidateException(CostCentreResponseCode.COSTCENTRE_ACCOUNTID_MISMATCH, CostCentreResponseCode
					.getMessage(messageSource, CostCentreResponseCode.COSTCENTRE_ACCOUNTID_MISMATCH, locale));
		}
	}

	/**
	 * Whether the size is one of the sizes the collection's
	 * <code>accountSize</code> property lists (comma-separated).
	 */
	public static boolean isValidAccountSize(String size, PropertiesRepository propertiesRepository,
			long collectionId) {
		// False when the collection has no such property, when its value is null, or when the size
		// is null.
		return isListedInProperty(size,
				propertiesRepository.findByAttributeNameAndCollectionId(Constants.PROP_NAME_ACCOUNT_SIZE, collectionId));
	}

	/**
	 * Whether the payment method is one of the methods the collection's
	 * <code>paymentMethod</code> property lists (comma-separated).
	 */
	public static boolean isValidPaymentMethod(String paymentMethod, PropertiesRepository propertiesRepository,
			long collectionId) {
		return isListedInProperty(paymentMethod, propertiesRepository
				.findByAttributeNameAndCollectionId(Constants.PROP_NAME_PAYMENT_METHOD, collectionId));
	}

	/**
	 * The id written to createdBy / updatedBy: the user of the request's token.
	 */
	public static long getAdminOrUserId(AuthTokenHandler authTokenHandler) {
		// Read from the token of the request, not from any request field.
		return authTokenHandler.getUserId();
	}

	/**
	 * Whether the request's token holds any role other than the plain buyer
	 * role (ROLE_ACCOUNT_BUYER).
	 */
	public static boolean checkIfAnyRoleOtherThanBuyerUser(AuthTokenHandler authTokenHandler, long collectionId) {
		// False for a token with no roles. A token holding the buyer role plus any other role
		// gives true.
		return authTokenHandler.getRoles().stream().anyMatch(role -> !ROLE_ACCOUNT_BUYER.equals(role));
	}

	/**
	 * The collection's status, ACTIVE when the request gives none.
	 */
	public static CollectionStatus getCollectionStatus(Collections collection) {
		return collection.getStatus() != null ? collection.getStatus() : CollectionStatus.ACTIVE;
	}

	/**
	 * Each listed part and the value are trimmed and compared ignoring case. With a comma
	 * separator, "Small, Medium" accepts " medium" but not "med".
	 */
	private static boolean isListedInProperty(String value, PropertiesEntity property) {
		if (value == null || property == null || property.getValue() == null) {
			return false;
		}
		for (String listed : property.getValue().split(Constants.SPEC_COMA)) {
			if (listed.trim().equalsIgnoreCase(value.trim())) {
				return true;
			}
		}
		return false;
	}
}
