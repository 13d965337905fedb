/*
 * Declares an empty open class that other code can subclass.
 */
package app.fetch

open class Response
