/*
 * Defines a single no-argument contract for obtaining a Response.
 */
package app.fetch

interface Fetcher {
    /**
     * Implementations must supply any inputs themselves, since none are passed.
     */
    fun fetch(): Response
}
