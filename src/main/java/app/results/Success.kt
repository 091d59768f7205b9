package app.results

/** The outcome of a generation that worked, carrying what it made (a File for an image). */
data class Success<T>(val value: T)
