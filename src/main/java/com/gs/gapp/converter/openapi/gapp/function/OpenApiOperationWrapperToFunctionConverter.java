/*
 * Turns one REST operation of an OpenAPI (Swagger 2) model into a Function inside a
 * FunctionModule. onCreateModelElement runs first: it requires a FunctionModule as the previous
 * result and works out the function's name. onConvert then fills the function in several steps. It
 * sets REST options for the path, HTTP method and media types, and builds in-parameters from the
 * operation's parameters. It builds out-parameters from success response headers and from the
 * schema of one chosen success response. It also creates a TechnicalException or BusinessException
 * for each non-success response code. Every referenced schema is looked up as an Entity in the
 * function module's first persistence module and turned into a ComplexType through other
 * converters; inline object schemas first become new entities.
 */
package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.dsl.rest.MediaTypeEnum;
import com.gs.gapp.dsl.rest.RestOptionEnum;
import com.gs.gapp.dsl.rest.RestOptionEnum.ParamTypeEnum;
import com.gs.gapp.dsl.rest.TransportTypeEnum;
import com.gs.gapp.metamodel.basic.ModelElement;
import com.gs.gapp.metamodel.basic.ModelElementI;
import com.gs.gapp.metamodel.basic.ParameterType;
import com.gs.gapp.metamodel.basic.options.OptionDefinition.OptionValue;
import com.gs.gapp.metamodel.basic.options.OptionDefinitionLong;
import com.gs.gapp.metamodel.basic.options.OptionDefinitionString;
import com.gs.gapp.metamodel.basic.typesystem.CollectionType;
import com.gs.gapp.metamodel.basic.typesystem.ComplexType;
import com.gs.gapp.metamodel.basic.typesystem.Field;
import com.gs.gapp.metamodel.basic.typesystem.PrimitiveType;
import com.gs.gapp.metamodel.basic.typesystem.PrimitiveTypeEnum;
import com.gs.gapp.metamodel.basic.typesystem.Type;
import com.gs.gapp.metamodel.converter.AbstractConverter;
import com.gs.gapp.metamodel.converter.ModelElementConverterBehavior;
import com.gs.gapp.metamodel.function.BusinessException;
import com.gs.gapp.metamodel.function.Function;
import com.gs.gapp.metamodel.function.FunctionModule;
import com.gs.gapp.metamodel.function.FunctionParameter;
import com.gs.gapp.metamodel.function.TechnicalException;
import com.gs.gapp.metamodel.openapi.HttpStatusCode;
import com.gs.gapp.metamodel.openapi.ObjectPropertyWrapper;
import com.gs.gapp.metamodel.openapi.OperationWrapper;
import com.gs.gapp.metamodel.openapi.PathWrapper;
import com.gs.gapp.metamodel.persistence.Entity;
import com.gs.gapp.metamodel.persistence.PersistenceModule;

import io.swagger.models.ArrayModel;
import io.swagger.models.HttpMethod;
import io.swagger.models.Operation;
import io.swagger.models.RefModel;
import io.swagger.models.Response;
import io.swagger.models.parameters.BodyParameter;
import io.swagger.models.parameters.CookieParameter;
import io.swagger.models.parameters.FormParameter;
import io.swagger.models.parameters.HeaderParameter;
import io.swagger.models.parameters.Parameter;
import io.swagger.models.parameters.PathParameter;
import io.swagger.models.parameters.QueryParameter;
import io.swagger.models.parameters.RefParameter;
import io.swagger.models.parameters.SerializableParameter;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.ObjectProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.models.refs.RefFormat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jenerateit.modelconverter.ModelConverterException;
import org.jenerateit.util.StringTools;

/**
 * Converts an operation wrapper into a function, using the getPrimitiveType helpers and
 * convertWithOtherConverter inherited from its base class.
 */
public class OpenApiOperationWrapperToFunctionConverter<S extends OperationWrapper, T extends Function> extends AbstractOpenApiToFunctionModelElementConverter<S, T> {


    /**
     * The behavior passed to the base class requires a previous resulting element, which
     * onCreateModelElement checks to be a FunctionModule.
     */
    public OpenApiOperationWrapperToFunctionConverter(AbstractConverter modelConverter) {
        super(modelConverter, ModelElementConverterBehavior.PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY);
    }

