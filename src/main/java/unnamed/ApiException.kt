/*
 * A failure that carries a numeric status alongside its message.
 */
package unnamed

class ApiException(message: String, val status: Int) : Exception(message)
