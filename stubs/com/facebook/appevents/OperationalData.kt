// Stand-in for Facebook's operational data of an app event (outside service): parameters kept per
// type in memory; no parameter is classified as operational, so every one stays custom data.
package com.facebook.appevents

class OperationalData {
    val operationalData: MutableMap<OperationalDataEnum, MutableMap<String, Any>> = HashMap()

    fun addParameter(type: OperationalDataEnum, key: String, value: Any) {
        operationalData.getOrPut(type) { HashMap() }[key] = value
    }

    companion object {
        @JvmField
        val parameterClassifications: Map<OperationalDataEnum, Pair<Set<String>, Set<String>>> =
            mapOf(OperationalDataEnum.IAPParameters to Pair(emptySet(), emptySet()))
    }
}
