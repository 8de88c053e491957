// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.function;

import com.gs.gapp.metamodel.basic.ModelElement;

public class ServiceImplementation extends ModelElement {

	private final ServiceInterface serviceInterface;

	public ServiceImplementation(String name, ServiceInterface serviceInterface) {
		super(name);
		this.serviceInterface = serviceInterface;
	}

	public ServiceInterface getServiceInterface() {
		return serviceInterface;
	}
}
