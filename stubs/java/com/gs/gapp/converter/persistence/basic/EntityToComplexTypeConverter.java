// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.converter.persistence.basic;

import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.basic.typesystem.ComplexType;
import com.gs.gapp.metamodel.basic.typesystem.Field;
import com.gs.gapp.metamodel.basic.typesystem.Type;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;
import com.gs.gapp.metamodel.persistence.Entity;

/** An entity becomes a complex type of the same name, with a field per entity field. */
public class EntityToComplexTypeConverter<S extends Entity, T extends ComplexType> extends AbstractModelElementConverter<S, T> {

	public EntityToComplexTypeConverter(AbstractConverter modelConverter) {
		super(modelConverter);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T onCreateModelElement(S entity, ModelElementI previousResultingModelElement) {
		return (T) new ComplexType(entity.getName());
	}

	@Override
	protected void onConvert(S entity, T complexType) {
		for (Field entityField : entity.getFields()) {
			Field field = new Field(entityField.getName(), complexType);
			Type type = entityField.getType();
			field.setType(type instanceof Entity ? convertWithOtherConverter(ComplexType.class, type) : type);
			field.setCollectionType(entityField.getCollectionType());
		}
	}
}
