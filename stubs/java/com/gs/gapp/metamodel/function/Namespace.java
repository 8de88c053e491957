// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.function;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.List;

public class Namespace extends ModelElement {

	private final List<ModelElement> elements = new ArrayList<>();

	public Namespace(String name) {
		super(name);
	}

	public void addElement(ModelElement element) {
		elements.add(element);
	}

	public List<ModelElement> getElements() {
		return elements;
	}
}
