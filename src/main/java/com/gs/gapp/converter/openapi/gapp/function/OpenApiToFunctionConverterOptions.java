/*
 * Typed access to the converter options, adding a namespace setting on top of the
 * persistence-to-basic options.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.converter.persistence.basic.PersistenceToBasicConverterOptions;

import java.io.Serializable;

import org.jenerateit.modelconverter.ModelConverterOptions;

public class OpenApiToFunctionConverterOptions extends PersistenceToBasicConverterOptions {
	
	public static final String OPTION_NAMESPACE                    = "namespace";

	public OpenApiToFunctionConverterOptions(ModelConverterOptions options) {
		super(options);
	}

	public String getNamespace() {
		Serializable namespace = this.getOptions().get(OPTION_NAMESPACE);

		// A missing or empty value falls back to "com.gs.vd.api". Any other value is lowercased
		// with the default locale, so "Com.Acme.Api" becomes "com.acme.api".
		String result = (namespace != null && namespace.toString().length() != 0 ? namespace.toString().toLowerCase() : "com.gs.vd.api");

		return result;
	}


}
