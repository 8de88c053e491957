// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.persistence;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.List;

public class Namespace extends ModelElement {

	private final List<Entity> entities = new ArrayList<>();

	public Namespace(String name) {
		super(name);
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public List<Entity> getEntities() {
		return entities;
	}
}
