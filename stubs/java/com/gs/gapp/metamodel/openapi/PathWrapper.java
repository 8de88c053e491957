// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.openapi;

import io.swagger.models.Path;
import io.swagger.models.Swagger;

public class PathWrapper extends OpenApiElementWrapper<Path> {

	public PathWrapper(String name, Path wrappedElement, Swagger openApiModel) {
		super(name, wrappedElement, openApiModel);
	}
}
