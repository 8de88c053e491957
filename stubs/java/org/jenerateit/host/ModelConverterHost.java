// Stand-in for the gApp generator host, which loads a model file and runs a model converter on it: not the maker's code.
package org.jenerateit.host;

import com.gs.gapp.converter.openapi.gapp.function.OpenApiToFunctionConverter;
import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.basic.options.OptionDefinition.OptionValue;
import com.gs.gapp.metamodel.basic.typesystem.ComplexType;
import com.gs.gapp.metamodel.basic.typesystem.Enumeration;
import com.gs.gapp.metamodel.basic.typesystem.Field;
import com.gs.gapp.metamodel.basic.typesystem.Type;
import com.gs.gapp.metamodel.function.Function;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.function.FunctionParameter;
import com.gs.gapp.metamodel.function.ServiceClient;
import com.gs.gapp.metamodel.function.ServiceImplementation;
import com.gs.gapp.metamodel.function.ServiceInterface;
import com.gs.gapp.metamodel.persistence.Entity;

import io.swagger.models.Swagger;
import io.swagger.parser.SwaggerParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.jenerateit.modelconverter.ModelConverterException;
import org.jenerateit.modelconverter.ModelConverterOptions;

/**
 * Reads a Swagger 2.0 file (YAML or JSON), runs the converter with the options given as name=value
 * and prints the resulting model.
 */
public class ModelConverterHost {

	public static void main(String[] args) {
		if (args.length == 0) {
			System.err.println("usage: ModelConverterHost <Swagger 2.0 file> [namespace=<namespace>]");
			System.exit(2);
		}
		Swagger swagger = new SwaggerParser().read(args[0]);
		if (swagger == null) {
			System.err.println("could not read a Swagger 2.0 model from '" + args[0] + "'");
			System.exit(1);
		}
		ModelConverterOptions options = new ModelConverterOptions();
		for (int i = 1; i < args.length; i++) {
			String[] option = args[i].split("=", 2);
			options.put(option[0], option.length > 1 ? option[1] : "");
		}
		Set<Object> model;
		try {
			model = new OpenApiToFunctionConverter().convert(List.of(swagger), options);
		} catch (ModelConverterException e) {
			System.err.println("conversion failed: " + e.getMessage());
			System.exit(1);
			return;
		}
		System.out.println();
		System.out.println("===== model");
		for (Class<?> kind : List.of(ServiceInterface.class, ServiceImplementation.class, ServiceClient.class, FunctionModule.class,
				Entity.class, Enumeration.class, Function.class)) {
			model.stream().filter(kind::isInstance).forEach(element -> print((ModelElement) element));
		}
	}

	private static void print(ModelElement element) {
		if (element instanceof ServiceInterface || element instanceof FunctionModule) {
			FunctionModule module = (FunctionModule) (element instanceof FunctionModule ? element : element.getModule());
			System.out.println(describe(element) + " in namespace " + module.getNamespace().getName() + options(element));
		} else if (element instanceof ServiceImplementation) {
			System.out.println(describe(element) + " of " + ((ServiceImplementation) element).getServiceInterface().getName());
		} else if (element instanceof ServiceClient) {
			System.out.println(describe(element) + " of " + ((ServiceClient) element).getServiceImplementation().getName());
		} else if (element instanceof Function) {
			printFunction((Function) element);
		} else if (element instanceof Entity) {
			System.out.println(describe(element) + body(element));
			printFields((Entity) element);
		} else if (element instanceof Enumeration) {
			System.out.println(describe(element) + ": " + String.join(", ", ((Enumeration) element).getEnumerationEntries()));
		}
	}

	private static void printFunction(Function function) {
		System.out.println(describe(function) + options(function));
		for (FunctionParameter parameter : function.getFunctionInParameters()) {
			System.out.println("  in  " + parameter.getName() + ": " + type(parameter.getType(), parameter.getCollectionType()) + options(parameter));
		}
		for (FunctionParameter parameter : function.getFunctionOutParameters()) {
			System.out.println("  out " + parameter.getName() + ": " + type(parameter.getType(), parameter.getCollectionType()) + options(parameter));
		}
		List<ComplexType> exceptions = new ArrayList<>(function.getBusinessExceptions());
		exceptions.addAll(function.getTechnicalExceptions());
		for (ComplexType exception : exceptions) {
			System.out.println("  throws " + describe(exception) + options(exception) + body(exception));
			printFields(exception);
		}
	}

	private static void printFields(ComplexType complexType) {
		for (Field field : complexType.getFields()) {
			System.out.println("    field " + field.getName() + ": " + type(field.getType(), field.getCollectionType()) + body(field));
		}
	}

	private static String describe(ModelElement element) {
		return element.getClass().getSimpleName() + " " + element.getName();
	}

	private static String body(ModelElement element) {
		return element.getBody() == null || element.getBody().isBlank() ? "" : " - " + element.getBody().strip().replace(System.lineSeparator(), " / ");
	}

	private static String type(Type type, Object collectionType) {
		return (type == null ? "-" : type.getName()) + (collectionType == null ? "" : " " + collectionType);
	}

	private static String options(ModelElement element) {
		return element.getOptions().isEmpty() ? "" : element.getOptions().stream()
				.map(ModelConverterHost::option).collect(Collectors.joining(", ", " [", "]"));
	}

	private static String option(OptionValue<?> optionValue) {
		List<?> values = optionValue.getOptionValues();
		return optionValue.getOptionDefinition().getName() + "=" + (values.size() == 1 ? values.get(0) : values);
	}
}
