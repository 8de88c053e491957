// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.openapi;

import io.swagger.models.Swagger;
import io.swagger.models.properties.ObjectProperty;

public class ObjectPropertyWrapper extends PropertyWrapper {

	public ObjectPropertyWrapper(String name, ObjectProperty objectProperty, Swagger openApiModel) {
		super(name, objectProperty, openApiModel);
	}
}
