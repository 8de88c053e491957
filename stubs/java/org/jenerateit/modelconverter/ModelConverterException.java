// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package org.jenerateit.modelconverter;

public class ModelConverterException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ModelConverterException(String message) {
		super(message);
	}

	public ModelConverterException(String message, Object element) {
		super(message + " (" + element + ")");
	}
}
