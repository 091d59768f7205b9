package app.results

/** The outcome of a generation that failed, carrying the error text. */
data class Failure(val error: String)
