package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElement;

/**
 * A model element that wraps an OpenAPI object, so that the elements that stem from it find it as originating element.
 */
public class GappOpenApiModelElementWrapper<T> extends ModelElement {

	private final T wrappedElement;

	public GappOpenApiModelElementWrapper(T wrappedElement) {
		super(wrappedElement.getClass().getSimpleName());
		this.wrappedElement = wrappedElement;
		this.setOriginatingElement(wrappedElement);
	}

	public T getWrappedElement() {
		return wrappedElement;
	}
}
