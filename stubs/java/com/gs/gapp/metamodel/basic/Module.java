// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic;

import java.util.ArrayList;
import java.util.List;

public class Module extends ModelElement {

	private final List<ModelElement> elements = new ArrayList<>();

	public Module(String name) {
		super(name);
	}

	public void addElement(ModelElement element) {
		element.setModule(this);
		elements.add(element);
	}

	public List<ModelElement> getElements() {
		return elements;
	}
}
