// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.openapi;

/** The standard HTTP status codes. */
public enum HttpStatusCode {
	SC_CONTINUE(100, "Continue"), SC_SWITCHING_PROTOCOLS(101, "Switching Protocols"),
	SC_OK(200, "OK"), SC_CREATED(201, "Created"), SC_ACCEPTED(202, "Accepted"),
	SC_NON_AUTHORITATIVE_INFORMATION(203, "Non-Authoritative Information"), SC_NO_CONTENT(204, "No Content"),
	SC_RESET_CONTENT(205, "Reset Content"), SC_PARTIAL_CONTENT(206, "Partial Content"),
	SC_MULTIPLE_CHOICES(300, "Multiple Choices"), SC_MOVED_PERMANENTLY(301, "Moved Permanently"), SC_FOUND(302, "Found"),
	SC_SEE_OTHER(303, "See Other"), SC_NOT_MODIFIED(304, "Not Modified"), SC_USE_PROXY(305, "Use Proxy"),
	SC_TEMPORARY_REDIRECT(307, "Temporary Redirect"), SC_PERMANENT_REDIRECT(308, "Permanent Redirect"),
	SC_BAD_REQUEST(400, "Bad Request"), SC_UNAUTHORIZED(401, "Unauthorized"), SC_PAYMENT_REQUIRED(402, "Payment Required"),
	SC_FORBIDDEN(403, "Forbidden"), SC_NOT_FOUND(404, "Not Found"), SC_METHOD_NOT_ALLOWED(405, "Method Not Allowed"),
	SC_NOT_ACCEPTABLE(406, "Not Acceptable"), SC_PROXY_AUTHENTICATION_REQUIRED(407, "Proxy Authentication Required"),
	SC_REQUEST_TIMEOUT(408, "Request Timeout"), SC_CONFLICT(409, "Conflict"), SC_GONE(410, "Gone"),
	SC_LENGTH_REQUIRED(411, "Length Required"), SC_PRECONDITION_FAILED(412, "Precondition Failed"),
	SC_PAYLOAD_TOO_LARGE(413, "Payload Too Large"), SC_URI_TOO_LONG(414, "URI Too Long"),
	SC_UNSUPPORTED_MEDIA_TYPE(415, "Unsupported Media Type"), SC_RANGE_NOT_SATISFIABLE(416, "Range Not Satisfiable"),
	SC_EXPECTATION_FAILED(417, "Expectation Failed"), SC_MISDIRECTED_REQUEST(421, "Misdirected Request"),
	SC_UNPROCESSABLE_ENTITY(422, "Unprocessable Entity"), SC_UPGRADE_REQUIRED(426, "Upgrade Required"),
	SC_PRECONDITION_REQUIRED(428, "Precondition Required"), SC_TOO_MANY_REQUESTS(429, "Too Many Requests"),
	SC_INTERNAL_SERVER_ERROR(500, "Internal Server Error"), SC_NOT_IMPLEMENTED(501, "Not Implemented"),
	SC_BAD_GATEWAY(502, "Bad Gateway"), SC_SERVICE_UNAVAILABLE(503, "Service Unavailable"),
	SC_GATEWAY_TIMEOUT(504, "Gateway Timeout"), SC_HTTP_VERSION_NOT_SUPPORTED(505, "HTTP Version Not Supported");

	private final int code;
	private final String description;

	HttpStatusCode(int code, String description) {
		this.code = code;
		this.description = description;
	}

	/** @return the status code written as in an OpenAPI response key, null for 'default' or an unknown code */
	public static HttpStatusCode get(String code) {
		for (HttpStatusCode statusCode : values()) {
			if (String.valueOf(statusCode.code).equals(code)) {
				return statusCode;
			}
		}
		return null;
	}

	public Integer getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public boolean isSuccess() {
		return code / 100 == 2;
	}

	public boolean isRedirection() {
		return code / 100 == 3;
	}

	public boolean isClientError() {
		return code / 100 == 4;
	}

	public boolean isServerError() {
		return code / 100 == 5;
	}
}
