/*
 * Tests the OpenAPI-to-function conversion from start to finish. Each test writes a small Swagger
 * 2.0 YAML document; convert prepends a common header, parses the document with SwaggerParser and
 * passes it to OpenApiToFunctionConverter. The returned set of objects is searched with find by
 * exact class and name. Option values on elements are read back through option, and typed fields
 * and parameters are checked with assertTyped. One test calls OpenApiPrimitiveType.get directly to
 * pin down its type-and-format lookup and its fallback to a type's plain entry.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.basic.ParameterType;
import com.gs.gapp.metamodel.basic.options.OptionDefinition.OptionValue;
import com.gs.gapp.metamodel.basic.typesystem.CollectionType;
import com.gs.gapp.metamodel.basic.typesystem.ComplexType;
import com.gs.gapp.metamodel.basic.typesystem.Enumeration;
import com.gs.gapp.metamodel.basic.typesystem.Field;
import com.gs.gapp.metamodel.basic.typesystem.PrimitiveTypeEnum;
import com.gs.gapp.metamodel.basic.typesystem.Type;
import com.gs.gapp.metamodel.function.BusinessException;
import com.gs.gapp.metamodel.function.Function;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.function.FunctionParameter;
import com.gs.gapp.metamodel.function.ServiceClient;
import com.gs.gapp.metamodel.function.ServiceImplementation;
import com.gs.gapp.metamodel.function.ServiceInterface;
import com.gs.gapp.metamodel.function.TechnicalException;
import com.gs.gapp.metamodel.persistence.Entity;

import io.swagger.parser.SwaggerParser;

import java.util.List;
import java.util.Set;

import org.jenerateit.modelconverter.ModelConverterException;
import org.jenerateit.modelconverter.ModelConverterOptions;
import org.junit.Test;

public class OpenApiToFunctionConverterTest {

	/**
	 * Prepended to every parsed document. The title 'Shop API' is expected to come back as the
	 * name 'ShopAPI' for the module and the service, and as 'shopapi' at the end of the namespace.
	 */
	private static final String HEADER = "swagger: '2.0'\ninfo: {title: Shop API, version: '1'}\n";

	/**
	 * Appended to documents whose responses refer to '#/definitions/Pet', so that the reference
	 * has a definition to resolve to.
	 */
	private static final String PET = "definitions:\n  Pet: {type: object, properties: {name: {type: string}}}\n";

	/**
	 * Each namespace argument is put under the namespace option, and the tests pass at most one.
	 * With none, the module namespace is expected to use the default prefix 'com.gs.vd.api'.
	 */
	private static Set<Object> convert(String yaml, String... namespace) {
		ModelConverterOptions options = new ModelConverterOptions();
		for (String value : namespace) {
			options.put(OpenApiToFunctionConverterOptions.OPTION_NAMESPACE, value);
		}
		// The parsed document is wrapped in a one-element list, so every conversion here has
		// exactly one input model.
		return new OpenApiToFunctionConverter().convert(List.of(new SwaggerParser().parse(HEADER + yaml)), options);
	}

	/**
	 * Compares the exact runtime class instead of using instanceof, so an object of a subclass of
	 * the requested type is not found. When nothing matches, the AssertionError prints the whole
	 * model to show what the converter produced.
	 */
	private static <T extends ModelElement> T find(Set<Object> model, Class<T> type, String name) {
		return model.stream().filter(e -> e.getClass() == type).map(type::cast).filter(e -> e.getName().equals(name)).findFirst()
				.orElseThrow(() -> new AssertionError("no " + type.getSimpleName() + " " + name + " in " + model));
	}

	/**
	 * Returns the first option whose definition carries the name. That is the single value itself
	 * when the option holds one value, the whole list otherwise, and null when the element has no
	 * such option. This is why 'Consumes' with two media types is compared against a list while
	 * 'Produces' with one is compared against a string.
	 */
	private static Object option(ModelElement element, String name) {
		for (OptionValue<?> optionValue : element.getOptions()) {
			if (optionValue.getOptionDefinition().getName().equals(name)) {
				List<?> values = optionValue.getOptionValues();
				return values.size() == 1 ? values.get(0) : values;
			}
		}
		return null;
	}

	/**
	 * The object must be a Field or a FunctionParameter; anything else fails with a
	 * ClassCastException. The type is compared with assertSame, so it must be the very element in
	 * the converted model. The name doubles as the assertion message, which tells which member
	 * failed.
	 */
	private static void assertTyped(String name, Type type, CollectionType collectionType, Object typed) {
		Type actualType = typed instanceof Field ? ((Field) typed).getType() : ((FunctionParameter) typed).getType();
		CollectionType actualCollection = typed instanceof Field ? ((Field) typed).getCollectionType() : ((FunctionParameter) typed).getCollectionType();
		assertEquals(name, ((ModelElement) typed).getName());
		assertSame(name, type, actualType);
		assertEquals(name, collectionType, actualCollection);
	}

	/**
	 * This is the same call the converter base class makes to type primitive properties;
	 * assertTyped needs the identical instance.
	 */
	private static Type primitive(PrimitiveTypeEnum primitiveType) {
		return primitiveType.getPrimitiveType();
	}

	@Test
	public void apiBecomesServiceAndFunctionModuleInNamespace() {
		// Two consumes entries and one produces entry, so that both return shapes of option are
		// exercised.
		String yaml = "basePath: /api\nproduces: [application/json]\nconsumes: [application/xml, text/plain]\npaths: {}\n";
		Set<Object> model = convert(yaml);

		FunctionModule module = find(model, FunctionModule.class, "ShopAPI");
		// The title loses its space and is lower-cased, then appended to the default prefix.
		assertEquals("com.gs.vd.api.shopapi", module.getNamespace().getName());
		assertEquals("application/json", option(module, "Produces"));
		assertEquals(List.of("application/xml", "text/plain"), option(module, "Consumes"));
		assertEquals("/api", option(module, "Path"));
		assertEquals(Boolean.TRUE, option(module, "AsSessionBean"));

		ServiceInterface serviceInterface = find(model, ServiceInterface.class, "ShopAPI");
		ServiceImplementation implementation = find(model, ServiceImplementation.class, "ShopAPIImpl");
		ServiceClient client = find(model, ServiceClient.class, "ShopAPIClient");
		assertSame(module, serviceInterface.getModule());
		assertSame(serviceInterface, implementation.getServiceInterface());
		assertSame(implementation, client.getServiceImplementation());
		// The namespace is expected to hold exactly the interface, the implementation and the
		// client, in that order, and not the module itself.
		assertEquals(List.of(serviceInterface, implementation, client), module.getNamespace().getElements());

		// The option value 'Org.Demo' is lower-cased and the lower-cased title is appended, which
		// gives 'org.demo.shopapi'.
		assertEquals("org.demo.shopapi", find(convert(yaml, "Org.Demo"), FunctionModule.class, "ShopAPI").getNamespace().getName());
	}

	@Test
	public void definitionsBecomeEntitiesWithTypedFields() {
		// Covers each property shape: a primitive with a format, a byte string, an array of
		// primitives, a reference, an array of references to the definition itself, and an inline
		// object.
		Set<Object> model = convert("paths: {}\ndefinitions:\n"
				+ "  Pet:\n    type: object\n    properties:\n"
				+ "      id: {type: integer, format: int64}\n"
				+ "      photo: {type: string, format: byte}\n"
				+ "      tags: {type: array, items: {type: string}}\n"
				+ "      owner: {$ref: '#/definitions/Owner'}\n"
				+ "      friends: {type: array, items: {$ref: '#/definitions/Pet'}}\n"
				+ "      chip: {type: object, properties: {code: {type: string}}}\n"
				+ "  Owner: {type: object, properties: {name: {type: string}}}\n");

		Entity pet = find(model, Entity.class, "Pet");
		Entity owner = find(model, Entity.class, "Owner");
		// The inline object gets its own entity, named from the definition, the capitalised
		// property and 'Type': Pet + chip gives 'PetChipType'.
		Entity chip = find(model, Entity.class, "PetChipType");
		List<Field> fields = pet.getFields();
		// One field per property in declaration order, which is why the checks below index the
		// list by position.
		assertEquals(6, fields.size());
		assertTyped("id", primitive(PrimitiveTypeEnum.SINT64), null, fields.get(0));
		// Type 'string' with format 'byte' maps to SINT8 through OpenApiPrimitiveType and is
		// expected as an ARRAY, while a YAML 'array' becomes a LIST.
		assertTyped("photo", primitive(PrimitiveTypeEnum.SINT8), CollectionType.ARRAY, fields.get(1));
		assertTyped("tags", primitive(PrimitiveTypeEnum.STRING), CollectionType.LIST, fields.get(2));
		assertTyped("owner", owner, null, fields.get(3));
		// assertSame requires the Pet entity itself, so the self-reference must resolve to the
		// existing entity and not to a copy.
		assertTyped("friends", pet, CollectionType.LIST, fields.get(4));
		assertTyped("chip", chip, null, fields.get(5));
		assertTyped("code", primitive(PrimitiveTypeEnum.STRING), null, chip.getFields().get(0));
		// The two top-level definitions are expected before the generated inline type in the
		// persistence namespace.
		assertEquals(List.of(pet, owner, chip), pet.getPersistenceModule().getNamespace().getEntities());
	}

	@Test
	public void operationsBecomeFunctions() {
		// One parameter for each 'in' location, plus a byte-formatted query parameter. The
		// responses are a 200 with a header and an array body, and a 404 with a body.
		Set<Object> model = convert("paths:\n  /pets/{id}:\n    post:\n      operationId: addPhoto\n"
				+ "      produces: [application/xml]\n      consumes: [multipart/form-data]\n      parameters:\n"
				+ "        - {name: id, in: path, required: true, type: integer, format: int64}\n"
				+ "        - {name: q, in: query, type: string}\n"
				+ "        - {name: h, in: header, type: boolean}\n"
				+ "        - {name: f, in: formData, type: number}\n"
				+ "        - {name: pet, in: body, schema: {$ref: '#/definitions/Pet'}}\n"
				+ "        - {name: b, in: query, type: string, format: byte}\n"
				+ "      responses:\n"
				+ "        '200': {description: ok, headers: {X-Count: {type: integer}}, schema: {type: array, items: {$ref: '#/definitions/Pet'}}}\n"
				+ "        '404': {description: missing, schema: {$ref: '#/definitions/Pet'}}\n" + PET);

		Function function = find(model, Function.class, "addPhoto");
		assertEquals("/pets/{id}", option(function, "Path"));
		assertEquals("POST", option(function, "Operation"));
		assertEquals("application/xml", option(function, "Produces"));
		assertEquals("multipart/form-data", option(function, "Consumes"));

		ComplexType pet = find(model, ComplexType.class, "Pet");
		List<FunctionParameter> in = function.getFunctionInParameters();
		assertTyped("id", primitive(PrimitiveTypeEnum.SINT64), null, in.get(0));
		assertTyped("q", primitive(PrimitiveTypeEnum.STRING), null, in.get(1));
		assertTyped("h", primitive(PrimitiveTypeEnum.BOOLEAN), null, in.get(2));
		assertTyped("f", primitive(PrimitiveTypeEnum.FLOAT64), null, in.get(3));
		assertTyped("pet", pet, null, in.get(4));
		assertTyped("b", primitive(PrimitiveTypeEnum.SINT8), CollectionType.ARRAY, in.get(5));
		// 'formData' is expected to map to the parameter type 'field'; every other location keeps
		// its own name.
		assertEquals(List.of("path", "query", "header", "field", "body", "query"), in.stream().map(p -> option(p, "ParamType")).toList());

		List<FunctionParameter> out = function.getFunctionOutParameters();
		// Response headers come first among the out parameters, and each is marked with transport
		// type 'header'. 'integer' without a format falls back to SINT32. The response body
		// follows as 'result', and an array of Pet gives a LIST.
		assertTyped("X-Count", primitive(PrimitiveTypeEnum.SINT32), null, out.get(0));
		assertEquals("header", option(out.get(0), "TransportType"));
		assertTyped("result", pet, CollectionType.LIST, out.get(1));
		assertEquals(List.of(ParameterType.OUT, ParameterType.OUT), out.stream().map(FunctionParameter::getParameterType).toList());

		// The 404 response is expected to become a business exception named 'BusinessException' +
		// the operationId with a capital first letter + the code. It carries the code as a Long
		// option and its schema as the field 'responseCode404'.
		BusinessException exception = function.getBusinessExceptions().get(0);
		assertEquals("BusinessExceptionAddPhoto404", exception.getName());
		assertEquals(404L, option(exception, "StatusCode"));
		assertTyped("responseCode404", pet, null, exception.getFields().get(0));
		// A 4xx response gives no technical exception; the later test covers 3xx, 5xx and default.
		assertTrue(function.getTechnicalExceptions().isEmpty());
	}

	@Test
	public void typeAndFormatGivePrimitiveTypeWithFallbackToThePlainFormat() {
		assertEquals(OpenApiPrimitiveType.LONG, OpenApiPrimitiveType.get("integer", "int64"));
		// No 'integer' entry has a null format, so the loop falls back to the first 'integer'
		// entry, INTEGER.
		assertEquals(OpenApiPrimitiveType.INTEGER, OpenApiPrimitiveType.get("integer", null));
		// DOUBLE is declared before FLOAT, so it is the fallback for 'number'.
		assertEquals(OpenApiPrimitiveType.DOUBLE, OpenApiPrimitiveType.get("number", null));
		// 'uuid' matches no string format, so the result is STRING, the first 'string' entry.
		assertEquals(OpenApiPrimitiveType.STRING, OpenApiPrimitiveType.get("string", "uuid"));
		assertEquals(OpenApiPrimitiveType.DATE_TIME, OpenApiPrimitiveType.get("string", "date-time"));
		assertEquals(PrimitiveTypeEnum.SINT8, OpenApiPrimitiveType.get("string", "byte").getGappPrimitiveType());
		// No entry has type 'array' or 'file', so result stays null.
		assertNull(OpenApiPrimitiveType.get("array", null));
		assertNull(OpenApiPrimitiveType.get("file", null));
	}

	@Test
	public void enumValuesGiveEnumerationAndHint() {
		Set<Object> model = convert("paths: {}\ndefinitions:\n  Item:\n    type: object\n    properties:\n"
				+ "      status: {type: string, enum: [new, sold]}\n      name: {type: string}\n");

		// The enumeration name joins the definition and the capitalised property: Item + status
		// gives 'ItemStatus'.
		Enumeration enumeration = find(model, Enumeration.class, "ItemStatus");
		assertEquals(List.of("new", "sold"), enumeration.getEnumerationEntries());
		// Exactly one Enumeration is expected in the whole model.
		assertEquals(1, model.stream().filter(Enumeration.class::isInstance).count());
		List<Field> fields = find(model, Entity.class, "Item").getFields();
		// The enum property keeps its field, and that field's body names the enumeration; the
		// plain property's body stays null.
		assertEquals("valid values are found in the enumeration 'ItemStatus'", fields.get(0).getBody());
		assertNull(fields.get(1).getBody());
	}

	@Test
	public void unknownReferenceMediaTypeAndMissingSuccessResponseAreRefused() {
		// Each case expects a ModelConverterException. The cases are a property $ref to an unknown
		// definition, a media type outside the known set, an operation whose only response is
		// 'default', and an allOf part that refers to an unknown definition. The two
		// unknown-reference cases report differently: 'entity' for a property and 'definition' for
		// allOf.
		assertTrue(assertThrows(ModelConverterException.class,
				() -> convert("paths: {}\ndefinitions:\n  Item: {type: object, properties: {x: {$ref: '#/definitions/Nope'}}}\n"))
				.getMessage().contains("could not find entity with simple ref 'Nope'"));
		assertEquals("media type 'application/x-foo' not supported",
				assertThrows(ModelConverterException.class, () -> convert("produces: [application/x-foo]\npaths: {}\n")).getMessage());
		assertTrue(assertThrows(ModelConverterException.class,
				() -> convert("paths:\n  /a:\n    get:\n      responses: {default: {description: err}}\n"))
				.getMessage().startsWith("could not identify a response that represents the SUCCESS case"));
		assertEquals("could not find definition with simple ref 'Nope'", assertThrows(ModelConverterException.class,
				() -> convert("paths: {}\ndefinitions:\n  Item: {allOf: [{$ref: '#/definitions/Nope'}]}\n")).getMessage());
	}

	@Test
	public void a200ResponseWinsOverAnotherSuccessResponse() {
		// The same 200 and 201 responses appear in both orders. Either way the 200 response must
		// define the result, giving one integer 'result' and nothing from the 201 string.
		Set<Object> model = convert("paths:\n  /a:\n"
				+ "    get:\n      operationId: late\n      responses:\n"
				+ "        '201': {description: c, schema: {type: string}}\n        '200': {description: o, schema: {type: integer}}\n"
				+ "    put:\n      operationId: early\n      responses:\n"
				+ "        '200': {description: o, schema: {type: integer}}\n        '201': {description: c, schema: {type: string}}\n");

		for (String name : List.of("late", "early")) {
			List<FunctionParameter> out = find(model, Function.class, name).getFunctionOutParameters();
			assertEquals(1, out.size());
			assertTyped("result", primitive(PrimitiveTypeEnum.SINT32), null, out.get(0));
		}
	}

	@Test
	public void redirectionServerErrorAndDefaultGiveTechnicalExceptions() {
		// A 200 and a 302, both without a schema, a 503 with a Pet body, and a default response
		// with a string body.
		Set<Object> model = convert("paths:\n  /a:\n    get:\n      operationId: op\n      responses:\n"
				+ "        '200': {description: ok}\n"
				+ "        '302': {description: moved}\n"
				+ "        '503': {description: down, schema: {$ref: '#/definitions/Pet'}}\n"
				+ "        default: {description: other, schema: {type: string}}\n" + PET);

		Function function = find(model, Function.class, "op");
		assertTrue(function.getBusinessExceptions().isEmpty());
		List<TechnicalException> exceptions = function.getTechnicalExceptions();
		// Technical exceptions are expected in response order. Each is named 'TechnicalException'
		// + the capitalised operationId + the code, with 'Default' in place of a code for the
		// default response.
		assertEquals(List.of("TechnicalExceptionOp302", "TechnicalExceptionOp503", "TechnicalExceptionOpDefault"),
				exceptions.stream().map(TechnicalException::getName).toList());
		assertEquals(302L, option(exceptions.get(0), "StatusCode"));
		// A response without a schema gives an exception without fields.
		assertTrue(exceptions.get(0).getFields().isEmpty());
		assertEquals(503L, option(exceptions.get(1), "StatusCode"));
		assertTyped("responseCode503", find(model, ComplexType.class, "Pet"), null, exceptions.get(1).getFields().get(0));
		// The default response has no numeric code, so no StatusCode option is expected.
		assertNull(option(exceptions.get(2), "StatusCode"));
		assertTyped("responseCodeDefault", primitive(PrimitiveTypeEnum.STRING), null, exceptions.get(2).getFields().get(0));
		// A 200 without a schema gives no out parameter.
		assertTrue(function.getFunctionOutParameters().isEmpty());
	}

	@Test
	public void functionNameComesFromPathSegmentTagOrSummaryWithoutOperationId() {
		// Without an operationId, the expected name is the lower-case HTTP method followed by the
		// tag if there is one, since a tag wins over the summary. Otherwise the summary follows
		// with its space and '!' removed ('Remove it!' gives 'Removeit'). Otherwise the last path
		// segment follows, capitalised ('/shop/items' gives 'getItems'). The root path '/' with a
		// tag gives 'gethome'.
		String ok = "      responses: {'200': {description: ok}}\n";
		Set<Object> model = convert("paths:\n  /shop/items:\n    get:\n" + ok
				+ "  /items/{id}:\n    get:\n      tags: [stock]\n      summary: ignored\n" + ok
				+ "    delete:\n      summary: Remove it!\n" + ok
				+ "  /:\n    get:\n      tags: [home]\n" + ok);

		// find fails the test when no Function of that name exists, so each call is an assertion
		// in itself.
		find(model, Function.class, "getItems");
		find(model, Function.class, "getstock");
		find(model, Function.class, "deleteRemoveit");
		find(model, Function.class, "gethome");
	}

	@Test
	public void allOfEntityGathersFieldsOfItsPartsAndNotesTheDiscriminatorParent() {
		Set<Object> model = convert("paths: {}\ndefinitions:\n"
				+ "  Base: {type: object, discriminator: kind, properties: {kind: {type: string}}}\n"
				+ "  Cat:\n    allOf:\n      - $ref: '#/definitions/Base'\n"
				+ "      - {type: object, properties: {lives: {type: integer}}}\n"
				+ "  Kitten:\n    allOf:\n      - $ref: '#/definitions/Cat'\n"
				+ "      - {type: object, properties: {age: {type: integer}}}\n"
				+ "  Color: {type: string, enum: [red]}\n");

		Entity cat = find(model, Entity.class, "Cat");
		// Cat gathers Base's 'kind' first and then its own 'lives', in the order of its allOf
		// parts.
		assertEquals(2, cat.getFields().size());
		assertTyped("kind", primitive(PrimitiveTypeEnum.STRING), null, cat.getFields().get(0));
		assertTyped("lives", primitive(PrimitiveTypeEnum.SINT32), null, cat.getFields().get(1));
		// Base declares a discriminator, and Cat's body is expected to name Base as the source of
		// the composed properties.
		assertTrue(cat.getBody().contains("this type has properties that stem from 'Base' (through composition)"));
		// Kitten's first field is expected to be its own 'age', so Cat's fields do not come before
		// it.
		assertTyped("age", primitive(PrimitiveTypeEnum.SINT32), null, find(model, Entity.class, "Kitten").getFields().get(0));
		// A string enum definition still becomes an Entity, one without fields.
		assertTrue(find(model, Entity.class, "Color").getFields().isEmpty());
	}
}
