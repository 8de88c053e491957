// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.persistence;

import com.gs.gapp.metamodel.basic.typesystem.ComplexType;

public class Entity extends ComplexType {

	public Entity(String name) {
		super(name);
	}

	/** Set when a persistence module adds the entity. */
	public PersistenceModule getPersistenceModule() {
		return (PersistenceModule) getModule();
	}
}
