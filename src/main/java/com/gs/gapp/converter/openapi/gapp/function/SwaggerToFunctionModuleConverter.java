/*
 * Builds a function module from a Swagger document and fills it. onCreateModelElement names the
 * module after the document's info title, links it to the ServiceInterface passed in as the
 * previous element, and gives it a namespace. onConvert turns plain and composed schema
 * definitions into entities of a persistence module and maps the global produces and consumes
 * media types to REST options. It also sets the base path as the path option, hands every
 * operation of every path to a function converter, and enables the JAX-RS session bean option.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.dsl.jaxrs.JaxrsOptionEnum;
import com.gs.gapp.dsl.rest.MediaTypeEnum;
import com.gs.gapp.dsl.rest.RestOptionEnum;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.basic.options.OptionDefinition.OptionValue;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.function.Function;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.function.Namespace;
import com.gs.gapp.metamodel.function.ServiceInterface;
import com.gs.gapp.metamodel.openapi.ComposedModelWrapper;
import com.gs.gapp.metamodel.openapi.ModelImplWrapper;
import com.gs.gapp.metamodel.openapi.OperationWrapper;
import com.gs.gapp.metamodel.openapi.PathWrapper;
import com.gs.gapp.metamodel.persistence.Entity;
import com.gs.gapp.metamodel.persistence.PersistenceModule;

import io.swagger.models.ArrayModel;
import io.swagger.models.ComposedModel;
import io.swagger.models.HttpMethod;
import io.swagger.models.Model;
import io.swagger.models.ModelImpl;
import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.RefModel;
import io.swagger.models.Swagger;

import java.util.ArrayList;
import java.util.List;

import org.jenerateit.modelconverter.ModelConverterException;

/**
 * The behavior passed to super means that instances are only created indirectly, from an already
 * converted previous element.
 */
public class SwaggerToFunctionModuleConverter<S extends Swagger, T extends FunctionModule> extends AbstractOpenApiToFunctionModelElementConverter<S, T> {

	public SwaggerToFunctionModuleConverter(AbstractConverter modelConverter) {
		super(modelConverter, ModelElementConverterBehavior.PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY);
	}

