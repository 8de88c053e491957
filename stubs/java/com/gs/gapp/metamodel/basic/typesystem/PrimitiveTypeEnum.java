// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.typesystem;

public enum PrimitiveTypeEnum {
	BOOLEAN, SINT8, SINT32, SINT64, FLOAT32, FLOAT64, STRING, DATE, DATETIME;

	private final PrimitiveType primitiveType = new PrimitiveType(name());

	public PrimitiveType getPrimitiveType() {
		return primitiveType;
	}
}
