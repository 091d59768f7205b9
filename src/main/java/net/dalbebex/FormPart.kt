package net.dalbebex

import io.ktor.http.Headers

/** One part of a multipart form, with its headers. */
abstract class FormPart<T>(val headers: Headers)
