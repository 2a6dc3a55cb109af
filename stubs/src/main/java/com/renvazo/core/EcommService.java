// Stand-in for the maker's com.renvazo.core library (not available): a service with validators run around process.
package com.renvazo.core;

import com.renvazo.core.validation.ValidatorComponent;

import java.util.List;

public interface EcommService<I, O> {

	O process(I input);

	List<ValidatorComponent> getValidator();
}
