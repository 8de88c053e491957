// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.typesystem;

import com.gs.gapp.metamodel.basic.ModelElement;

public abstract class Type extends ModelElement {

	protected Type(String name) {
		super(name);
	}
}
