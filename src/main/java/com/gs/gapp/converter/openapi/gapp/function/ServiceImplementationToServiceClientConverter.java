/*
 * Creates the client for a service implementation and binds the client to it. The client is named
 * after the implemented interface plus 'Client', e.g. interface 'PetStore' gives 'PetStoreClient'.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.function.ServiceClient;
import com.gs.gapp.metamodel.function.ServiceImplementation;

/**
 * A service implementation gets its client, in the implementation's module and namespace.
 */
public class ServiceImplementationToServiceClientConverter<S extends ServiceImplementation, T extends ServiceClient> extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public ServiceImplementationToServiceClientConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S serviceImplementation, ModelElementI previousResultingModelElement) {
		T serviceClient = (T) new ServiceClient(serviceImplementation.getServiceInterface().getName() + "Client", serviceImplementation);
		// The cast assumes the implementation's module is a FunctionModule, as
		// ServiceInterfaceToServiceImplementationConverter sets it.
		FunctionModule functionModule = (FunctionModule) serviceImplementation.getModule();
		serviceClient.setModule(functionModule);
		functionModule.getNamespace().addElement(serviceClient);
		return serviceClient;
	}
}
