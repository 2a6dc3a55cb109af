package com.renvazo.accounts.util;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.request.CollectionRequestInternal;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.core.validation.ValidateException;

import org.springframework.context.MessageSource;

/**
 * Checks on the collection of a create or update request.
 */
public class CollectionValidatorUtil {

	private CollectionValidatorUtil() {
	}

	/**
	 * Checks the length of the collection's description.
	 * 
	 * @throws ValidateException ACCOCRE206 when it is longer than
	 *                           {@link Constants#COLLECTION_DESCRIPTION_MAX_LENGTH}
	 */
	public static void validateDescription(CollectionRequestInternal request, MessageSource messageSource) {
		String description = request.getCollection().getDescription();
		if (description != null && description.length() > Constants.COLLECTION_DESCRIPTION_MAX_LENGTH) {
			throw new ValidateException(CollectionResponseCode.INVALID_COLLECTION_DESCRIPTION,
					CollectionResponseCode.getMessage(messageSource, CollectionResponseCode.INVALID_COLLECTION_DESCRIPTION,
							request.getLocale()));
		}
	}

	/**
	 * Checks that the business has no collection of that name (ignoring case).
	 * 
	 * @throws ValidateException ACCOCRE207 when it has
	 */
	public static void checkCollectionNameExists(CollectionsRepository collectionRepository, Collections collection,
			MessageSource messageSource, String locale) {
		if (collection.getName() != null
				&& collectionRepository.existsByNameIgnoreCaseAndBussinessId(collection.getName(), collection.getBusinessId())) {
			throw new ValidateException(CollectionResponseCode.COLLECTION_NAME_EXISTS, CollectionResponseCode
					.getMessage(messageSource, CollectionResponseCode.COLLECTION_NAME_EXISTS, locale));
		}
	}
}
