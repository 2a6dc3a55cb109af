/*
 * Base class for the account validators: every lifecycle hook of ValidatorComponent is a no-op, so
 * subclasses override only the hooks they need, which in the validators shown is preProcess.
 */
package com.renvazo.accounts.validators;

import com.renvazo.accounts.service.impl.AccountCommonServices;
import com.renvazo.core.EcommCoreEvent;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.OutputModel;
import com.renvazo.core.validation.ValidatorComponent;

import org.springframework.beans.factory.annotation.Autowired;

public class AccountsValidatorComponent implements ValidatorComponent {
	/**
	 * Shared with subclasses, which hand it to CacheUtil.isValidCollection.
	 */
	@Autowired
	protected AccountCommonServices accountCommonServices;

	@Override
	public void init(String name) {

	}

	@Override
	public void onEvent(EcommCoreEvent event) {

	}

	@Override
	public void preProcess(InputModel inputModel) {

	}

	@Override
	public void postProcess(InputModel inputModel, OutputModel outputModel) {

	}

	@Override
	public void destroy() {

	}
}
