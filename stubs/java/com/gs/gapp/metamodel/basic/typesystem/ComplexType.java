// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.typesystem;

import java.util.ArrayList;
import java.util.List;

public class ComplexType extends Type {

	private final List<Field> fields = new ArrayList<>();

	public ComplexType(String name) {
		super(name);
	}

	void addField(Field field) {
		fields.add(field);
	}

	public List<Field> getFields() {
		return fields;
	}
}
