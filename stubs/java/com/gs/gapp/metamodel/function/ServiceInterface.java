// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.function;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceInterface extends ModelElement {

	private final List<FunctionModule> functionModules = new ArrayList<>();

	public ServiceInterface(String name) {
		super(name);
	}

	public void addFunctionModules(FunctionModule... modules) {
		functionModules.addAll(Arrays.asList(modules));
	}
}
