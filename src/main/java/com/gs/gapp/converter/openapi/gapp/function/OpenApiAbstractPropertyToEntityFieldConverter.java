/*
 * Turns one wrapped OpenAPI property into an EntityField on the Entity that the previous
 * conversion step produced, and resolves the field's type. onCreateModelElement creates the field,
 * and onConvert then copies the property description into the body. onConvert picks the type by
 * the property's form: a primitive, an array (LIST, or ARRAY for byte items), an inline object
 * that another converter turns into a new Entity, or an internal reference looked up by simple
 * name in the owner's persistence module. For primitive fields it also asks another converter for
 * an Enumeration and notes it in the body. Any case that leaves no type ends in a
 * ModelConverterException.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.basic.typesystem.CollectionType;
import com.gs.gapp.metamodel.basic.typesystem.Enumeration;
import com.gs.gapp.metamodel.basic.typesystem.PrimitiveType;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.openapi.ObjectPropertyWrapper;
import com.gs.gapp.metamodel.openapi.PropertyWrapper;
import com.gs.gapp.metamodel.persistence.Entity;
import com.gs.gapp.metamodel.persistence.EntityField;

import io.swagger.models.AbstractModel;
import io.swagger.models.Swagger;
import io.swagger.models.properties.AbstractProperty;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.ObjectProperty;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.refs.RefFormat;

import org.jenerateit.modelconverter.ModelConverterException;
import org.jenerateit.util.StringTools;

public class OpenApiAbstractPropertyToEntityFieldConverter<S extends PropertyWrapper, T extends EntityField>
                extends AbstractOpenApiToFunctionModelElementConverter<S, T> {
	
	public OpenApiAbstractPropertyToEntityFieldConverter(AbstractConverter modelConverter) {
		// The required previous element is the one onCreateModelElement checks, and it must be an
		// Entity.
		super(modelConverter, ModelElementConverterBehavior.PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY___CREATE_AND_CONVERT_IN_ONE_GO);
	}

	@Override
	protected void onConvert(S propertyWrapper, T entityField) {

		AbstractProperty property = propertyWrapper.getProperty();
		// This sets the body first so that the enumeration hint further down can be appended to
		// the description instead of replacing it.
		entityField.setBody(propertyWrapper.getProperty().getDescription());

		System.out.println("property " + propertyWrapper.getName() + ", type:" + property.getType() + ", format:" + property.getFormat());

		// When the inherited getPrimitiveType yields a type, this branch wins over the instanceof
		// checks below, so a property's primitive type is tried before its class.
		PrimitiveType primitiveFieldType = this.getPrimitiveType(property);
		if (primitiveFieldType != null) {
			entityField.setType(primitiveFieldType);

			OpenApiPrimitiveType openApiPrimitiveType = OpenApiPrimitiveType.get(property);
			// A primitive in byte format becomes an ARRAY of that primitive type, so a single
			// base64-style value maps to a byte array field.
			if (openApiPrimitiveType == OpenApiPrimitiveType.BYTE) {
				entityField.setCollectionType(CollectionType.ARRAY);
			}

			// The field is passed as input with its type already set, so the enumeration converter
			// can see it. A null result means no enumeration was produced and the body stays as it
			// is.
			Enumeration enumForFieldValues = this.createEnumeration(entityField);

			if (enumForFieldValues != null) {
				String enumHint = "valid values are found in the enumeration '" + enumForFieldValues.getName() + "'";
				// Example: a body "Order state" and an enumeration named Status give "Order
				// state", a line separator, then "valid values are found in the enumeration
				// 'Status'". A null body gets the hint alone.
				entityField.setBody(entityField.getBody() == null ? enumHint : entityField.getBody() + System.lineSeparator() + enumHint);
			}

		} else if (property instanceof ArrayProperty) {
			ArrayProperty arrayProperty = (ArrayProperty) property;

			// LIST is the default for arrays and is switched to ARRAY only when the items are
			// byte-format primitives.
			entityField.setCollectionType(CollectionType.LIST);

			PrimitiveType fieldTypeThroughArrayType = this.getPrimitiveType(arrayProperty.getItems());
			if (fieldTypeThroughArrayType != null) {
				entityField.setType(fieldTypeThroughArrayType);
				OpenApiPrimitiveType openApiPrimitiveType = OpenApiPrimitiveType.get(arrayProperty.getItems());
				if (openApiPrimitiveType == OpenApiPrimitiveType.BYTE) {
					entityField.setCollectionType(CollectionType.ARRAY);
				}
			} else if (arrayProperty.getItems() instanceof RefProperty) {
				RefProperty refProperty = (RefProperty) arrayProperty.getItems();

				System.out.println("ref property, ref:" + refProperty.get$ref() + ", simple ref:" + refProperty.getSimpleRef()
						+ ", type:" + refProperty.getType() + ", ref format:" + refProperty.getRefFormat());

				// Only internal references are resolved. Any other format leaves the type unset,
				// so the check at the end of onConvert throws.
				if (refProperty.getRefFormat() == RefFormat.INTERNAL) {
					// The referenced entity must already exist in the owner's persistence module
					// under its simple ref name; otherwise the next lines throw.
					Entity entity = entityField.getOwner().getPersistenceModule().getEntity(refProperty.getSimpleRef());

					if (entity == null) {
						throw new ModelConverterException("could not find entity with simple ref '" + refProperty.getSimpleRef() + "'");
					}

					entityField.setType(entity);
				}
			} else {
				// Array items that are neither a primitive nor a reference, such as an inline
				// object schema, are rejected here.
				throw new ModelConverterException("not able to handle inline type definitions for array '" + arrayProperty + "'");
			}

		} else if (property instanceof ObjectProperty) {
			ObjectProperty objectProperty = (ObjectProperty) property;

			// The new entity's name is built from the owner entity's name, the property name
			// passed through StringTools.firstUpperCase, and the suffix "Type". Two properties
			// with the same name on the same owner would therefore produce the same name.
			String composedObjectPropertyName = entityField.getOwner().getName() + StringTools.firstUpperCase(propertyWrapper.getName()) + "Type";
			// we create an entity from this ObjectProperty

			// TODO there's a big question mark here: should we really create entities from property definitions?
			Entity entity = this.convertWithOtherConverter(Entity.class,
					new ObjectPropertyWrapper(composedObjectPropertyName, objectProperty, propertyWrapper.getOpenApiModel()));

			// A null from the other converter means no converter took the wrapper, and the field
			// cannot be given a type.
			if (entity == null) {
				throw new ModelConverterException("could not convert object property " + objectProperty + " to an entity");
			}

			entityField.setType(entity);

		} else if (property instanceof RefProperty) {
			RefProperty refProperty = (RefProperty) property;
			
			System.out.println("ref property, ref:" + refProperty.get$ref() + ", simple ref:" + refProperty.getSimpleRef()
            + ", type:" + refProperty.getType() + ", ref format:" + refProperty.getRefFormat());

			// This applies the same internal-only rule as for array items: an external reference
			// falls through to the missing-type check below.
			if (refProperty.getRefFormat() == RefFormat.INTERNAL) {
			Entity entity = entityField.getOwner().getPersistenceModule().getEntity(refProperty.getSimpleRef());

				if (entity == null) {
					throw new ModelConverterException("could not find entity with simple ref '" + refProperty.getSimpleRef() + "'");
				}

				entityField.setType(entity);
			}
	
		} else {
			// Property classes other than primitives, arrays, objects and references are not
			// supported.
			throw new ModelConverterException("code generation for property of type '" + property.getClass() + "' not supported", property);
		}

		// This catches every branch that finished without a type, notably non-internal references.
		if (entityField.getType() == null) { // check if we were able to determine a type for this field
			throw new ModelConverterException("not able to find an appropriate type for field '" + entityField.getName() + "'", property);
		}
	}

	/**
	 * This hands the field to whichever registered converter produces an Enumeration from an
	 * EntityField, and returns its result unchanged.
	 */
	private Enumeration createEnumeration(T entityField) {
		// the next converter takes care of returning an enumeration 
		return this.convertWithOtherConverter(Enumeration.class, entityField);
	}

	@Deprecated
	protected String getNameForModel(AbstractProperty property, AbstractModel model) {

		if (model == null) {
			throw new NullPointerException("parameter 'model' must not be null");
		}

		if (model.getProperties() == null) {
			throw new NullPointerException("properties for parameter 'model' must not be null");
		}

		// The property is matched by identity (==), not equals, so only the exact property
		// instance stored in the model's map is found. The method returns the first matching key,
		// or null if there is none.
		for (String fieldName : model.getProperties().keySet()) {
			if (model.getProperties().get(fieldName) == property) {
				return fieldName;
			}
		}

		return null;
	}

	/**
	 * This walks from the field's owner entity to its persistence module, then to the
	 * FunctionModule that module originated from, and finally to that module's originating Swagger
	 * object.
	 */
	protected Swagger getSwagger(EntityField entityField) {
		FunctionModule functionModule = entityField.getOwner().getPersistenceModule().getOriginatingElement(FunctionModule.class);
		Swagger swagger = functionModule.getOriginatingElement(Swagger.class);
		return swagger;
	}

	public boolean isResponsibleFor(final Object originalModelElement, final ModelElementI previousResultingModelElement) {
		// This delegates to the superclass's three-argument overload, always passing false as the
		// third argument.
		return super.isResponsibleFor(originalModelElement, previousResultingModelElement, false);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S propertyWrapper, ModelElementI previousResultingModelElement) {

		// A field cannot exist without an owning Entity, so a missing or differently typed
		// previous result stops the conversion.
		if (!(previousResultingModelElement instanceof Entity)) {
			throw new ModelConverterException("the previously resulting element has to be of type " + Entity.class.getName());
		}

		Entity entity = (Entity) previousResultingModelElement;

		// The field takes the wrapper's name, which is the property's key in the model, and is
		// owned by the previous Entity.
		T entityField = (T) new EntityField(propertyWrapper.getName(), entity);

		return entityField;
	}

	@Deprecated
	protected AbstractModel getModel(ModelElementI previousResultingModelElement) {
		AbstractModel result = null;

		if (previousResultingModelElement instanceof Entity) {
			Entity entity = (Entity) previousResultingModelElement;
			// The model is found only when the entity originated from a
			// GappOpenApiModelElementWrapper that wraps an AbstractModel. Every other case leaves
			// result null and throws below.
			Object originatingElement = entity.getOriginatingElement();
			if (originatingElement instanceof GappOpenApiModelElementWrapper) {
				GappOpenApiModelElementWrapper gappOpenApiModelElementWrapper = (GappOpenApiModelElementWrapper) originatingElement;
				if (gappOpenApiModelElementWrapper.getWrappedElement() instanceof AbstractModel) {
					result = (AbstractModel) gappOpenApiModelElementWrapper.getWrappedElement();
				}
			}
		}

		if (result == null) {
			throw new ModelConverterException("not able to determine model object for given previously resulting model element", previousResultingModelElement);
		}

		return result;
	}
}
