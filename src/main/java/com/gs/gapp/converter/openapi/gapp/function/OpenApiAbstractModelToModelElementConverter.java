/*
 * Base for converters that need the Swagger model behind an entity, which they find by walking
 * originating elements upward.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.persistence.Entity;

import io.swagger.models.Swagger;

public abstract class OpenApiAbstractModelToModelElementConverter<S, T extends ModelElementI>
        extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public OpenApiAbstractModelToModelElementConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	/**
	 * @return the Swagger model that the entity's persistence module stems from
	 */
	protected Swagger getSwagger(Entity entity) {
		// The walk runs from entity to persistence module to function module to Swagger. Each step
		// relies on that element having the next one as its originating element.
		FunctionModule functionModule = entity.getPersistenceModule().getOriginatingElement(FunctionModule.class);
		return functionModule.getOriginatingElement(Swagger.class);
	}
}
