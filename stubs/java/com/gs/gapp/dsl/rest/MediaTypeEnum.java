// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.dsl.rest;

public enum MediaTypeEnum {
	APPLICATION_ATOM_XML("application/atom+xml"), APPLICATION_FORM_URLENCODED("application/x-www-form-urlencoded"),
	APPLICATION_JSON("application/json"), APPLICATION_OCTET_STREAM("application/octet-stream"),
	APPLICATION_SVG_XML("application/svg+xml"), APPLICATION_XHTML_XML("application/xhtml+xml"),
	APPLICATION_XML("application/xml"), MULTIPART_FORM_DATA("multipart/form-data"),
	TEXT_HTML("text/html"), TEXT_PLAIN("text/plain"), TEXT_XML("text/xml"), WILDCARD("*/*");

	private final String name;

	MediaTypeEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** @return the entry for a media type such as 'application/json', null when it is unknown */
	public static MediaTypeEnum getInverse(String name) {
		for (MediaTypeEnum mediaType : values()) {
			if (mediaType.name.equalsIgnoreCase(name)) {
				return mediaType;
			}
		}
		return null;
	}
}
