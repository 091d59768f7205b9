package errors

/** A chat request the server refused; the message says why. */
class ApiException(message: String) : Exception(message)
