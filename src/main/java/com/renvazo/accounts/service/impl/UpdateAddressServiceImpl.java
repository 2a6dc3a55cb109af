/*
 * Applies a partial update to an address that must belong to the account given in the request, and
 * returns the updated address. process records the admin-or-user id as updatedBy, builds a domain
 * object carrying the request's account id and address id, and passes it to update. update loads
 * the stored address under that account, copies each supplied field onto it, always overwrites
 * updatedBy and validated, then hands the default-address flag to AddressUtil along with the
 * common services. The returned domain object is built from the modified entity, and the response
 * carries code ACADUPD0000 with its localized message.
 */
package com.renvazo.accounts.service.impl;

import com.renvazo.accounts.constant.AccountResponseCode;
import com.renvazo.accounts.constant.CollectionResponseCode;
import com.renvazo.accounts.model.domain.AddressesDO;
import com.renvazo.accounts.model.entity.AddressesEntity;
import com.renvazo.accounts.model.exchange.Addresses;
import com.renvazo.accounts.model.exchange.request.AddressRequestInternal;
import com.renvazo.accounts.model.exchange.response.AddressAPIResponse;
import com.renvazo.accounts.service.UpdateAddressService;
import com.renvazo.accounts.util.AccountsUtil;
import com.renvazo.accounts.util.AddressUtil;
import com.renvazo.core.auth.AuthTokenHandler;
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
 * The class <code>UpdateAddressServiceImpl</code> for update the address process
 * 
 * @function update the address
 * @see UpdateAddressService
 */
@Service
public class UpdateAddressServiceImpl implements UpdateAddressService{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(UpdateAddressServiceImpl.class);
	
	@Autowired
	private MessageSource messageSource;
	
	/**
	 * Provides the address repository, the application context and the validator support used
	 * below.
	 */
	@Autowired
	private AccountCommonServices accountCommonService;
	
	@Autowired
	private AuthTokenHandler authTokenHandler;
	
	/**
	 * This method will update the existing address using the
	 * <code>AddressRequestInternal</code>.
	 * 
	 * @parameter {@link AddressRequestInternal}
	 * @exception {@link ValidateException}
	 * @return <code>AddressAPIResponse</code>
	 */
	@Override
	public AddressAPIResponse process(AddressRequestInternal request) {
		Addresses addressFromRequest = request.getAddress();
		// Resolved from the auth token before conversion so the domain object carries it as
		// updatedBy.
		Long userId = AccountsUtil.getAdminOrUserId(authTokenHandler);
		addressFromRequest.setUpdatedBy(userId);
		// setAccountId and setId return the domain object, which lets the request's ids be chained
		// in; they override any ids in the address body.
		AddressesDO addressDO = update(
				addressFromRequest.toDomainObject().setAccountId(request.getAccountId()).setId(request.getId()),
				request.getLocale());
		Addresses addressResponse = new Addresses().fromDomainObject(addressDO);
		AddressAPIResponse addressAPIResponse = new AddressAPIResponse();
		addressAPIResponse.setAddress(addressResponse);
		addressAPIResponse.setResponseCode("ACADUPD0000");
		// The success message is resolved through CollectionResponseCode for the request locale.
		addressAPIResponse.setResponseMessage(
				CollectionResponseCode.getMessage(messageSource, "ACADUPD0000", request.getLocale()));
		return addressAPIResponse;
	}
	
	/**
	 * This method will get the <code>List<ValidatorComponent></code> for the
	 * address process
	 * 
	 * @return <code>List<ValidatorComponent></code>
	 */
	public List<ValidatorComponent> getValidator() {
		// The validator is named by string and resolved by addServiceValidators; the list it fills
		// is returned and may be empty.
		String validators = "com.renvazo.accounts.validators.CreateAddressValidator";
		List<ValidatorComponent> validatorComponents = new ArrayList<>();
		accountCommonService.getAccountServiceValidator().addServiceValidators(accountCommonService.getContext(),
				validators, validatorComponents, this.getClass().getName());
		return validatorComponents;
	}
	
	/**
	 * This method will apply the address data onto the stored address.
	 * 
	 * @parameter {@link AddressesDO}
	 * @exception {@link ValidateException}
	 * @return <code>AddressesDO</code>
	 */
	private AddressesDO update(AddressesDO addressDO, String locale) {
		LOGGER.debug("UpdateAddressServiceImpl.update - Update Address has started.");
		// The lookup needs both the address id and the account id, so an address under another
		// account yields ACADGET0002.
		Optional<AddressesEntity> addressFromDB = accountCommonService.getAddressRepository()
				.findByIdAndAccountId(addressDO.getId(), addressDO.getAccountId());
		if (!addressFromDB.isPresent()) {
			throw new ValidateException("ACADGET0002",
					AccountResponseCode.getMessage(messageSource, "ACADGET0002", locale));
		}
		AddressesEntity addressEntity = addressFromDB.get();
		// Each text field is copied only when non-null, so null keeps the stored value while an
		// empty string overwrites it.
		if (addressDO.getCity() != null) {
			addressEntity.setCity(addressDO.getCity());
		}
		if (addressDO.getCountry() != null) {
			addressEntity.setCountry(addressDO.getCountry());
		}
		if (addressDO.getCounty() != null) {
			addressEntity.setCounty(addressDO.getCounty());
		}
		if (addressDO.getEmail() != null) {
			addressEntity.setEmail(addressDO.getEmail());
		}
		if (addressDO.getName() != null) {
			addressEntity.setName(addressDO.getName());
		}
		if (addressDO.getPhone() != null) {
			addressEntity.setPhone(addressDO.getPhone());
		}
		if (addressDO.getState() != null) {
			addressEntity.setState(addressDO.getState());
		}
		if (addressDO.getStreet1() != null) {
			addressEntity.setStreet1(addressDO.getStreet1());
		}
		if (addressDO.getStreet2() != null) {
			addressEntity.setStreet2(addressDO.getStreet2());
		}
		if (addressDO.getStreet3() != null) {
			addressEntity.setStreet3(addressDO.getStreet3());
		}
		if (addressDO.getType() != null) {
			addressEntity.setType(addressDO.getType());
		}
		if (addressDO.getZipCode() != null) {
			addressEntity.setZipCode(addressDO.getZipCode());
		}
		// These two are set without a null check, so every request decides the updater and the
		// validated flag.
		addressEntity.setUpdatedBy(addressDO.getUpdatedBy());
		addressEntity.setValidated(addressDO.isValidated());
		// Only a true default flag is written to the entity here; for false the stored flag is
		// left as it is and the ForUpdateFalse helper is called instead.
		if (addressDO.isDefault()) {
			addressEntity.setDefault(addressDO.isDefault());
			AddressUtil.validateIfAlreadyDefaultAddressIsPresentForUpdate(addressEntity, accountCommonService);
		} else {
			AddressUtil.validateIfAlreadyDefaultAddressIsPresentForUpdateFalse(addressEntity, accountCommonService);
		}
		LOGGER.debug("UpdateAddressServiceImpl.update - Update Address has finished.");
		// The result is mapped from the entity as modified above.
		return addressDO.fromEntity(addressEntity);
	}

}
