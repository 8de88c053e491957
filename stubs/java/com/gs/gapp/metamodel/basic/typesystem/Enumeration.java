// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.typesystem;

import java.util.ArrayList;
import java.util.List;

public class Enumeration extends Type {

	private final List<String> enumerationEntries = new ArrayList<>();

	public Enumeration(String name) {
		super(name);
	}

	public void addEnumerationEntry(String entry) {
		enumerationEntries.add(entry);
	}

	public List<String> getEnumerationEntries() {
		return enumerationEntries;
	}
}
