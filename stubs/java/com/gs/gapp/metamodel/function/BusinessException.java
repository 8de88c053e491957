// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.function;

import com.gs.gapp.metamodel.basic.typesystem.ExceptionType;

public class BusinessException extends ExceptionType {

	public BusinessException(String name) {
		super(name);
	}
}
