package app.options

/** The options the options list shows. */
object OptionCatalog {
    val all: List<String> = emptyList()
}
