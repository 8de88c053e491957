// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.openapi;

import io.swagger.models.Swagger;
import io.swagger.models.properties.AbstractProperty;
import io.swagger.models.properties.Property;

public class PropertyWrapper extends OpenApiElementWrapper<Property> {

	public PropertyWrapper(String name, Property property, Swagger openApiModel) {
		super(name, property, openApiModel);
	}

	public AbstractProperty getProperty() {
		return (AbstractProperty) getWrappedElement();
	}
}
