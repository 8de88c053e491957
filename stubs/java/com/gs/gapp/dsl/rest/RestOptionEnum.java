// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.dsl.rest;

import com.gs.gapp.metamodel.basic.options.OptionDefinitionLong;
import com.gs.gapp.metamodel.basic.options.OptionDefinitionString;

public enum RestOptionEnum {
	;

	public static final OptionDefinitionString OPTION_DEFINITION_PRODUCES = new OptionDefinitionString("Produces");
	public static final OptionDefinitionString OPTION_DEFINITION_CONSUMES = new OptionDefinitionString("Consumes");
	public static final OptionDefinitionString OPTION_DEFINITION_PATH = new OptionDefinitionString("Path");
	public static final OptionDefinitionString OPTION_DEFINITION_OPERATION = new OptionDefinitionString("Operation");
	public static final OptionDefinitionString OPTION_DEFINITION_PARAM_TYPE = new OptionDefinitionString("ParamType");
	public static final OptionDefinitionString OPTION_DEFINITION_TRANSPORT_TYPE = new OptionDefinitionString("TransportType");
	public static final OptionDefinitionLong OPTION_DEFINITION_STATUS_CODE = new OptionDefinitionLong("StatusCode");

	public enum ParamTypeEnum {
		BODY, COOKIE, FIELD, HEADER, PATH, QUERY;

		public String getName() {
			return name().toLowerCase();
		}
	}
}
