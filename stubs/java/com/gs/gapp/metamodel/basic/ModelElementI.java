// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic;

public interface ModelElementI {

	String getName();

	Object getOriginatingElement();

	void setOriginatingElement(Object originatingElement);
}
