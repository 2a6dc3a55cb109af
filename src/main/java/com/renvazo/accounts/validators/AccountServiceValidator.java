/*
 * Resolves a comma-separated list of validator class names into Spring beans and appends them, in
 * listed order, to the caller's list. A name whose class cannot be loaded is logged and skipped,
 * so the remaining validators are still added.
 */
package com.renvazo.accounts.validators;

import com.renvazo.core.validation.ValidatorComponent;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class AccountServiceValidator {

	 private static final Logger LOGGER = LoggerFactory.getLogger(AccountServiceValidator.class);
	 
	 public void addServiceValidators(ApplicationContext applicationContext, String validatorsString, List<ValidatorComponent> serviceValidationList, String className) {
			String[] validatorStringArray = validatorsString.split(",");
			for (int i = 0; i < validatorStringArray.length; i++) {
				// Skips empty entries, such as the one between "a,,b". Entries are not trimmed, so
				// any spaces stay part of the class name passed to Class.forName.
				if(validatorStringArray[i].length() > 0) {
					try
					{
						serviceValidationList.add((ValidatorComponent) applicationContext.getBean(Class.forName(validatorStringArray[i])));
					}
					catch(ClassNotFoundException cnf)
					{
						if(LOGGER.isDebugEnabled()) {
							LOGGER.debug(String.format("%s.GetValidator - Validator class name %s", className, validatorStringArray[i]));
						}
						LOGGER.error(String.format("%s.GetValidator - %s", className, cnf));
					}
				}
			}
		}
}
