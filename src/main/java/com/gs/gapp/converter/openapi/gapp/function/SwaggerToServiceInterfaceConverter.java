/*
 * Entry conversion of a Swagger model. The service interface is created from the API title.
 * onConvert then produces the function module, passing the interface as its previous element.
 * After that it produces the implementation, which in turn makes the client.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.function.ServiceImplementation;
import com.gs.gapp.metamodel.function.ServiceInterface;

import io.swagger.models.Swagger;

/**
 * The Swagger model that the host hands in becomes a service interface, with its function module and implementation.
 */
public class SwaggerToServiceInterfaceConverter<S extends Swagger, T extends ServiceInterface> extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public SwaggerToServiceInterfaceConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@Override
	protected void onConvert(S swagger, T serviceInterface) {
		super.onConvert(swagger, serviceInterface);

		// The function module comes first because the implementation converter reads the
		// interface's module.
		this.convertWithOtherConverter(FunctionModule.class, swagger, serviceInterface);
		this.convertWithOtherConverter(ServiceImplementation.class, serviceInterface);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S swagger, ModelElementI previousResultingModelElement) {
		// Every character other than an ASCII letter or digit is dropped, e.g. title 'Pet Store
		// API v2' gives 'PetStoreAPIv2'. A missing info or title throws NullPointerException.
		return (T) new ServiceInterface(swagger.getInfo().getTitle().replaceAll("[^a-zA-Z0-9]", ""));
	}
}
