package com.gs.gapp.converter.openapi.gapp.function;

import com.gs.gapp.metamodel.basic.typesystem.PrimitiveTypeEnum;

import io.swagger.models.properties.Property;

import java.util.Objects;

/**
 * The primitive data types of OpenAPI 2.0, each a pair of type and format.
 * The first entry of a type is its plain entry: a missing or unknown format falls back to it.
 */
public enum OpenApiPrimitiveType {

	INTEGER  ("integer", "int32",     PrimitiveTypeEnum.SINT32),
	LONG     ("integer", "int64",     PrimitiveTypeEnum.SINT64),
	DOUBLE   ("number",  "double",    PrimitiveTypeEnum.FLOAT64),
	FLOAT    ("number",  "float",     PrimitiveTypeEnum.FLOAT32),
	STRING   ("string",  null,        PrimitiveTypeEnum.STRING),
	BYTE     ("string",  "byte",      PrimitiveTypeEnum.SINT8),
	BINARY   ("string",  "binary",    PrimitiveTypeEnum.STRING),
	DATE     ("string",  "date",      PrimitiveTypeEnum.DATE),
	DATE_TIME("string",  "date-time", PrimitiveTypeEnum.DATETIME),
	PASSWORD ("string",  "password",  PrimitiveTypeEnum.STRING),
	BOOLEAN  ("boolean", null,        PrimitiveTypeEnum.BOOLEAN),
	;

	private final String type;
	private final String format;
	private final PrimitiveTypeEnum gappPrimitiveType;

	private OpenApiPrimitiveType(String type, String format, PrimitiveTypeEnum gappPrimitiveType) {
		this.type = type;
		this.format = format;
		this.gappPrimitiveType = gappPrimitiveType;
	}

	public PrimitiveTypeEnum getGappPrimitiveType() {
		return gappPrimitiveType;
	}

	/**
	 * @return the entry for the property's type and format, null if the property is not of a primitive type
	 */
	public static OpenApiPrimitiveType get(Property property) {
		return property == null ? null : get(property.getType(), property.getFormat());
	}

	/**
	 * @return the entry for the type and format, the type's plain entry for a missing or unknown format,
	 *         null if the type is not primitive (array, object, ref, file)
	 */
	public static OpenApiPrimitiveType get(String type, String format) {
		OpenApiPrimitiveType result = null;
		for (OpenApiPrimitiveType openApiPrimitiveType : values()) {
			if (openApiPrimitiveType.type.equals(type)) {
				if (Objects.equals(openApiPrimitiveType.format, format)) {
					return openApiPrimitiveType;
				}
				if (result == null) {
					result = openApiPrimitiveType;
				}
			}
		}
		return result;
	}
}
