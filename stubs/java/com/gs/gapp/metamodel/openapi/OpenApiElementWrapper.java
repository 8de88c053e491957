// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.openapi;

import com.gs.gapp.metamodel.basic.ModelElement;

import io.swagger.models.Swagger;

/** A model element that wraps one object of an OpenAPI model. */
public abstract class OpenApiElementWrapper<T> extends ModelElement {

	private final T wrappedElement;
	private final Swagger openApiModel;

	protected OpenApiElementWrapper(String name, T wrappedElement, Swagger openApiModel) {
		super(name);
		this.wrappedElement = wrappedElement;
		this.openApiModel = openApiModel;
	}

	protected T getWrappedElement() {
		return wrappedElement;
	}

	public Swagger getOpenApiModel() {
		return openApiModel;
	}
}
