/*
 * Makes the implementation of a service interface, named with the suffix 'Impl', e.g. 'PetStore'
 * gives 'PetStoreImpl'. onCreateModelElement builds it and registers it in the interface's
 * function module and namespace. onConvert then asks the ServiceClient converter to make the
 * client from it, so one call yields both the implementation and its client.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.function.ServiceClient;
import com.gs.gapp.metamodel.function.ServiceImplementation;
import com.gs.gapp.metamodel.function.ServiceInterface;

/**
 * A service interface gets its implementation, in the interface's module and namespace, and that its client.
 */
public class ServiceInterfaceToServiceImplementationConverter<S extends ServiceInterface, T extends ServiceImplementation> extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public ServiceInterfaceToServiceImplementationConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@Override
	protected void onConvert(S serviceInterface, T serviceImplementation) {
		super.onConvert(serviceInterface, serviceImplementation);

		// This runs after the base conversion, so the implementation already has its module when
		// the client converter reads it.
		this.convertWithOtherConverter(ServiceClient.class, serviceImplementation);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S serviceInterface, ModelElementI previousResultingModelElement) {
		T serviceImplementation = (T) new ServiceImplementation(serviceInterface.getName() + "Impl", serviceInterface);
		// The interface's module must be set by now, which is why
		// SwaggerToServiceInterfaceConverter converts the function module before the
		// implementation.
		FunctionModule functionModule = (FunctionModule) serviceInterface.getModule();
		serviceImplementation.setModule(functionModule);
		functionModule.getNamespace().addElement(serviceImplementation);
		return serviceImplementation;
	}
}
