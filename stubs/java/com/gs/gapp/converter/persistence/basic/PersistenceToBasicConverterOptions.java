// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.converter.persistence.basic;

import org.jenerateit.modelconverter.ModelConverterOptions;

public class PersistenceToBasicConverterOptions {

	private final ModelConverterOptions options;

	public PersistenceToBasicConverterOptions(ModelConverterOptions options) {
		this.options = options;
	}

	public ModelConverterOptions getOptions() {
		return options;
	}
}
