// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.dsl.jaxrs;

import com.gs.gapp.metamodel.basic.options.OptionDefinition;

import java.io.Serializable;

public enum JaxrsOptionEnum {
	AS_SESSION_BEAN("AsSessionBean");

	private final String name;

	JaxrsOptionEnum(String name) {
		this.name = name;
	}

	public <T extends Serializable> OptionDefinition<T> getDefinition(Class<T> valueType) {
		return new OptionDefinition<>(name);
	}
}
