package app.analytics

/** One app event whose listed parameters are deprecated (DeprecatedEventManager.loadConfig). */
class DeprecatedEventConfig {
    var key: String? = null
    var params: List<String> = ArrayList()
}
