package com.renvazo.accounts.util;

import com.renvazo.accounts.model.entity.AddressesEntity;
import com.renvazo.accounts.repository.AddressesRepository;
import com.renvazo.accounts.service.impl.AccountCommonServices;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Saves addresses, keeping one default address per account.
 */
public class AddressUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(AddressUtil.class);

	private AddressUtil() {
	}

	/**
	 * Saves a new address. A new default address replaces the account's current
	 * default; the first address of an account without a default becomes its
	 * default.
	 * 
	 * @param address               the new address (its id is set by the save)
	 * @param accountCommonServices the common services
	 */
	public static void validateIfAlreadyDefaultAddressIsPresentForCreate(AddressesEntity address,
			AccountCommonServices accountCommonServices) {
		AddressesRepository addressRepository = accountCommonServices.getAddressRepository();
		List<AddressesEntity> defaults = addressRepository.findByIsDefaultAndAccountId(true,
				address.getAccount().getId());
		if (address.isDefault()) {
			clearDefaults(defaults, address.getId(), addressRepository);
		} else if (defaults.isEmpty()) {
			address.setDefault(true);
		}
		addressRepository.save(address);
		LOGGER.debug("AddressUtil.validateIfAlreadyDefaultAddressIsPresentForCreate - address {} saved",
				address.getId());
	}

	/**
	 * Saves an address that has been made the default: the account's other
	 * default addresses stop being default.
	 * 
	 * @param address               the updated address
	 * @param accountCommonServices the common services
	 */
	public static void validateIfAlreadyDefaultAddressIsPresentForUpdate(AddressesEntity address,
			AccountCommonServices accountCommonServices) {
		AddressesRepository addressRepository = accountCommonServices.getAddressRepository();
		clearDefaults(addressRepository.findByIsDefaultAndAccountId(true, address.getAccount().getId()),
				address.getId(), addressRepository);
		addressRepository.save(address);
		LOGGER.debug("AddressUtil.validateIfAlreadyDefaultAddressIsPresentForUpdate - address {} saved",
				address.getId());
	}

	/**
	 * Saves an address whose default flag the request does not set; the address
	 * keeps the flag it has.
	 * 
	 * @param address               the updated address
	 * @param accountCommonServices the common services
	 */
	public static void validateIfAlreadyDefaultAddressIsPresentForUpdateFalse(AddressesEntity address,
			AccountCommonServices accountCommonServices) {
		accountCommonServices.getAddressRepository().save(address);
		LOGGER.debug("AddressUtil.validateIfAlreadyDefaultAddressIsPresentForUpdateFalse - address {} saved",
				address.getId());
	}

	private static void clearDefaults(List<AddressesEntity> defaults, long addressId,
			AddressesRepository addressRepository) {
		List<AddressesEntity> changed = new ArrayList<>();
		for (AddressesEntity other : defaults) {
			if (other.getId() != addressId) {
				other.setDefault(false);
				changed.add(other);
			}
		}
		if (!changed.isEmpty()) {
			addressRepository.saveAll(changed);
		}
	}
}
