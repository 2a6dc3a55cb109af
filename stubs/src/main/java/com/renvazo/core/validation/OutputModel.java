// Stand-in for the maker's com.renvazo.core library (not available): base of the service outputs.
package com.renvazo.core.validation;

import java.io.Serializable;

public class OutputModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