    /**
     * Fills the function returned by onCreateModelElement. It reads the operation in several
     * passes: options, in-parameters, a scan of the responses that picks the success response and
     * gathers its headers, header out-parameters, and finally exceptions plus return types for
     * every response code.
     */
    @Override
    protected void onConvert(S operationWrapper, T function) {
        // The cast holds because onCreateModelElement builds the function with the FunctionModule
        // it received.
        FunctionModule functionModule = (FunctionModule) function.getModule();
        // Only the first persistence module is used for all entity lookups below;
        // iterator().next() throws NoSuchElementException if the module has none.
        PersistenceModule persistenceModule = functionModule.getPersistenceModules().iterator().next();
        Operation operation = operationWrapper.getOperation();

        // The operation summary becomes the function body and may be null.
        function.setBody(operation.getSummary());

        // add option value for path
        OptionDefinitionString pathOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PATH;
        // The option holds the raw path name of the wrapper, placeholders included, for example
        // "/pets/{id}".
        OptionValue pathOptionValue = pathOptionDefinition.new OptionValue(operationWrapper.getPathWrapper().getName());
        function.addOptions(pathOptionValue);

        // add option value for operation (= HTTP method)
        OptionDefinitionString operationOptionDefinition = RestOptionEnum.OPTION_DEFINITION_OPERATION;
        // The enum constant name of the HTTP method is stored, for example "GET" or "DELETE".
        OptionValue operationOptionValue = operationOptionDefinition.new OptionValue(operationWrapper.getHttpMethod().name());
        function.addOptions(operationOptionValue);

        // add option value for 'produces'
        if (operation.getProduces() != null) {
            // Each declared media type string is mapped back to a MediaTypeEnum constant, and that
            // constant's name is what the option stores.
            ArrayList<String> listOfMediaTypesForProduces = new ArrayList<>();
            for (String produces : operation.getProduces()) {
                MediaTypeEnum mediaType = MediaTypeEnum.getInverse(produces);
                listOfMediaTypesForProduces.add(mediaType.getName());
            }
            // An empty 'produces' list leaves the function without the option rather than adding
            // an empty one.
            if (listOfMediaTypesForProduces.size() > 0) {
                OptionDefinitionString producesOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PRODUCES;
                OptionValue producesOptionValue = producesOptionDefinition.new OptionValue(listOfMediaTypesForProduces);
                function.addOptions(producesOptionValue);
            }
        }

        // add option value for 'consumes'
        if (operation.getConsumes() != null) {
            // Built the same way as 'produces' just above, with the same rule that an empty list
            // adds no option.
            ArrayList<String> listOfMediaTypesForConsumes = new ArrayList<>();
            for (String consumes : operation.getConsumes()) {
                MediaTypeEnum mediaType = MediaTypeEnum.getInverse(consumes);
                listOfMediaTypesForConsumes.add(mediaType.getName());
            }
            // As with 'produces', the option is only added when at least one media type was found.
            if (listOfMediaTypesForConsumes.size() > 0) {
                OptionDefinitionString consumesOptionDefinition = RestOptionEnum.OPTION_DEFINITION_CONSUMES;
                OptionValue consumesOptionValue = consumesOptionDefinition.new OptionValue(listOfMediaTypesForConsumes);
                function.addOptions(consumesOptionValue);
            }
        }

        // add function parameters (in)
        for (Parameter parameter : operation.getParameters()) {
            // Diagnostic output to standard out; it has no effect on the model.
            System.out.println("*** parameter, class:" + parameter.getClass().getSimpleName() + ", in:" + parameter.getIn() + ", access:" + parameter.getAccess() + ", pattern:" + parameter.getPattern());
            // Path, query, header, form and cookie parameters extend SerializableParameter in the
            // Swagger models, so they all take this branch. Their type comes from the type and
            // format strings rather than from a schema.
            if (parameter instanceof SerializableParameter) {
                SerializableParameter serializableParameter = (SerializableParameter) parameter;
                System.out.println("serializable param, type:" + serializableParameter.getType() + ", format:" + serializableParameter.getFormat() + ", collection format:" + serializableParameter.getCollectionFormat() + ", pattern:" + serializableParameter.getPattern() + ", items:" + (serializableParameter.getItems() == null ? "-noitem-" : serializableParameter.getItems().getName()));
                // TODO: how to distinguish 'string', 'file' here?
                String type = serializableParameter.getType(); // TODO: handle possible null-value?
                // The parameter is attached to the function before its type is known; the type is
                // set below and falls back to string if nothing matches.
                FunctionParameter functionParameter = new FunctionParameter(parameter.getName());
                functionParameter.setBody(parameter.getDescription());
                function.addFunctionInParameter(functionParameter);
                // now we have to find out if there is a 'format'
                PrimitiveType primitiveType = getPrimitiveType(serializableParameter.getType(), serializableParameter.getFormat());
                if (primitiveType != null) {
                    functionParameter.setType(primitiveType);
                    // A 'byte' format is modelled as an array of the mapped primitive type instead
                    // of a single value.
                    if (OpenApiPrimitiveType.get(type, serializableParameter.getFormat()) == OpenApiPrimitiveType.BYTE) {
                        functionParameter.setCollectionType(CollectionType.ARRAY); // the type is array of byte
                    }
                }
                // now, we have to set an option value with the 'param type'
                OptionValue paramTypeOptionValue = null;
                if (parameter instanceof CookieParameter) {
                    System.out.println("cookie param,");
                    OptionDefinitionString paramTypeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PARAM_TYPE;
                    paramTypeOptionValue = paramTypeOptionDefinition.new OptionValue(ParamTypeEnum.COOKIE.getName());
                } else if (parameter instanceof FormParameter) {
                    System.out.println("form param,");
                    OptionDefinitionString paramTypeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PARAM_TYPE;
                    paramTypeOptionValue = paramTypeOptionDefinition.new OptionValue(ParamTypeEnum.FIELD.getName());
                } else if (parameter instanceof HeaderParameter) {
                    System.out.println("header param,");
                    OptionDefinitionString paramTypeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PARAM_TYPE;
                    paramTypeOptionValue = paramTypeOptionDefinition.new OptionValue(ParamTypeEnum.HEADER.getName());
                } else if (parameter instanceof PathParameter) {
                    System.out.println("path param,");
                    OptionDefinitionString paramTypeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PARAM_TYPE;
                    paramTypeOptionValue = paramTypeOptionDefinition.new OptionValue(ParamTypeEnum.PATH.getName());
                } else if (parameter instanceof QueryParameter) {
                    QueryParameter queryParameter = (QueryParameter) parameter;
                    System.out.println("query param, in:" + queryParameter.getIn());
                    OptionDefinitionString paramTypeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PARAM_TYPE;
                    paramTypeOptionValue = paramTypeOptionDefinition.new OptionValue(ParamTypeEnum.QUERY.getName());
                } else if (parameter instanceof BodyParameter) {
                    BodyParameter bodyParameter = (BodyParameter) parameter;
                    System.out.println("body param, in:" + bodyParameter.getIn());
                    OptionDefinitionString paramTypeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PARAM_TYPE;
                    paramTypeOptionValue = paramTypeOptionDefinition.new OptionValue(ParamTypeEnum.BODY.getName());
                }

                // Reached when getPrimitiveType found no match, so every serializable parameter
                // ends up with a type.
                if (functionParameter.getType() == null) {
                    functionParameter.setType(PrimitiveTypeEnum.STRING.getPrimitiveType()); // TODO: if not specified, we assume it is a String, what else to do here?
                }

                if (paramTypeOptionValue != null) {
                    functionParameter.addOptions(paramTypeOptionValue);
                }

            } else if (parameter instanceof BodyParameter) {
                // TODO: handle 'Function' option 'SCOPE.METHOD/SCOPE.OBJECT'

                // for BodyParameters, we also have to set the 'param type' option with the value 'body'
                OptionValue paramTypeOptionValue = null;
                // The body param-type option is built first and attached only once the parameter
                // has been fully resolved.
                OptionDefinitionString paramTypeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_PARAM_TYPE;
                paramTypeOptionValue = paramTypeOptionDefinition.new OptionValue(ParamTypeEnum.BODY.getName());

                FunctionParameter functionParameter = null;
                BodyParameter bodyParameter = (BodyParameter) parameter;
                System.out.println("body param, schema:" + bodyParameter.getSchema());
                // A body parameter without a schema leaves functionParameter null and ends in the
                // exception after this block.
                if (bodyParameter.getSchema() != null) {
                    if (bodyParameter.getSchema() instanceof RefModel) {
                        // The simple ref is the bare definition name, for example "Pet" for
                        // "#/definitions/Pet", and it is used as the entity name in the
                        // persistence module.
                        RefModel refModel = (RefModel) bodyParameter.getSchema();
                        Entity entity = persistenceModule.getEntity(refModel.getSimpleRef());
                        ComplexType complexType = convertWithOtherConverter(ComplexType.class, entity);

                        functionParameter = new FunctionParameter(parameter.getName());
                        functionParameter.setBody(parameter.getDescription());

                        if (complexType != null) {
                            functionParameter.setType(complexType);
                        } else {
                            throw new ModelConverterException("was not able to convert entity type '" + entity + "' to a complex type");
                        }
                    } else if (bodyParameter.getSchema() instanceof ArrayModel) {
                        ArrayModel arrayModel = (ArrayModel) bodyParameter.getSchema();
                        Property propertyForItemsOfArray = arrayModel.getItems();
                        if (propertyForItemsOfArray instanceof RefProperty) { // array of referenced elements (= objects)
                            RefProperty refProperty = (RefProperty) propertyForItemsOfArray;
                            System.out.println("ref property, ref:" + refProperty.get$ref() + ", simple ref:" + refProperty.getSimpleRef() + ", type:" + refProperty.getType() + ", ref format:" + refProperty.getRefFormat());
                            functionParameter = new FunctionParameter(parameter.getName());
                            functionParameter.setBody(parameter.getDescription());
                            functionParameter.setCollectionType(CollectionType.ARRAY);
                            // Only internal refs are resolved. For any other ref format the type
                            // stays null and the check after the schema handling throws.
                            if (refProperty.getRefFormat() == RefFormat.INTERNAL) { // simple ref refers to the persistence module, so the entity must be resolvable in it
                                Entity entity = persistenceModule.getEntity(refProperty.getSimpleRef());
                                if (entity != null) {
                                    ComplexType complexType = convertWithOtherConverter(ComplexType.class, entity);
                                    if (complexType != null) {
                                        functionParameter.setType(complexType);
                                    } else {
                                        throw new ModelConverterException("was not able to convert entity type '" + entity + "' to a complex type");
                                    }
                                } else {
                                    throw new ModelConverterException("could not get entity for simple ref '" + refProperty.getSimpleRef() + "'");
                                }
                            }
                        } else if (propertyForItemsOfArray instanceof ArrayProperty) {
                            // array of array (of array ...) elements
                            ArrayProperty arrayProperty = (ArrayProperty) propertyForItemsOfArray;
                            functionParameter = new FunctionParameter(parameter.getName());
                            functionParameter.setBody(parameter.getDescription());
                            functionParameter.setCollectionType(CollectionType.ARRAY);
                            // Inner items of a primitive type are used directly as the element
                            // type.
                            PrimitiveType fieldTypeThroughArrayType = getPrimitiveType(arrayProperty.getItems());
                            if (fieldTypeThroughArrayType != null) {
                                functionParameter.setType(fieldTypeThroughArrayType);
                            } else if (arrayProperty.getItems() instanceof RefProperty) {
                                RefProperty refProperty = (RefProperty) arrayProperty.getItems();
                                System.out.println("ref property, ref:" + refProperty.get$ref() + ", simple ref:" + refProperty.getSimpleRef() + ", type:" + refProperty.getType() + ", ref format:" + refProperty.getRefFormat());
                                if (refProperty.getRefFormat() == RefFormat.INTERNAL) { // simple ref refers to the persistence module, so the entity must be resolvable in it
                                    Entity entity = persistenceModule.getEntity(refProperty.getSimpleRef());
                                    if (entity != null) {
                                        ComplexType complexType = convertWithOtherConverter(ComplexType.class, entity);
                                        if (complexType != null) {
                                            functionParameter.setType(complexType);
                                        } else {
                                            throw new ModelConverterException("was not able to convert entity type '" + entity + "' to a complex type");
                                        }
                                        functionParameter.setType(entity);
                                    } else {
                                        throw new ModelConverterException("could not find entity with simple ref '" + refProperty.getSimpleRef() + "'");
                                    }
                                }
                            } else {
                                // The message names the class of the outer item property, not of
                                // the unhandled inner items.
                                throw new ModelConverterException("unhandled property type for array model:" + propertyForItemsOfArray.getClass());
                            }
                        } else {
                            // Array items that are neither a reference nor a nested array are not
                            // supported.
                            throw new ModelConverterException("unhandled property type for array model:" + propertyForItemsOfArray.getClass());
                        }
                    } else {
                        // Schemas other than RefModel and ArrayModel, such as inline model
                        // implementations, end the conversion here.
                        throw new ModelConverterException("unhandled schema type for a body parameter:" + bodyParameter.getSchema().getClass());
                    }
                }
                // This catches every path that produced no parameter or no type: a missing schema,
                // a non-internal ref, or unresolved inner items.
                if (functionParameter == null || functionParameter.getType() == null) {
                    throw new ModelConverterException("could not create a FunctionParameter for given BodyParameter '" + parameter + "'");
                } else {
                    if (paramTypeOptionValue != null) {
                        functionParameter.addOptions(paramTypeOptionValue);
                    }
                    // Unlike the serializable branch, a body parameter is added to the function
                    // only after it is complete.
                    function.addFunctionInParameter(functionParameter);
                }
            } else if (parameter instanceof RefParameter) {
                // A parameter that refers to a shared definition is resolved by its simple ref as
                // an entity and typed with the converted complex type. No param-type option is set
                // for it.
                RefParameter refParameter = (RefParameter) parameter;
                System.out.println("ref param, simple ref:" + refParameter.getSimpleRef());
                Entity entity = persistenceModule.getEntity(refParameter.getSimpleRef());
                ComplexType complexType = convertWithOtherConverter(ComplexType.class, entity);
                FunctionParameter functionParameter = new FunctionParameter(parameter.getName());
                functionParameter.setBody(parameter.getDescription());
                // The parameter is added before its type is checked, so a failed conversion throws
                // after the function already holds it.
                function.addFunctionInParameter(functionParameter);
                if (complexType != null) {
                    functionParameter.setType(complexType);
                } else {
                    throw new ModelConverterException("was not able to convert entity type '" + entity + "' to a complex type");
                }
            }
        }

        // add function parameter (out)
        Response responseForSuccess = null;
        HttpStatusCode httpStatusCodeForSuccess = null;
        // LinkedHashMap keeps the headers in first-seen order. A header repeated in a later
        // success response overwrites the earlier property but keeps its position.
        Map<String, Property> successResponseHeaders = new LinkedHashMap<>();
        for (String httpCode : operation.getResponses().keySet()) {
            // The 'default' response is ignored here and only turned into a TechnicalException in
            // the second pass.
            if ("default".equalsIgnoreCase(httpCode)) { // skip
                continue;
            }
            Response response = operation.getResponses().get(httpCode);
            HttpStatusCode httpStatusCode = HttpStatusCode.get(httpCode);
            // The first non-default code seeds the value even when it is not a success code. So
            // the value is non-null whenever any explicit code exists, and that is what the check
            // before the second pass tests.
            if (httpStatusCodeForSuccess == null) {
                httpStatusCodeForSuccess = httpStatusCode;
            }
            // Headers from every success response are merged, not only from the response finally
            // chosen.
            if (httpStatusCode.isSuccess()) { // success
                // copy all response headers
                if (response.getHeaders() != null) {
                    for (String headerName : response.getHeaders().keySet()) {
                        successResponseHeaders.put(headerName, response.getHeaders().get(headerName));
                    }
                }
                // Selection rule: the first success response is taken, and a later one replaces it
                // only if it is 200. For 201 then 200, the 200 wins; for 200 then 204, the 200
                // stays.
                if (responseForSuccess == null) {
                    // use as response
                    responseForSuccess = response;
                    httpStatusCodeForSuccess = httpStatusCode;
                } else if (httpStatusCodeForSuccess.isSuccess() && httpStatusCode != HttpStatusCode.SC_OK) {
                    continue;
                } else {
                    // a 200 response replaces a previously chosen success response
                    responseForSuccess = response;
                    httpStatusCodeForSuccess = httpStatusCode;
                }
            }
        }

        // at first we set the response headers as function return parameters
        if (successResponseHeaders.size() > 0) { // only write header parameters if there are some
            for (String headerName : successResponseHeaders.keySet()) {

                Property responseHeaderProperty = successResponseHeaders.get(headerName);

                // An array header is unwrapped so that its item property decides the primitive
                // type, and the array itself is recorded as LIST below.
                ArrayProperty arrayProperty = null; // is this parameter a array (= list)? than put the items here
                if (responseHeaderProperty instanceof ArrayProperty) {
                    arrayProperty = (ArrayProperty) responseHeaderProperty;
                    responseHeaderProperty = arrayProperty.getItems();
                }

                // A header whose property maps to no OpenAPI primitive type produces no
                // out-parameter and raises no error.
                OpenApiPrimitiveType openApiPrimitiveType = OpenApiPrimitiveType.get(responseHeaderProperty);
                if (openApiPrimitiveType != null) {
                    PrimitiveTypeEnum primitiveTypeEnumEntry = openApiPrimitiveType.getGappPrimitiveType();
                    PrimitiveType primitiveType = primitiveTypeEnumEntry.getPrimitiveType();

                    // create a function parameter
                    FunctionParameter functionOutParameter = new FunctionParameter(headerName);
                    function.addFunctionOutParameter(functionOutParameter);
                    functionOutParameter.setParameterType(ParameterType.OUT);
                    functionOutParameter.setType(primitiveType);

                    // The HEADER transport type option marks this out-parameter as delivered in a
                    // response header rather than in the body.
                    OptionDefinitionString transportTypeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_TRANSPORT_TYPE;
                    OptionValue optionValueTransportType = transportTypeOptionDefinition.new OptionValue(TransportTypeEnum.HEADER.getName());
                    functionOutParameter.addOptions(optionValueTransportType);

                    // An array header becomes LIST and a single 'byte' header becomes ARRAY. An
                    // array of byte items stays LIST because the array check comes first.
                    if (arrayProperty != null) {
                        functionOutParameter.setCollectionType(CollectionType.LIST);
                    } else if (openApiPrimitiveType == OpenApiPrimitiveType.BYTE) {
                        functionOutParameter.setCollectionType(CollectionType.ARRAY);
                    }
                }
            }
        }

        // now we can assemble the return parameters and the exceptions
        if (httpStatusCodeForSuccess != null) {

            for (String httpCode : operation.getResponses().keySet()) {
                Response response = operation.getResponses().get(httpCode);
                // create the TechnicalException or BusinessException for the current HTTP status code
                HttpStatusCode httpStatusCode = HttpStatusCode.get(httpCode);
                OptionValue statusCodeOptionValue = null;
                if (httpStatusCode != null) { // null for 'default'
                    OptionDefinitionLong statusCodeOptionDefinition = RestOptionEnum.OPTION_DEFINITION_STATUS_CODE;
                    // The numeric HTTP code becomes a long option value, for example 404 gives
                    // 404L.
                    statusCodeOptionValue = statusCodeOptionDefinition.new OptionValue(httpStatusCode.getCode().longValue());
                }

                // create an exception for each possible HTTP status code
                // for success we do not have to create an exception
                ModelElement element = null;
                // The 'default' response gets a TechnicalException without a status code option.
                // For a function "getPet" its name is "TechnicalExceptionGetPetDefault".
                if (httpStatusCode == null) { // default = technical exception
                    TechnicalException technicalException = new TechnicalException("TechnicalException" + StringTools.firstUpperCase(function.getName()) + StringTools.firstUpperCase(httpCode));
                    function.addTechnicalException(technicalException);
                    // Each exception is registered three times: with the converter, with the
                    // module's namespace, and as owned by the module, so that later steps can find
                    // it.
                    this.addModelElement(technicalException); // register the model element to the GApp transaction
                    functionModule.getNamespace().addElement(technicalException); // register the model element with the function module
                    technicalException.setModule(functionModule);
                    element = technicalException;
                } else if (httpStatusCode.isServerError() || httpStatusCode.isRedirection()) {
                    TechnicalException technicalException = new TechnicalException("TechnicalException" + StringTools.firstUpperCase(function.getName()) + StringTools.firstUpperCase(httpCode));
                    function.addTechnicalException(technicalException);
                    technicalException.addOptions(statusCodeOptionValue);
                    this.addModelElement(technicalException); // register the model element to the GApp transaction
                    functionModule.getNamespace().addElement(technicalException); // register the model element with the function module
                    technicalException.setModule(functionModule);
                    element = technicalException;
                } else if (httpStatusCode.isClientError()) {
                    // The name joins the kind, the function name and the code, for example
                    // "BusinessExceptionGetPet404" for code 404 of "getPet".
                    BusinessException businessException = new BusinessException("BusinessException" + StringTools.firstUpperCase(function.getName()) + StringTools.firstUpperCase(httpCode));
                    function.addBusinessException(businessException);
                    businessException.addOptions(statusCodeOptionValue);
                    this.addModelElement(businessException); // register the model element to the GApp transaction
                    functionModule.getNamespace().addElement(businessException); // register the model element with the function module
                    businessException.setModule(functionModule);
                    element = businessException;
                }

                // the exception object, if one was created
                if (element != null) {
                    if (httpStatusCode != null) {
                        element.setBody("exception type to be used for the HTTP stauts code " + httpStatusCode.getCode() + "(" + httpStatusCode.getDescription() + ")");
                    } else {
                        element.setBody("exception type to be used as default, for cases where there is not an explicit exception type available");
                    }
                }

                // now for the return parameter
                Property responseSchema = response.getSchema();
                FunctionParameter functionOutParameter = null;
                // Only the response chosen in the first pass gets the out-parameter "result", and
                // only when it has a schema. The enum constants are compared by identity.
                if (httpStatusCodeForSuccess == httpStatusCode && responseSchema != null) {
                    // put together the FunctionParameter with direction 'OUT'
                    functionOutParameter = new FunctionParameter("result");
                    function.addFunctionOutParameter(functionOutParameter);
                    functionOutParameter.setParameterType(ParameterType.OUT);
                    // TODO: shall we also set parameter description?
                }

                // The schema type is worked out for every response that has a schema, error
                // responses included. It is then used either for "result" or for a field on the
                // exception.
                if (responseSchema != null) {

                    Property property = responseSchema;
                    Type functionParameterType = null;
                    CollectionType collectionType = null;
                    // A primitive schema is used directly, and a 'byte' format again becomes an
                    // ARRAY of that primitive type.
                    PrimitiveType primitiveType = getPrimitiveType(property);
                    if (primitiveType != null) {
                        functionParameterType = primitiveType;
                        OpenApiPrimitiveType openApiPrimitiveType = OpenApiPrimitiveType.get(property);
                        if (openApiPrimitiveType == OpenApiPrimitiveType.BYTE) {
                            collectionType = CollectionType.ARRAY; // the type is array of byte
                        }
                    } else if (property instanceof ArrayProperty) {
                        // set type and collection type
                        ArrayProperty arrayProperty = (ArrayProperty) property;
                        collectionType = CollectionType.LIST; // the type is an array (= will result in a list in the backend service)
                        PrimitiveType typeThroughArrayType = getPrimitiveType(arrayProperty.getItems());
                        if (typeThroughArrayType != null) {
                            functionParameterType = typeThroughArrayType;
                            OpenApiPrimitiveType openApiPrimitiveType = OpenApiPrimitiveType.get(arrayProperty.getItems());
                            if (openApiPrimitiveType == OpenApiPrimitiveType.BYTE) {
                                collectionType = CollectionType.ARRAY; // the type is array of byte
                            }
                        } else if (arrayProperty.getItems() instanceof RefProperty) {
                            RefProperty refProperty = (RefProperty) arrayProperty.getItems();
                            System.out.println("ref property, ref:" + refProperty.get$ref() + ", simple ref:" + refProperty.getSimpleRef() + ", type:" + refProperty.getType() + ", ref format:" + refProperty.getRefFormat());
                            // Non-internal refs leave the type null, which ends in the exception
                            // after the type dispatch.
                            if (refProperty.getRefFormat() == RefFormat.INTERNAL) { // simple ref refers to the persistence module, so the entity must be resolvable in it
                                Entity entity = persistenceModule.getEntity(refProperty.getSimpleRef());
                                if (entity != null) {
                                    ComplexType complexType = convertWithOtherConverter(ComplexType.class, entity);
                                    if (complexType != null) {
                                        functionParameterType = complexType;
                                    } else {
                                        throw new ModelConverterException("was not able to convert entity type '" + entity + "' to a complex type");
                                    }
                                } else {
                                    throw new ModelConverterException("could not get entity for simple ref '" + refProperty.getSimpleRef() + "'");
                                }
                            }
                        }
                    } else if (property instanceof ObjectProperty) {
                        // an object property, so we have always to create an entity and then create a complex type from it

                        ObjectProperty objectProperty = (ObjectProperty) property;
                        System.out.println("object property, name:" + objectProperty.getName());

                        // first we create the name for the return parameter of type entity
                        // include the operation id if available
                        boolean operationIdAvailable = operationWrapper.getOperation().getOperationId() != null && operationWrapper.getOperation().getOperationId().length() > 0;
                        // With operationId "listPets" the name is "ResponseTypeListPets". Without
                        // an id it is "ResponseType" plus the wrapper name plus the HTTP code
                        // string.
                        String composedObjectPropertyName =
                                        operationIdAvailable ?
                                                        "ResponseType" + StringTools.firstUpperCase(operationWrapper.getOperation().getOperationId()) :
                                                            "ResponseType" + operationWrapper.getName() + httpCode;

                        Entity entity = convertWithOtherConverter(Entity.class, new ObjectPropertyWrapper(composedObjectPropertyName, objectProperty, operationWrapper.getOpenApiModel()));
                        if (entity != null) {
                            ComplexType complexType = convertWithOtherConverter(ComplexType.class, entity);
                            if (complexType != null) {// here, we set the function parameter as well
                                functionParameterType = complexType;
                            } else {
                                throw new ModelConverterException("was not able to convert entity type '" + entity + "' to a complex type");
                            }
                        } else {
                            throw new ModelConverterException("could not convert object property " + objectProperty + " to an entity");
                        }
                    } else if (property instanceof RefProperty) {
                        // we have a referenced object (= meta model entity for the default generation case)
                        RefProperty refProperty = (RefProperty) property;
                        System.out.println("ref property, ref:" + refProperty.get$ref() + ", simple ref:" + refProperty.getSimpleRef() + ", type:" + refProperty.getType() + ", ref format:" + refProperty.getRefFormat());
                        if (refProperty.getRefFormat() == RefFormat.INTERNAL) {
                            Entity entity = persistenceModule.getEntity(refProperty.getSimpleRef());
                            if (entity != null) {
                                ComplexType complexType = convertWithOtherConverter(ComplexType.class, entity);
                                if (complexType != null) {// here, we set the function parameter as well
                                    functionParameterType = complexType;
                                } else {
                                    throw new ModelConverterException("was not able to convert entity type '" + entity + "' to a complex type");
                                }
                            } else {
                                throw new ModelConverterException("could not get entity for simple ref '" + refProperty.getSimpleRef() + "'");
                            }
                        }
                    } else {
                        // Any other schema property kind stops the conversion, and the property is
                        // passed along with the error.
                        throw new ModelConverterException("code generation for function parameter of type '" + property.getClass() + "' not supported", property);
                    }

                    // A resolved type goes to "result" when that parameter exists. Otherwise it
                    // goes to a field on the exception, and when neither applies, as for a
                    // non-chosen 2xx response, it is dropped.
                    if (functionParameterType != null) {
                        if (functionOutParameter != null) {
                            functionOutParameter.setCollectionType(collectionType);
                            functionOutParameter.setType(functionParameterType);
                        } else { // for exceptions, the element has been set
                            if (element != null) {
                                // The field is created with the exception element as its owner,
                                // which is cast to ComplexType; for code "404" its name is
                                // "responseCode404".
                                Field field = new Field("responseCode" + StringTools.firstUpperCase(httpCode), (ComplexType) element);
                                field.setType(functionParameterType);
                                field.setCollectionType(collectionType);
                            }
                        }
                    } else {
                        // Reached when the schema was a non-internal ref or an array with
                        // unresolvable items, so that no type could be worked out.
                        throw new ModelConverterException("could not identify return type parameter for function '" + function.getName() + "' and http code '" + httpCode + "'");
                    }
                }

            }
        } else {
            // Thrown when the operation lists no response code other than 'default'.
            throw new ModelConverterException("could not identify a response that represents the SUCCESS case", operationWrapper);
        }


    }

