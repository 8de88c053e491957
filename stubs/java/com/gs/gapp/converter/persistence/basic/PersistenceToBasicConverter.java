// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.converter.persistence.basic;

import com.gs.gapp.metamodel.basic.ModelElementCache;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;

import java.util.ArrayList;
import java.util.List;

public class PersistenceToBasicConverter extends AbstractConverter {

	public PersistenceToBasicConverter(ModelElementCache modelElementCache) {
		super(modelElementCache);
	}

	@Override
	protected List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> onGetAllModelElementConverters() {
		List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> result = new ArrayList<>();
		result.add(new EntityToComplexTypeConverter<>(this));
		return result;
	}

	public PersistenceToBasicConverterOptions getConverterOptions() {
		return new PersistenceToBasicConverterOptions(getOptions());
	}
}
