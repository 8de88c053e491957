// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.options;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class OptionDefinition<T extends Serializable> {

	private final String name;

	public OptionDefinition(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class OptionValue<T extends Serializable> {

		private final OptionDefinition<T> optionDefinition;
		private final List<T> optionValues;

		public OptionValue(OptionDefinition<T> optionDefinition, T optionValue) {
			this(optionDefinition, Collections.singletonList(optionValue));
		}

		public OptionValue(OptionDefinition<T> optionDefinition, List<T> optionValues) {
			this.optionDefinition = optionDefinition;
			this.optionValues = optionValues;
		}

		public OptionDefinition<T> getOptionDefinition() {
			return optionDefinition;
		}

		public List<T> getOptionValues() {
			return optionValues;
		}
	}
}
