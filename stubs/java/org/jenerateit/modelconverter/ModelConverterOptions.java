// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package org.jenerateit.modelconverter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ModelConverterOptions {

	private final Map<String, Serializable> options = new HashMap<>();

	public Serializable get(String name) {
		return options.get(name);
	}

	/** The host fills the options before it runs a converter. */
	public void put(String name, Serializable value) {
		options.put(name, value);
	}
}
