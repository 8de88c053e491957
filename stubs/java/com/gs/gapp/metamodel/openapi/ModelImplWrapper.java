// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.openapi;

import io.swagger.models.ModelImpl;
import io.swagger.models.Swagger;

public class ModelImplWrapper extends OpenApiElementWrapper<ModelImpl> {

	public ModelImplWrapper(String name, ModelImpl wrappedElement, Swagger openApiModel) {
		super(name, wrappedElement, openApiModel);
	}

	public ModelImpl getModelImpl() {
		return getWrappedElement();
	}
}
