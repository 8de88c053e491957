// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.persistence;

import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.basic.Module;

public class PersistenceModule extends Module {

	private Namespace namespace;

	public PersistenceModule(String name) {
		super(name);
	}

	public Namespace getNamespace() {
		return namespace;
	}

	public void setNamespace(Namespace namespace) {
		this.namespace = namespace;
	}

	public Entity getEntity(String name) {
		for (ModelElement element : getElements()) {
			if (element instanceof Entity && element.getName().equals(name)) {
				return (Entity) element;
			}
		}
		return null;
	}
}
