/*
 * Converts an OpenAPI ModelImpl into an Entity whose body is the model's description. Each of the
 * model's properties is wrapped and handed to the EntityField converter, with this entity as the
 * previous element, so every property becomes a field owned by the entity. A model without
 * properties yields an entity with no fields.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.openapi.ModelImplWrapper;
import com.gs.gapp.metamodel.openapi.PropertyWrapper;
import com.gs.gapp.metamodel.persistence.Entity;
import com.gs.gapp.metamodel.persistence.EntityField;

import io.swagger.models.ModelImpl;
import io.swagger.models.Swagger;
import io.swagger.models.properties.Property;

public class OpenApiModelImplToEntityConverter<S extends ModelImplWrapper, T extends Entity>
        extends OpenApiAbstractModelToModelElementConverter<S, T> {

	/**
	 * Constructor.
	 */
	public OpenApiModelImplToEntityConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@Override
	protected void onConvert(S modelImplWrapper, T entity) {

		ModelImpl model = modelImplWrapper.getModelImpl();

		// The Swagger object reached from the entity is placed into every PropertyWrapper, so the
		// field converters see the same OpenAPI model.
		Swagger swagger = this.getSwagger(entity);

		// TODO define DescriptionI as an interface class that gets all Swagger elements that may have a description,
		// i.e., ModeI, Property and Operation

		entity.setBody(modelImplWrapper.getModelImpl().getDescription());

		System.out.println("*** Entity:" + entity.getName() + ", discriminator from ModelImpl:" + model.getDiscriminator());

		if (model.getProperties() == null) {
			return; // e.g. a plain enum or string-typed model, there are no fields
		}

		for (String key : model.getProperties().keySet()) {
			Property property = model.getProperties().get(key);
			System.out.println("property, key:" + key + ", class:" + property.getClass().getSimpleName() + ", name:" + property.getName() + ", type:" + property.getType());
			PropertyWrapper propertyWrapper = new PropertyWrapper(key, property, swagger);

			// Passing the entity as the previous element makes it the owner of the created field,
			// which that converter requires.
			this.convertWithOtherConverter(EntityField.class, propertyWrapper, entity);
		}
	}

	@Override
	protected T onCreateModelElement(S modelImplWrapper, ModelElementI previousResultingModelElement) {

		// The entity is created with the wrapper's name only; its description and fields are
		// filled in by onConvert.
		T entity = (T) new Entity(modelImplWrapper.getName());

		return entity;
	}

}
