/*
 * Creates an address for an account. process stamps creator and updater with the admin-or-user id,
 * sets the account id from the request and calls create. The resulting domain object becomes the
 * response with code ACADCRE0000, and its message is looked up through the shared services'
 * message source. create converts the domain object into an entity and passes it, together with
 * the shared services, to AddressUtil, which applies the default-address rule for the account.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.AddressesDO;
import com.renvazo.accounts.model.entity.AddressesEntity;
import com.renvazo.accounts.model.exchange.Addresses;
import com.renvazo.accounts.model.exchange.request.AddressRequestInternal;
import com.renvazo.accounts.model.exchange.response.AddressAPIResponse;
import com.renvazo.accounts.repository.AddressesRepository;
import com.renvazo.accounts.service.CreateAddressService;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.AddressUtil;
import com.renvazo.core.auth.AuthTokenHandler;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class CreateAddressServiceImpl implements CreateAddressService {

	private static final Logger LOGGER = LoggerFactory.getLogger(CreateAddressServiceImpl.class);

	@Autowired
	private AddressesRepository addressRepository;

	@Autowired
	private MessageSource messageSource;
	
	@Autowired 
	private AuthTokenHandler authTokenHandler;

	@Autowired
	private AccountCommonServices accountCommonService;

	/**
	 * Starts with an empty list, which the shared service validator fills in place with the
	 * components named by CreateAddressValidator for this class.
	 */
	public List<ValidatorComponent> getValidator() {
		String validators = "com.renvazo.accounts.validators.CreateAddressValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(), validators,
				validatorComponents, this.getClass().getName());
		return validatorComponents;
	}

	@Override
	public AddressAPIResponse process(AddressRequestInternal request) {
		Addresses addressFromRequest = request.getAddress();
		Long userId = AccountsUtil.getAdminOrUserId(authTokenHandler);
		addressFromRequest.setCreatedBy(userId);
		addressFromRequest.setUpdatedBy(userId);
		// The account id is taken from the request wrapper and overrides whatever the address body
		// converted into.
		AddressesDO addressDO = create(addressFromRequest.toDomainObject().setAccountId(request.getAccountId()));
		Addresses addressResponse = new Addresses().fromDomainObject(addressDO);
		AddressAPIResponse addressAPIResponse = new AddressAPIResponse();
		addressAPIResponse.setAddress(addressResponse);
		addressAPIResponse.setResponseCode("ACADCRE0000");
		addressAPIResponse.setResponseMessage(CollectionResponseCode.getMessage(accountCommonService.getMessageSource(),
				"ACADCRE0000", request.getLocale()));
		return addressAPIResponse;
	}

	/**
	 * Logic to add Address related to that particular account, checking the
	 * default address of the account.
	 * 
	 * @param addressDO : details related to Address with respect to account
	 * @return AddressesDO : newly added Address DO object
	 */
	private AddressesDO create(AddressesDO addressDO) {
		LOGGER.debug("CreateAddressServiceImpl.create - Create Address has started.");
		AddressesEntity address = addressDO.toEntity();
		// The helper receives the same entity object that fromEntity reads afterwards, so any
		// change the helper makes to it appears in the returned domain object.
		AddressUtil.validateIfAlreadyDefaultAddressIsPresentForCreate(address, accountCommonService);
		LOGGER.debug("CreateAddressServiceImpl.create - Create Address has finished.");
		return addressDO.fromEntity(address);
	}
}
