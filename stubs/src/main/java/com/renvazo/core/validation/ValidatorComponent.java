// Stand-in for the maker's com.renvazo.core library (not available): a validator a service lists in getValidator().
package com.renvazo.core.validation;

import com.renvazo.core.EcommCoreEvent;

public interface ValidatorComponent {

	void init(String name);

	void onEvent(EcommCoreEvent event);

	void preProcess(InputModel inputModel);

	void postProcess(InputModel inputModel, OutputModel outputModel);

	void destroy();
}
