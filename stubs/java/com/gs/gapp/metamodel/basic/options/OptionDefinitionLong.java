// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.options;

import java.util.List;

public class OptionDefinitionLong extends OptionDefinition<Long> {

	public OptionDefinitionLong(String name) {
		super(name);
	}

	public class OptionValue extends OptionDefinition.OptionValue<Long> {

		public OptionValue(Long optionValue) {
			super(OptionDefinitionLong.this, optionValue);
		}

		public OptionValue(List<Long> optionValues) {
			super(OptionDefinitionLong.this, optionValues);
		}
	}
}
