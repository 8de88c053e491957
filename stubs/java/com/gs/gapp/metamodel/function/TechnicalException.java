// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.function;

import com.gs.gapp.metamodel.basic.typesystem.ExceptionType;

public class TechnicalException extends ExceptionType {

	public TechnicalException(String name) {
		super(name);
	}
}
