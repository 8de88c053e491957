// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.persistence;

import com.gs.gapp.metamodel.basic.typesystem.Field;

public class EntityField extends Field {

	public EntityField(String name, Entity owner) {
		super(name, owner);
	}

	@Override
	public Entity getOwner() {
		return (Entity) super.getOwner();
	}
}
