// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic;

import java.util.ArrayList;
import java.util.List;

public class ModelElementCache {

	private final List<ModelElementI> elements = new ArrayList<>();

	public void add(ModelElementI element) {
		elements.add(element);
	}

	public ModelElementI findModelElement(String name, Class<?> type) {
		for (ModelElementI element : elements) {
			if (type.isInstance(element) && name.equals(element.getName())) {
				return element;
			}
		}
		return null;
	}
}