	@Override
	protected void onConvert(final S swagger, final T functionModule) {
		super.onConvert(swagger, functionModule);
		
		// Entities built below are added to this module and to its namespace, so it must be
		// obtained before the definitions loop.
		PersistenceModule persistenceModule = this.convertWithOtherConverter(PersistenceModule.class, functionModule);
		
		// ---------------------------------------------------------------------
		// persistence entity object
		if(swagger.getDefinitions() != null) {
			for(final String key : swagger.getDefinitions().keySet()) {
				Model model = swagger.getDefinitions().get(key);
				// Prints each definition key with its model type to standard output.
				System.out.println("key:" + key + ", model class:" + model.getClass().getSimpleName());
				// Only composed and ModelImpl definitions become entities; reference and array
				// definitions are matched but produce nothing here.
				if(model instanceof RefModel) {
					RefModel refModel = (RefModel)model;
				} else if(model instanceof ArrayModel) {
					ArrayModel arrayModel = (ArrayModel)model;
				} else if(model instanceof ComposedModel) {
					// OK, we can make an entity out of this
					ComposedModel composedModel = (ComposedModel)model;
					
					// The wrapper carries the definition key and the whole Swagger document along
					// with the model, so the entity converter can use the key and look up other
					// definitions.
					ComposedModelWrapper composedModelWrapper = new ComposedModelWrapper(key, composedModel, swagger);
					
					Entity entity = this.convertWithOtherConverter(Entity.class, composedModelWrapper, functionModule);
					// A null result means the entity converter produced nothing, and then nothing
					// is added.
					if(entity != null) {
						persistenceModule.addElement(entity);
						persistenceModule.getNamespace().addEntity(entity);
					}
				} else if(model instanceof ModelImpl) {
					// OK, we can make an entity out of this too
					ModelImpl modelImpl = (ModelImpl)model;
					
					ModelImplWrapper modelImplWrapper = new ModelImplWrapper(key, modelImpl, swagger);
					
					Entity entity = this.convertWithOtherConverter(Entity.class, modelImplWrapper, functionModule);
					if(entity != null) {
						persistenceModule.addElement(entity);
						persistenceModule.getNamespace().addEntity(entity);
					}
				}
			}
		}		
		
		// Any listed media type that MediaTypeEnum cannot map aborts the whole conversion with an
		// exception. For example, produces ["application/json", "foo/bar"] throws on "foo/bar",
		// and no produces option is added.
		if(swagger.getProduces() != null) {
			List<String> listOfMediaTypesForProduces = new ArrayList<>();
			for(final String produces : swagger.getProduces()) {
				MediaTypeEnum mte = MediaTypeEnum.getInverse(produces);
				if(mte == null) {
					throw new ModelConverterException("media type '" + produces + "' not supported");
				} else {
					listOfMediaTypesForProduces.add(mte.getName());
				}
			}
			
			// An empty produces list in the document leads to no option at all, not to an empty
			// one.
			if(listOfMediaTypesForProduces.size() > 0) {
				OptionValue<String> optionValue = new OptionValue<>(RestOptionEnum.OPTION_DEFINITION_PRODUCES, listOfMediaTypesForProduces);
				functionModule.addOptions(optionValue);
			}
		}
		
		// Handled the same way as produces, but stored under the consumes option definition.
		if(swagger.getConsumes() != null) {
			List<String> listOfMediaTypesForConsumes = new ArrayList<>();
			for(final String consumes : swagger.getConsumes()) {
				MediaTypeEnum mte = MediaTypeEnum.getInverse(consumes);
				if(mte == null) {
					throw new ModelConverterException("media type '" + consumes + "' not supported");
				} else {
					listOfMediaTypesForConsumes.add(mte.getName());
				}
			}
			
			if(listOfMediaTypesForConsumes.size() > 0) {
				OptionValue<String> optionValue = new OptionValue<>(RestOptionEnum.OPTION_DEFINITION_CONSUMES, listOfMediaTypesForConsumes);
				functionModule.addOptions(optionValue);
			}
		}

		// Added even when the document has no base path, in which case the option holds whatever
		// getBasePath returns.
		final OptionValue<String> pathOptionValue = new OptionValue<>(RestOptionEnum.OPTION_DEFINITION_PATH, swagger.getBasePath());
		functionModule.addOptions(pathOptionValue);
		
		for (final String key : swagger.getPaths().keySet()) {
			final Path path = swagger.getPaths().get(key);
			
			PathWrapper pathWrapper = new PathWrapper(key, path, swagger);
			
			// Each path gets one wrapper, which is shared by all its operations, so every
			// OperationWrapper can reach its path key and path data.
			for (final HttpMethod httpMethod : path.getOperationMap().keySet()) {
				final Operation operation = path.getOperationMap().get(httpMethod);
				
				OperationWrapper operationWrapper = new OperationWrapper(httpMethod, operation, swagger, pathWrapper);
				// The returned function is not used here.
				this.convertWithOtherConverter(Function.class, operationWrapper, functionModule);
			}
		}
		
		// Set after all operations have been converted, so the option is only added once the loop
		// above has finished.
		OptionValue<Boolean> asSessionBeanOptionValue = new OptionValue<>(JaxrsOptionEnum.AS_SESSION_BEAN.getDefinition(Boolean.class), new Boolean(true));
		functionModule.addOptions(asSessionBeanOptionValue);
	}

	@Override
	protected T onCreateModelElement(S swagger,
			ModelElementI previousResultingModelElement) {
		
		// The cast assumes that the previous element is always a ServiceInterface, and it throws
		// ClassCastException otherwise.
		ServiceInterface serviceInterface = (ServiceInterface)previousResultingModelElement;
		
		// ---------------------------------------------------------------------
		// function module
		T functionModule = (T) new FunctionModule(swagger.getInfo().getTitle().replaceAll("[^a-zA-Z0-9]", ""));
		serviceInterface.addFunctionModules(functionModule);
		serviceInterface.setModule(functionModule);
		
		// ---------------------------------------------------------------------
		// namespace
		final String namespaceAsString = this.getModelConverter().getConverterOptions().getNamespace() + "." + swagger.getInfo().getTitle().toLowerCase().replaceAll("[^a-zA-Z0-9]", "");
		// A namespace that is already in the cache is reused, so documents with titles that reduce
		// to the same text share one namespace.
		Namespace namespace = (Namespace)this.getModelConverter().getModelElementCache().findModelElement(namespaceAsString, Namespace.class);
		if(namespace == null) {
			namespace = new Namespace(namespaceAsString);
			this.addModelElement(namespace);
		}
		functionModule.setNamespace(namespace);
		// ---------------------------------------------------------------------
		
		serviceInterface.setModule(functionModule);
		functionModule.getNamespace().addElement(serviceInterface);
		
		// Records the Swagger document as the origin of the module.
		GappOpenApiModelElementWrapper<S> wrappedSwagger = new GappOpenApiModelElementWrapper<>(swagger);
		functionModule.setOriginatingElement(wrappedSwagger);
		
		// ---------------------------------------------------------------------
		
		return functionModule;
	}

}
