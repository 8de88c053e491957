package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.basic.typesystem.PrimitiveType;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;

import io.swagger.models.properties.Property;

public abstract class AbstractOpenApiToFunctionModelElementConverter<S, T extends ModelElementI> extends AbstractModelElementConverter<S, T> {

	public AbstractOpenApiToFunctionModelElementConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	public AbstractOpenApiToFunctionModelElementConverter(AbstractConverter modelConverter, ModelElementConverterBehavior modelElementConverterBehavior) {
		super(modelConverter, modelElementConverterBehavior);
	}

	@Override
	public OpenApiToFunctionConverter getModelConverter() {
		return (OpenApiToFunctionConverter) super.getModelConverter();
	}

	/**
	 * @return the primitive type for the property's type and format, null if the property is not of a primitive type
	 */
	protected PrimitiveType getPrimitiveType(Property property) {
		return getPrimitiveType(OpenApiPrimitiveType.get(property));
	}

	/**
	 * @return the primitive type for an OpenAPI type and format, null if the type is not primitive
	 */
	protected PrimitiveType getPrimitiveType(String type, String format) {
		return getPrimitiveType(OpenApiPrimitiveType.get(type, format));
	}

	private PrimitiveType getPrimitiveType(OpenApiPrimitiveType openApiPrimitiveType) {
		return openApiPrimitiveType == null ? null : openApiPrimitiveType.getGappPrimitiveType().getPrimitiveType();
	}
}
