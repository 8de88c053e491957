/*
 * Derives an enumeration type from an entity field, and registers it in the persistence module of
 * the field's owning entity. onCreateModelElement finds the OpenAPI property through the field's
 * originating PropertyWrapper. getEnumValues reads the enum list, and only string, integer and
 * long properties can supply one. Each value then becomes one entry, by its string form.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.basic.typesystem.Enumeration;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.openapi.PropertyWrapper;
import com.gs.gapp.metamodel.persistence.EntityField;

import io.swagger.models.properties.IntegerProperty;
import io.swagger.models.properties.LongProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.StringProperty;

import java.util.List;

import org.jenerateit.util.StringTools;

/**
 * An entity field whose property lists enum values gets an enumeration with an entry per value,
 * in the persistence module of the field's entity. Any other field gets none (null).
 */
public class EntityFieldToEnumerationConverter<S extends EntityField, T extends Enumeration> extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public EntityFieldToEnumerationConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S entityField, ModelElementI previousResultingModelElement) {
		PropertyWrapper propertyWrapper = entityField.getOriginatingElement(PropertyWrapper.class);
		// A field that was not made from a PropertyWrapper gets no enum values, so, like a
		// property with an absent or empty list, it gets no enumeration.
		List<?> enumValues = propertyWrapper == null ? null : getEnumValues(propertyWrapper.getProperty());
		if (enumValues == null || enumValues.isEmpty()) {
			return null;
		}

		// The name joins the owner's name with the first-upper-cased field name, e.g. owner 'Pet'
		// and field 'status' give 'PetStatus'.
		T enumeration = (T) new Enumeration(entityField.getOwner().getName() + StringTools.firstUpperCase(entityField.getName()));
		for (Object enumValue : enumValues) {
			// String.valueOf gives integer and long values an entry name, e.g. 1 becomes '1'.
			// Duplicate values are passed on as they come.
			enumeration.addEnumerationEntry(String.valueOf(enumValue));
		}
		entityField.getOwner().getPersistenceModule().addElement(enumeration);

		return enumeration;
	}

	/**
	 * Any other property kind, such as number or boolean, gives null and so no enumeration.
	 */
	private List<?> getEnumValues(Property property) {
		if (property instanceof StringProperty) {
			return ((StringProperty) property).getEnum();
		} else if (property instanceof IntegerProperty) {
			return ((IntegerProperty) property).getEnum();
		} else if (property instanceof LongProperty) {
			return ((LongProperty) property).getEnum();
		}
		return null;
	}
}
