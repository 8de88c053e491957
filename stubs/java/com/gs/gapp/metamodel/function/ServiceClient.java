// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.function;

import com.gs.gapp.metamodel.basic.ModelElement;

public class ServiceClient extends ModelElement {

	private final ServiceImplementation serviceImplementation;

	public ServiceClient(String name, ServiceImplementation serviceImplementation) {
		super(name);
		this.serviceImplementation = serviceImplementation;
	}

	public ServiceImplementation getServiceImplementation() {
		return serviceImplementation;
	}
}
