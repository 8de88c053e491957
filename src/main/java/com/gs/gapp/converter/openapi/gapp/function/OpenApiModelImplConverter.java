/*
 * Merges the properties of an inline model into an entity that another conversion built. The
 * behavior passed to super requires a previous resulting element and allows indirect conversion
 * only, so this converter runs when another converter hands in the entity. Each property is
 * wrapped and sent to the EntityField converter, with that entity as its previous element.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.openapi.ModelImplWrapper;
import com.gs.gapp.metamodel.openapi.PropertyWrapper;
import com.gs.gapp.metamodel.persistence.Entity;
import com.gs.gapp.metamodel.persistence.EntityField;

import io.swagger.models.ModelImpl;

/**
 * An inline model of an 'allOf' composition adds its properties as fields to the entity of the composition,
 * the previously resulting model element.
 */
public class OpenApiModelImplConverter<S extends ModelImplWrapper, T extends ModelImplWrapper>
        extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public OpenApiModelImplConverter(AbstractConverter modelConverter) {
		super(modelConverter, ModelElementConverterBehavior.PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S modelImplWrapper, ModelElementI previousResultingModelElement) {
		// The cast assumes that the caller passes an Entity as the previous element.
		Entity entity = (Entity) previousResultingModelElement;
		ModelImpl model = modelImplWrapper.getModelImpl();

		// A model with a null property map adds no fields but still returns its wrapper.
		if (model.getProperties() != null) {
			for (String key : model.getProperties().keySet()) {
				PropertyWrapper propertyWrapper = new PropertyWrapper(key, model.getProperties().get(key), modelImplWrapper.getOpenApiModel());
				this.convertWithOtherConverter(EntityField.class, propertyWrapper, entity);
			}
		}

		// No new element is made, so the wrapper itself is the result.
		return (T) modelImplWrapper;
	}
}
