// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.openapi;

import io.swagger.models.HttpMethod;
import io.swagger.models.Operation;
import io.swagger.models.Swagger;

public class OperationWrapper extends OpenApiElementWrapper<Operation> {

	private final HttpMethod httpMethod;
	private final PathWrapper pathWrapper;

	/** Named after its HTTP method and path, letters and digits only. */
	public OperationWrapper(HttpMethod httpMethod, Operation operation, Swagger openApiModel, PathWrapper pathWrapper) {
		super((httpMethod.name().toLowerCase() + pathWrapper.getName()).replaceAll("[^a-zA-Z0-9]", ""), operation, openApiModel);
		this.httpMethod = httpMethod;
		this.pathWrapper = pathWrapper;
	}

	public Operation getOperation() {
		return getWrappedElement();
	}

	public HttpMethod getHttpMethod() {
		return httpMethod;
	}

	public PathWrapper getPathWrapper() {
		return pathWrapper;
	}
}
