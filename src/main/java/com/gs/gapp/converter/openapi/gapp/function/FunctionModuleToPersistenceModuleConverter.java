/*
 * Creates one persistence module for each function module it is given. The new module takes the
 * function module's name and gets a new Namespace with the same name as the function module's
 * namespace. It is then linked back into the function module.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.persistence.Namespace;
import com.gs.gapp.metamodel.persistence.PersistenceModule;

/**
 * A function module gets the persistence module that holds the entities of its API, in the same namespace.
 */
public class FunctionModuleToPersistenceModuleConverter<S extends FunctionModule, T extends PersistenceModule> extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public FunctionModuleToPersistenceModuleConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S functionModule, ModelElementI previousResultingModelElement) {
		T persistenceModule = (T) new PersistenceModule(functionModule.getName());
		persistenceModule.setNamespace(new Namespace(functionModule.getNamespace().getName()));
		// This link is how OpenApiObjectPropertyToEntityConverter later reaches the persistence
		// module through getPersistenceModules() of the function module.
		functionModule.addPersistenceModule(persistenceModule);
		return persistenceModule;
	}
}
