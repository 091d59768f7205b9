/*
 * Wraps a string value as a form part with the given headers.
 */
package net.dalbebex

import io.ktor.http.Headers

public class FormTextPart(public val value: kotlin.String, callback: () -> Unit, headers: Headers) : net.dalbebex.FormPart<kotlin.String>(headers)
