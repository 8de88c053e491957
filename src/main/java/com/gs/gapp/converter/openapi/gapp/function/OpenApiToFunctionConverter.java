/*
 * Assembles the full set of element converters for turning an OpenAPI model into function, service
 * and persistence elements: the superclass's converters come first, then the OpenAPI-specific ones
 * are appended. It also exposes the options as a typed object that is created on first request and
 * cached.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.converter.persistence.basic.PersistenceToBasicConverter;
import com.gs.gapp.metamodel.basic.ModelElementCache;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.converter.AbstractModelElementConverter;

import java.util.List;

public class OpenApiToFunctionConverter extends PersistenceToBasicConverter {

	private OpenApiToFunctionConverterOptions converterOptions;

	public OpenApiToFunctionConverter() {
		super(new ModelElementCache());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> onGetAllModelElementConverters() {
		// The OpenAPI converters are appended to the list returned by the superclass rather than
		// replacing it, so the persistence-to-basic conversions stay available.
		List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> supers = super.onGetAllModelElementConverters();
		
		supers.add(new SwaggerToServiceInterfaceConverter(this));
		supers.add(new SwaggerToFunctionModuleConverter(this));
		supers.add(new FunctionModuleToPersistenceModuleConverter(this));
		
		supers.add(new ServiceInterfaceToServiceImplementationConverter(this));
		supers.add(new ServiceImplementationToServiceClientConverter(this));

		supers.add(new OpenApiModelImplToEntityConverter(this));
		supers.add(new OpenApiComposedModelToEntityConverter(this));		
		supers.add(new OpenApiModelImplConverter(this));

		// The entity converters above delegate each property to this converter through
		// convertWithOtherConverter with EntityField as target type.
		supers.add(new OpenApiAbstractPropertyToEntityFieldConverter(this));

		supers.add(new OpenApiOperationWrapperToFunctionConverter(this));

		supers.add(new OpenApiObjectPropertyToEntityConverter(this));

		// The property-to-field converter requests Enumeration results for EntityField inputs,
		// which is why a converter from EntityField is registered here.
		supers.add(new EntityFieldToEnumerationConverter(this));
		
		return supers;
	}

	@Override
	public OpenApiToFunctionConverterOptions getConverterOptions() {
		// The options wrapper is built from getOptions() on the first call and the same instance
		// is returned on later calls.
		if (this.converterOptions == null) {
			this.converterOptions = new OpenApiToFunctionConverterOptions(this.getOptions());
		}
		return this.converterOptions;
	}
}
