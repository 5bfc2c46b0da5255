/*
 * Builds the endpoint URLs once, on first use of the object, so api.host must be set before then.
 */
package com.solvevo.sjhfsj.constant

object ApiConfig {
    // The system property api.host points the app at another API server.
    private val host = System.getProperty("api.host", "https://api.example")
    val login = "$host/api/login"
    val setCount = "$host/api/setCount"
}
