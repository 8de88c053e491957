// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.typesystem;

public class ExceptionType extends ComplexType {

	public ExceptionType(String name) {
		super(name);
	}
}
