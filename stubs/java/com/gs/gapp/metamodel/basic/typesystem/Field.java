// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic.typesystem;

import com.gs.gapp.metamodel.basic.ModelElement;

public class Field extends ModelElement {

	private final ComplexType owner;
	private Type type;
	private CollectionType collectionType;

	/** The new field is one of the owner's fields. */
	public Field(String name, ComplexType owner) {
		super(name);
		this.owner = owner;
		owner.addField(this);
	}

	public ComplexType getOwner() {
		return owner;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public CollectionType getCollectionType() {
		return collectionType;
	}

	public void setCollectionType(CollectionType collectionType) {
		this.collectionType = collectionType;
	}
}
