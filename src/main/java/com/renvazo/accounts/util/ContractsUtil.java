package com.renvazo.accounts.util;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.constant.ContractResponseCode;
import com.renvazo.accounts.model.domain.ContractsDO;
import com.renvazo.accounts.model.entity.ContractsEntity;
import com.renvazo.accounts.model.entity.DocumentsEntity;
import com.renvazo.accounts.model.exchange.Contracts;
import com.renvazo.accounts.repository.DocumentRepository;
import com.renvazo.accounts.service.impl.AccountCommonServices;
import com.renvazo.core.validation.ValidateException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.MessageSource;

/**
 * Checks on contract (and budget) dates and contract fields.
 */
public class ContractsUtil {

	private ContractsUtil() {
	}

	/**
	 * Checks that the start is not after the end.
	 * 
	 * @throws ValidateException ACALL101 when it is
	 */
	public static void checkIfStartDateIsGreaterThanEndDate(long startDate, long endDate, String locale,
			MessageSource messageSource) {
		if (startDate > endDate) {
			throw new ValidateException(AccountResponseCode.STARTDATE_NOT_GRATERTHAN_ENDDATE, AccountResponseCode
					.getMessage(messageSource, AccountResponseCode.STARTDATE_NOT_GRATERTHAN_ENDDATE, locale));
		}
	}

	/**
	 * Whether the contract's end time has passed.
	 */
	public static boolean isContractExpired(ContractsEntity contract) {
		return contract.getEndTime() < System.currentTimeMillis();
	}

	/**
	 * Checks a contract's period: the start is not after the end, and it
	 * overlaps no other contract of the account.
	 * 
	 * @param startTime             the start (epoch ms)
	 * @param endTime               the end (epoch ms)
	 * @param accountId             the account
	 * @param locale                the locale
	 * @param accountCommonServices the common services
	 * @param isUpdate              true when an existing contract is changed
	 * @param currentContract       on update, the contract being changed (left
	 *                              out of the overlap check)
	 * @throws ValidateException ACALL101 for a start after the end, ACCT106 for
	 *                           an overlap
	 */
	public static void isValidateStartAndEndDate(long startTime, long endTime, long accountId, String locale,
			AccountCommonServices accountCommonServices, boolean isUpdate, ContractsEntity currentContract) {
		MessageSource messageSource = accountCommonServices.getMessageSource();
		checkIfStartDateIsGreaterThanEndDate(startTime, endTime, locale, messageSource);
		List<ContractsEntity> overlapping = accountCommonServices.getContractRepository()
				.findAllByAccountIdAndStartTimeLessThanEqualAndEndTimeGreaterThanEqual(accountId, endTime, startTime);
		for (ContractsEntity contract : overlapping) {
			if (isUpdate && currentContract != null && contract.getId() == currentContract.getId()) {
				continue;
			}
			throw new ValidateException(ContractResponseCode.STARTDATE_ENDDATE_OVERLAPPING, ContractResponseCode
					.getMessage(messageSource, ContractResponseCode.STARTDATE_ENDDATE_OVERLAPPING, locale));
		}
	}

	/**
	 * Checks that a purchase-order contract (payment method PO) has a payment
	 * term.
	 * 
	 * @throws ValidateException ACCT104 when it has none
	 */
	public static void validateMandatoryFieldsForPaymentMethod(Contracts contract, MessageSource messageSource,
			String locale) {
		if (Constants.CONSTANT_PO.equalsIgnoreCase(contract.getPaymentMethod())
				&& (contract.getPaymentTermId() == null || contract.getPaymentTermId() <= 0)) {
			throw new ValidateException(ContractResponseCode.MANDATORY_FIELDS_MISSING_FOR_CONTRACT_PURCHASE_ORDER,
					ContractResponseCode.getMessage(messageSource,
							ContractResponseCode.MANDATORY_FIELDS_MISSING_FOR_CONTRACT_PURCHASE_ORDER, locale));
		}
	}

	/**
	 * Adds each contract, with its documents (without content), to the list.
	 * 
	 * @param documentRepository the documents repository
	 * @param contracts          the loaded contracts
	 * @param contractsDO        the list to add to
	 */
	public static void getDocumentsForLoadedContracts(DocumentRepository documentRepository,
			Iterable<ContractsEntity> contracts, List<ContractsDO> contractsDO) {
		for (ContractsEntity contract : contracts) {
			List<DocumentsEntity> documents = new ArrayList<>();
			for (DocumentRepository.DocumentWithoutContent document : documentRepository
					.findDocumentsWithoutContent(contract.getId())) {
				documents.add(new DocumentsEntity(document));
			}
			contractsDO.add(new ContractsDO().fromEntity(contract, documents));
		}
	}
}
