/*
 * Finds one address of an account and returns it as an API response. find looks the address up by
 * address id and account id and maps it into an AddressesDO. Failures become ValidateException
 * codes: ACADGET0002 when no address matches, and ACADGET0003 when the repository call throws.
 * process wraps the result with the ACADGET0000 code and a localized message.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.AddressesDO;
import com.renvazo.accounts.model.entity.AddressesEntity;
import com.renvazo.accounts.model.exchange.Addresses;
import com.renvazo.accounts.model.exchange.request.AddressRequestInternal;
import com.renvazo.accounts.model.exchange.response.AddressAPIResponse;
import com.renvazo.accounts.repository.AddressesRepository;
import com.renvazo.accounts.service.FindAddressService;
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

@Service
public class FindAddressServiceImpl implements FindAddressService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FindAddressServiceImpl.class);
	
	@Autowired
	private AddressesRepository addressRepository;
	
	@Autowired 
	private MessageSource messageSource;
	
	@Autowired
	private AccountCommonServices accountCommonService;
	
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.FindAddressValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<ValidatorComponent>();
		// The helper is given the validator class name, the application context and this class's
		// name. The returned list holds whatever that call adds, and a new list is built on each
		// call.
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(), validators, validatorComponents,
				getClass().getName());
		return validatorComponents;		
	}
	
	@Override
	public AddressAPIResponse process(AddressRequestInternal request) {
		AddressesDO addressDO = find(request);
		Addresses addressResponse = new Addresses().fromDomainObject(addressDO);
		AddressAPIResponse addressAPIResponse = new AddressAPIResponse();
		addressAPIResponse.setAddress(addressResponse);
		addressAPIResponse.setResponseCode("ACADGET0000");
		addressAPIResponse.setResponseMessage(CollectionResponseCode.getMessage(messageSource, "ACADGET0000", request.getLocale()));
		return addressAPIResponse;
	}

	/*
	 * This method is used to find the details of address for the given details
	 * 
	 * @param AddressRequestInternal
	 * 
	 * @return AddressesDO
	 */
	private AddressesDO find(AddressRequestInternal request) {
		/*Log*/
		LOGGER.debug("FindAddressServiceImpl.find - Find Address has started.");
		AddressesDO addressDo = new AddressesDO();
		try {
			// Matching on both ids means an address that belongs to another account is reported as
			// not found.
			Optional<AddressesEntity> address = addressRepository.findByIdAndAccountId(request.getId(), request.getAccountId());
			if(!address.isPresent()) {
				// This is thrown inside the try block. The ValidateException clause sits ahead of
				// the RuntimeException clause and passes it on unchanged, so the not-found code is
				// not replaced by ACADGET0003.
				throw new ValidateException("ACADGET0002", AccountResponseCode.getMessage(messageSource, "ACADGET0002", request.getLocale()));
			}			
			addressDo = addressDo.fromEntity(address.get());
		}catch(ValidateException e) {
			/*Keep the not-found response code*/
			throw e;
		}catch(RuntimeException e) {
			/*Log*/
			LOGGER.error("FindAddressServiceImpl.find",e);
			// Any other runtime failure, such as a data access error, is logged with its stack
			// trace and replaced by ACADGET0003, so the caller gets a coded error instead of the
			// original exception.
			throw new ValidateException("ACADGET0003", AccountResponseCode.getMessage(messageSource, "ACADGET0003", request.getLocale()));
		}
		/*Log*/
		LOGGER.debug("FindAddressServiceImpl.find - Find Address has finished.");
		return addressDo;
	}

}
