package com.renvazo.accounts.util;

import com.renvazo.accounts.constant.Constants;
import com.renvazo.accounts.model.domain.CollectionsDO;
import com.renvazo.accounts.model.domain.PropertiesDO;
import com.renvazo.accounts.model.entity.CollectionAttributesEntity;
import com.renvazo.accounts.model.entity.CollectionsEntity;
import com.renvazo.accounts.model.entity.PropertiesEntity;
import com.renvazo.accounts.model.exchange.CollectionAttributes;
import com.renvazo.accounts.model.exchange.Collections;
import com.renvazo.accounts.model.exchange.Properties;
import com.renvazo.accounts.repository.CollectionsRepository;
import com.renvazo.accounts.repository.PropertiesRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.MessageSource;

/**
 * Builds and saves the properties of a collection from its attributes
 * (collection_attributes).
 */
public class CollectionUtil {

	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionUtil.class);

	private static final String TYPE_LONG = "LONG";
	private static final String TYPE_INTEGER = "INTEGER";
	private static final String TYPE_DOUBLE = "DOUBLE";
	private static final String TYPE_BOOLEAN = "BOOLEAN";

	private CollectionUtil() {
	}

	/**
	 * The names of the requested properties.
	 * 
	 * @param properties the properties of the request
	 * @return a new, mutable set of the names
	 */
	public static Set<String> getPropertiesNameFromRequest(List<Properties> properties) {
		// Duplicate names collapse into one, and a null name is kept as an entry too.
		Set<String> names = new HashSet<>();
		if (properties != null) {
			for (Properties property : properties) {
				names.add(property.getName());
			}
		}
		return names;
	}

	/**
	 * Builds one property for each collection attribute: the requested value,
	 * else the attribute's default value. Each name of <code>ignoredNames</code>
	 * that matches an attribute is removed from it, so that it ends up holding
	 * the requested names that are no attribute.
	 * 
	 * @param collection        the collection the properties are for
	 * @param requestProperties the requested properties
	 * @param attributes        all collection attributes
	 * @param ignoredNames      the requested names (see
	 *                          {@link #getPropertiesNameFromRequest(List)}),
	 *                          changed in place
	 * @param locale            the locale
	 * @param messageSource     the message source
	 * @return a copy of the collection holding the built properties, and in
	 *         ignoredPropertiesList (never null) the names that are no attribute,
	 *         the attributes whose value is not allowed and the mandatory
	 *         attributes that have no value
	 */
	public static Collections getCollectionProperties(Collections collection, List<Properties> requestProperties,
			Iterable<CollectionAttributesEntity> attributes, Set<String> ignoredNames, String locale,
			MessageSource messageSource) {
		Map<String, Properties> requested = new LinkedHashMap<>();
		if (requestProperties != null) {
			for (Properties property : requestProperties) {
				if (property.getName() != null) {
					// The first property with a given name wins; properties without a name are
					// never matched.
					requested.putIfAbsent(property.getName(), property);
				}
			}
		}
		List<Properties> properties = new ArrayList<>();
		List<String> invalid = new ArrayList<>();
		for (CollectionAttributesEntity attribute : attributes) {
			String name = attribute.getName();
			Properties requestProperty = requested.get(name);
			// Removed before the value is checked, so an attribute with a bad value is reported
			// once, through invalid.
			ignoredNames.remove(name);
			String value = requestProperty != null ? requestProperty.getValue() : null;
			// A blank requested value counts as absent and falls back to the default, which then
			// passes the same checks.
			if (value == null || value.trim().isEmpty()) {
				value = attribute.getDefaultValue();
			}
			// With neither a value nor a default, a nullable attribute is left out silently and a
			// mandatory one is reported.
			if (value == null || value.trim().isEmpty()) {
				if (!attribute.isNullable()) {
					invalid.add(name);
				}
				continue;
			}
			if (!isAllowedValue(attribute, value)) {
				invalid.add(name);
				continue;
			}
			CollectionAttributes collectionAttribute = new CollectionAttributes().setId(attribute.getId())
					.setName(name);
			properties.add(new Properties(collection, collectionAttribute, new Properties(name, value)));
		}
		// Unknown names come first, in no fixed order, followed by invalid attributes in attribute
		// order.
		List<String> ignoredPropertiesList = new ArrayList<>(ignoredNames);
		ignoredPropertiesList.addAll(invalid);
		if (!ignoredPropertiesList.isEmpty()) {
			LOGGER.debug("CollectionUtil.getCollectionProperties - invalid properties {}", ignoredPropertiesList);
		}
		// A new object is returned. The passed collection is left unchanged and its own properties
		// are not carried over.
		return new Collections().setId(collection.getId()).setName(collection.getName())
				.setDescription(collection.getDescription()).setStatus(collection.getStatus())
				.setBusinessId(collection.getBusinessId()).setCreatedBy(collection.getCreatedBy())
				.setUpdatedBy(collection.getUpdatedBy()).setCreatedOn(collection.getCreatedOn())
				.setUpdatedOn(collection.getUpdatedOn()).setProperties(properties)
				.setIgnoredPropertiesList(ignoredPropertiesList);
	}

	/**
	 * Merges the DO's properties into the collection's properties (same
	 * attribute: new value; else a new property) and saves the collection.
	 * 
	 * @param collectionEntity     the stored collection, changed in place
	 * @param collectionDO         holds the properties to merge
	 * @param propertiesRepository the properties repository
	 * @param collectionRepository the collections repository
	 * @return the saved collection
	 */
	public static CollectionsEntity updateCollectionProperties(CollectionsEntity collectionEntity,
			CollectionsDO collectionDO, PropertiesRepository propertiesRepository,
			CollectionsRepository collectionRepository) {
		List<PropertiesEntity> properties = collectionEntity.getProperties();
		// The new list is set on the entity so that properties added below are saved with it.
		if (properties == null) {
			properties = new ArrayList<>();
			collectionEntity.setProperties(properties);
		}
		if (collectionDO.getProperties() != null) {
			for (PropertiesDO propertyDO : collectionDO.getProperties()) {
				// Properties without an attribute id are skipped without notice.
				if (propertyDO.getAttributeId() == null) {
					continue;
				}
				long attributeId = propertyDO.getAttributeId();
				PropertiesEntity existing = null;
				// Stored properties without an attribute never match. The first stored property
				// with that attribute id gets the new value.
				for (PropertiesEntity property : properties) {
					if (property.getAttribute() != null && property.getAttribute().getId() == attributeId) {
						existing = property;
						break;
					}
				}
				if (existing != null) {
					existing.setValue(propertyDO.getValue()).setUpdatedBy(collectionEntity.getUpdatedBy());
				} else {
					properties.add(new PropertiesEntity(collectionEntity,
							new CollectionAttributesEntity().setId(attributeId),
							new Properties(propertyDO.getName(), propertyDO.getValue())));
				}
			}
		}
		// Stored properties the DO does not mention are kept; this merge never removes any.
		return collectionRepository.save(collectionEntity);
	}

	/**
	 * Whether every comma-separated part of the value is one of the attribute's
	 * possible values (when it lists any) and fits its type (LONG, INTEGER,
	 * DOUBLE, BOOLEAN; other types take any text).
	 */
	private static boolean isAllowedValue(CollectionAttributesEntity attribute, String value) {
		Set<String> possibleValues = new HashSet<>(RegexUtil.splitCommaSeparatedString(attribute.getPossibleValues()));
		// Type names are trimmed and upper-cased with Locale.ROOT, so " long" selects LONG
		// whatever the default locale.
		String type = attribute.getType() == null ? "" : attribute.getType().trim().toUpperCase(Locale.ROOT);
		for (String part : value.split(Constants.SPEC_COMA)) {
			String item = part.trim();
			// An empty possible-values list allows any value of the right type. With a comma
			// separator and possible values "S,M,L", "S, M" passes and "S,XL" fails.
			if (!possibleValues.isEmpty() && !possibleValues.contains(item)) {
				return false;
			}
			if (!fitsType(type, item)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only a parse failure or a non-boolean word gives false, and an empty or unknown type accepts
	 * anything. INTEGER rejects "3000000000", which LONG accepts. DOUBLE also accepts "NaN" and
	 * "1e3". BOOLEAN takes only true or false, in any case, and rejects "1".
	 */
	private static boolean fitsType(String type, String item) {
		try {
			switch (type) {
			case TYPE_LONG:
				Long.parseLong(item);
				return true;
			case TYPE_INTEGER:
				Integer.parseInt(item);
				return true;
			case TYPE_DOUBLE:
				Double.parseDouble(item);
				return true;
			case TYPE_BOOLEAN:
				return "true".equalsIgnoreCase(item) || "false".equalsIgnoreCase(item);
			default:
				return true;
			}
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
