/*
 * Builds one Entity from an OpenAPI composed (allOf) model by handling each allOf entry by its
 * kind. For a referenced definition, it converts that definition's properties into fields of this
 * entity; if the definition has a discriminator, the matching parent entity is noted. Nested
 * composed models and inline ModelImpl entries go to other converters, with this entity passed as
 * the previous element. Notes gathered during the loop are appended to the entity body only after
 * every entry has been handled.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.openapi.ComposedModelWrapper;
import com.gs.gapp.metamodel.openapi.ModelImplWrapper;
import com.gs.gapp.metamodel.openapi.PropertyWrapper;
import com.gs.gapp.metamodel.persistence.Entity;
import com.gs.gapp.metamodel.persistence.EntityField;

import io.swagger.models.ArrayModel;
import io.swagger.models.ComposedModel;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.RefModel;
import io.swagger.models.Swagger;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.Property;

import org.jenerateit.modelconverter.ModelConverterException;

public class OpenApiComposedModelToEntityConverter<S extends ComposedModelWrapper, T extends Entity>
        extends OpenApiAbstractModelToModelElementConverter<S, T> {
	
	/**
	 * Constructor.
	 */
	public OpenApiComposedModelToEntityConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@Override
	protected void onConvert(S composedModelWrapper, T entity) {
		
		// Notes are collected here rather than set directly, so they end up after any body the
		// entity already has or gains during the loop.
		StringBuilder additionalDocumentation = new StringBuilder();
		
		ComposedModel composedModel = composedModelWrapper.getComposedModel();

		System.out.println("*** Entity:" + entity.getName() + ", parent from composed model:" + composedModel.getParent());

		// The index counts every allOf entry, not just inline ones, and only names inline
		// ModelImpl wrappers. For example, a third entry of "Pet" that is inline becomes "Pet-2".
		int index = 0;
		for (Model modelFromAllOf : composedModel.getAllOf()) {
			
			if (modelFromAllOf instanceof RefModel) {
				RefModel refModel = (RefModel) modelFromAllOf;
				// Referenced models are looked up by simple ref name in the wrapper's OpenAPI
				// definitions; a missing definition stops the conversion.
				Model model = composedModelWrapper.getOpenApiModel().getDefinitions().get(refModel.getSimpleRef());
				if (model == null) {
					throw new ModelConverterException("could not find definition with simple ref '" + refModel.getSimpleRef() + "'");
				}

				System.out.println("ref model with ref " + refModel.get$ref() + ", model for simple ref:"  + model.getClass().getSimpleName());

				if (model instanceof ModelImpl) {
					ModelImpl modelImpl = (ModelImpl) model;
					// A non-empty discriminator marks the referenced definition as a parent type;
					// a null or empty one skips the parent lookup.
					if (modelImpl.getDiscriminator() != null && modelImpl.getDiscriminator().length() > 0) {
						Swagger swagger = this.getSwagger(entity);
						// The definitions are searched by identity to recover the map key of the
						// referenced model, because the parent entity is looked up by that key in
						// the persistence module.
						for (String key : swagger.getDefinitions().keySet()) {
							Model definition = swagger.getDefinitions().get(key);
							if (definition == modelImpl) {
								Entity parentEntity = entity.getPersistenceModule().getEntity(key);
								if (parentEntity != null) {
									additionalDocumentation.append(System.lineSeparator()).append("this type has properties that stem from '").append(parentEntity.getName()).append("' (through composition)");
									// TODO add a reference to this class (parentEntity) to the body
								}
								// The loop stops at the first identity match, whether or not an
								// entity with that key exists, so at most one note is added per
								// referenced model.
								break;
							}
						}
					}
				}

				if (model.getProperties() != null) { // null for a model without own properties, e.g. a composed model
					for (String key : model.getProperties().keySet()) {
						Property property = model.getProperties().get(key);
						System.out.println("property, key:" + key + ", class:" + property.getClass().getSimpleName() + ", name:" + property.getName());
						PropertyWrapper propertyWrapper = new PropertyWrapper(key, property, composedModelWrapper.getOpenApiModel());
						// The entity is passed as the previous element because the field converter
						// rejects anything that is not an Entity and uses it as the field owner.
						// The inherited properties therefore land directly on this entity.
						this.convertWithOtherConverter(EntityField.class, propertyWrapper, entity);
					}
				}

			} else if (modelFromAllOf instanceof ArrayModel) {
				ArrayModel arrayModel = (ArrayModel) modelFromAllOf;
				System.out.println("array model, title:" + arrayModel.getTitle() + ", type:" + arrayModel.getType());

				Property propertyForItemsOfArray = arrayModel.getItems();

				if (propertyForItemsOfArray instanceof ArrayProperty) {
					ArrayProperty arrayPropertyForItemsOfArray = (ArrayProperty) propertyForItemsOfArray;
					// TODO extend this
				}

			} else if (modelFromAllOf instanceof ComposedModel) {
				ComposedModel composedModelFromAllOf = (ComposedModel) modelFromAllOf;

				// A nested allOf model is handed on with the same entity as previous element, so
				// whatever that converter adds targets this entity.
				this.convertWithOtherConverter(GappOpenApiModelElementWrapper.class,
						composedModelFromAllOf, entity);
			} else if (modelFromAllOf instanceof ModelImpl) {
				ModelImpl modelImplFromAllOf = (ModelImpl) modelFromAllOf;

				// Inline models have no definition name of their own, so the composed model's name
				// plus the entry index gives each one a distinct wrapper name.
				ModelImplWrapper modelImplWrapper = new ModelImplWrapper(composedModelWrapper.getName() + "-" + index, modelImplFromAllOf, composedModelWrapper.getOpenApiModel());
				this.convertWithOtherConverter(ModelImplWrapper.class, modelImplWrapper, entity);

			}

			index++;
		}
		
		if (additionalDocumentation.length() > 0) {
			// A null body counts as empty, so the notes are appended to whatever description
			// exists; each note already starts with a line separator.
			entity.setBody((entity.getBody() == null ? "" : entity.getBody()) + additionalDocumentation.toString());
		}
	}

	@Override
	protected T onCreateModelElement(S composedModelWrapper, ModelElementI previousResultingModelElement) {

		@SuppressWarnings("unchecked")
		T entity = (T) new Entity(composedModelWrapper.getName());

		return entity;
	}

}
