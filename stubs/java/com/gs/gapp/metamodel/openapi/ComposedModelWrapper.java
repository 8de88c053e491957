// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.openapi;

import io.swagger.models.ComposedModel;
import io.swagger.models.Swagger;

public class ComposedModelWrapper extends OpenApiElementWrapper<ComposedModel> {

	public ComposedModelWrapper(String name, ComposedModel wrappedElement, Swagger openApiModel) {
		super(name, wrappedElement, openApiModel);
	}

	public ComposedModel getComposedModel() {
		return getWrappedElement();
	}
}
