/*
 * Turns an inline object property into an entity, placed in the persistence module of the API it
 * comes from, and then adds a field for each nested property. onCreateModelElement builds and
 * registers the entity. onConvert receives the created entity, wraps each nested property and
 * sends it to the EntityField converter with the entity as its previous element, so the fields
 * land on that entity.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.function.ServiceInterface;
import com.gs.gapp.metamodel.openapi.ObjectPropertyWrapper;
import com.gs.gapp.metamodel.openapi.PropertyWrapper;
import com.gs.gapp.metamodel.persistence.Entity;
import com.gs.gapp.metamodel.persistence.EntityField;
import com.gs.gapp.metamodel.persistence.PersistenceModule;

import io.swagger.models.properties.ObjectProperty;

/**
 * An inline object definition becomes an entity of its own, named by the wrapper, with a field per property.
 */
public class OpenApiObjectPropertyToEntityConverter<S extends ObjectPropertyWrapper, T extends Entity>
        extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public OpenApiObjectPropertyToEntityConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@Override
	protected void onConvert(S objectPropertyWrapper, T entity) {
		super.onConvert(objectPropertyWrapper, entity);

		// The cast assumes the wrapper holds an ObjectProperty. A null property map adds no
		// fields.
		ObjectProperty objectProperty = (ObjectProperty) objectPropertyWrapper.getProperty();
		if (objectProperty.getProperties() != null) {
			for (String key : objectProperty.getProperties().keySet()) {
				PropertyWrapper propertyWrapper = new PropertyWrapper(key, objectProperty.getProperties().get(key), objectPropertyWrapper.getOpenApiModel());
				this.convertWithOtherConverter(EntityField.class, propertyWrapper, entity);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S objectPropertyWrapper, ModelElementI previousResultingModelElement) {
		// the service interface that was made from the same Swagger model leads to the persistence module
		ServiceInterface serviceInterface = this.convertWithOtherConverter(ServiceInterface.class, objectPropertyWrapper.getOpenApiModel());
		// The first persistence module of the function module is taken, which is the one
		// FunctionModuleToPersistenceModuleConverter adds. An empty collection would throw
		// NoSuchElementException here.
		PersistenceModule persistenceModule = ((FunctionModule) serviceInterface.getModule()).getPersistenceModules().iterator().next();

		T entity = (T) new Entity(objectPropertyWrapper.getName());
		entity.setBody(objectPropertyWrapper.getProperty().getDescription());
		// The entity goes both into the module's elements and into its namespace's entities.
		persistenceModule.addElement(entity);
		persistenceModule.getNamespace().addEntity(entity);

		return entity;
	}
}
