// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.options;

import java.util.List;

public class OptionDefinitionString extends OptionDefinition<String> {

	public OptionDefinitionString(String name) {
		super(name);
	}

	public class OptionValue extends OptionDefinition.OptionValue<String> {

		public OptionValue(String optionValue) {
			super(OptionDefinitionString.this, optionValue);
		}

		public OptionValue(List<String> optionValues) {
			super(OptionDefinitionString.this, optionValues);
		}
	}
}