    /**
     * Creates the empty function that onConvert fills in later, naming it from the most specific
     * source the operation offers.
     */
    @Override
    protected T onCreateModelElement(S operationWrapper, ModelElementI previousResultingModelElement) {
        // Functions are created only beneath a FunctionModule; any other previous element stops
        // the conversion.
        if (!(previousResultingModelElement instanceof FunctionModule)) {
            throw new ModelConverterException("the previously resulting element has to be of type " + FunctionModule.class.getName());
        }
        FunctionModule functionModule = (FunctionModule) previousResultingModelElement;
        Operation operation = operationWrapper.getOperation();
        HttpMethod httpMethod = operationWrapper.getHttpMethod();
        PathWrapper pathWrapper = operationWrapper.getPathWrapper();
        String pathName = pathWrapper.getName();
        // The lower-cased HTTP method is the base name, for example "get", and stays the whole
        // name when none of the cases below applies.
        String name = httpMethod.name().toLowerCase();
        if (operation.getOperationId() != null && operation.getOperationId().length() > 0) {
            // A non-empty operation id replaces the method prefix entirely once non-alphanumerics
            // are removed, so "list-pets" becomes "listpets".
            name = operation.getOperationId().replaceAll("[^a-zA-Z0-9]", "");
        } else if (pathName.indexOf("{") < 0 && pathName.indexOf("}") < 0 && pathName.indexOf("/")>=0 && pathName.replace("/", "").length() > 0) { // we have a path without placeholder, and it is not the root path
            // For a path without placeholders, the last segment is capitalized and appended: GET
            // "/pets/all" gives "getAll". Because split drops trailing empty strings, "/pets/"
            // still gives "getPets".
            String[] splittedPathName = pathName.split("/");
            name += StringTools.firstUpperCase(splittedPathName[splittedPathName.length-1]);
        } else if (operation.getTags() != null && operation.getTags().size() > 0) {
            // The first tag is appended as it is, so GET with tag "Pet" gives "getPet".
            name += operation.getTags().get(0);
        } else if (operation.getSummary() != null) {
            // Summary characters other than letters and digits are removed, so GET with summary
            // "Find pet" gives "getFindpet".
            name += operation.getSummary().replaceAll("[^a-zA-Z0-9]", "");
        }

        // The function is created inside the module it belongs to, and onConvert reads that module
        // back through getModule.
        T function = (T) new Function(name, functionModule);
        return function;
    }

}
