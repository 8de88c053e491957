// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.converter;

public enum ModelElementConverterBehavior {
	DEFAULT(false, false, false),
	PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY(true, true, false),
	PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY___CREATE_AND_CONVERT_IN_ONE_GO(true, true, true);

	private final boolean previousElementRequired;
	private final boolean indirectConversionOnly;
	private final boolean createAndConvertInOneGo;

	ModelElementConverterBehavior(boolean previousElementRequired, boolean indirectConversionOnly, boolean createAndConvertInOneGo) {
		this.previousElementRequired = previousElementRequired;
		this.indirectConversionOnly = indirectConversionOnly;
		this.createAndConvertInOneGo = createAndConvertInOneGo;
	}

	public boolean isPreviousElementRequired() {
		return previousElementRequired;
	}

	public boolean isIndirectConversionOnly() {
		return indirectConversionOnly;
	}

	public boolean isCreateAndConvertInOneGo() {
		return createAndConvertInOneGo;
	}
}
