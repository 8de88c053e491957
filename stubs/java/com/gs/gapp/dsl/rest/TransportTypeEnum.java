// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.dsl.rest;

public enum TransportTypeEnum {
	HEADER;

	public String getName() {
		return name().toLowerCase();
	}
}
