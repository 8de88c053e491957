// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.function;

import com.gs.gapp.metamodel.basic.Module;
import com.gs.gapp.metamodel.persistence.PersistenceModule;

import java.util.ArrayList;
import java.util.List;

public class FunctionModule extends Module {

	private Namespace namespace;
	private final List<PersistenceModule> persistenceModules = new ArrayList<>();

	public FunctionModule(String name) {
		super(name);
	}

	public Namespace getNamespace() {
		return namespace;
	}

	public void setNamespace(Namespace namespace) {
		this.namespace = namespace;
	}

	public List<PersistenceModule> getPersistenceModules() {
		return persistenceModules;
	}

	public void addPersistenceModule(PersistenceModule persistenceModule) {
		persistenceModules.add(persistenceModule);
	}
}
