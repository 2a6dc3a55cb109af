/*
 * Deletes one address of an account unless it is marked as the default. process converts the
 * request, runs delete and returns the ACADDEL0000 response; that message is looked up through
 * AccountTypeResponseCode in the request locale. delete first checks that the address exists under
 * the account, then loads it to read its default flag. It deletes by id only when that flag is
 * false. getValidator loads the FindAddressValidator components through AccountCommonServices.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountTypeResponseCode;
import com.renvazo.accounts.constant.AddressResponseCode;
import com.renvazo.accounts.constant.PropertiesResponseCode;
import com.renvazo.accounts.model.domain.AddressesDO;
import com.renvazo.accounts.model.entity.AddressesEntity;
import com.renvazo.accounts.model.exchange.request.AddressRequestInternal;
import com.renvazo.accounts.model.exchange.response.AddressAPIResponse;
import com.renvazo.accounts.repository.AddressesRepository;
import com.renvazo.accounts.service.DeleteAddressService;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

/**
 * DeleteAddressServiceImpl perform deleting Address action.
 */
@Service
public class DeleteAddressServiceImpl implements DeleteAddressService {

	@Autowired
	private MessageSource messageSource;
	
	@Autowired
	private AddressesRepository addressRepository;

	/**
	 * Supplies the context and validator loader for getValidator.
	 */
	@Autowired
	private AccountCommonServices accountCommonService;


	private static final Logger LOGGER = LoggerFactory.getLogger(DeleteAddressServiceImpl.class);

	

	/**
	 * Getting Validator Method.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAddressValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(
				accountCommonService.getContext(), validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	
	/**
	 * Delete Address operation process.
	 *
	 * @param object - AddressRequestInternal
	 */
	@Override
	public AddressAPIResponse process(AddressRequestInternal object) {
		// The domain object carries its own locale, which delete uses for its error messages.
		this.delete(object.toDomainObject());
		AddressAPIResponse addressAPIResponse = new AddressAPIResponse(
				"ACADDEL0000",
				AccountTypeResponseCode.getMessage(messageSource,"ACADDEL0000",
						object.getLocale()),
				null);
		return addressAPIResponse;
		
	}
	
	/**
	 * Delete Address operation; a default address cannot be deleted.
	 *
	 * @param addressDO - AddressesDO
	 */
	private void delete(AddressesDO addressDO) {
		LOGGER.debug("DeleteAddressServiceImpl.delete - Delete Address has started.");
		// A missing id and account pair fails with ACADGET0002, resolved through
		// PropertiesResponseCode in the locale on the domain object.
		if(!addressRepository.existsByIdAndAccountId(addressDO.getId(),addressDO.getAccountId())) {
			throw new ValidateException("ACADGET0002", PropertiesResponseCode
					.getMessage(messageSource, "ACADGET0002", addressDO.getLocale()));	
		}
		// A second lookup loads the entity itself; the existence check just above is why get()
		// below is expected to find a value.
		Optional<AddressesEntity> address = addressRepository.findByIdAndAccountId(addressDO.getId(),addressDO.getAccountId());
		if(address!=null) {
			// A default address is rejected with ACADDEL0003 and left in place.
			if(address.get().isDefault()) 
			{
				throw new ValidateException("ACADDEL0003", AddressResponseCode
						.getMessage(messageSource, "ACADDEL0003", addressDO.getLocale()));	
			}
			else {
				// Deletes by id only; both lookups above already scoped the address to the
				// account.
				addressRepository.deleteById(addressDO.getId());	
				LOGGER.debug("DeleteAddressServiceImpl.delete - Delete Address has finished.");
			}	
		}	
	}
}
