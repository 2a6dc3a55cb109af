package com.renvazo.accounts.util;

import com.renvazo.accounts.constant.Constants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;

/**
 * Reads the <code>sort</code> query parameter of the list endpoints.
 */
public class SortUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(SortUtil.class);

	private SortUtil() {
	}

	/**
	 * Builds the sort for <code>"&lt;property&gt;,&lt;ASC|DESC&gt;"</code> (direction
	 * case-insensitive, ASC when left out).
	 * 
	 * @param sort the sort parameter
	 * @return the sort, or null when there is no sort or it cannot be read
	 */
	public static Sort buildSort(String sort) {
		if (sort == null || sort.trim().isEmpty()) {
			return null;
		}
		String[] parts = sort.split(Constants.SPEC_COMA);
		if (parts.length == 0 || parts.length > Constants.SORT_LENGTH) {
			LOGGER.debug("SortUtil.buildSort - ignoring sort {}", sort);
			return null;
		}
		String property = parts[0].trim();
		if (property.isEmpty()) {
			LOGGER.debug("SortUtil.buildSort - ignoring sort {}", sort);
			return null;
		}
		Sort.Direction direction = Sort.Direction.ASC;
		if (parts.length == Constants.SORT_LENGTH) {
			String order = parts[1].trim();
			if (Constants.SORTING_DESC.equalsIgnoreCase(order)) {
				direction = Sort.Direction.DESC;
			} else if (!order.isEmpty() && !Constants.SORTING_ASC.equalsIgnoreCase(order)) {
				LOGGER.debug("SortUtil.buildSort - ignoring sort {}", sort);
				return null;
			}
		}
		return Sort.by(direction, property);
	}
}
