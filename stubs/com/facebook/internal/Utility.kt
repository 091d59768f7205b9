// Stand-in for the Facebook SDK's Utility (outside service): only the JSON array helpers the app calls.
package com.facebook.internal

import org.json.JSONArray

object Utility {
    @JvmStatic
    fun convertJSONArrayToHashSet(jsonArray: JSONArray?): HashSet<String>? {
        if (jsonArray == null || jsonArray.length() == 0) return null
        val result = HashSet<String>()
        for (i in 0 until jsonArray.length()) result.add(jsonArray.getString(i))
        return result
    }

    @JvmStatic
    fun convertJSONArrayToList(jsonArray: JSONArray): List<String> = (0 until jsonArray.length()).map { jsonArray.getString(it) }
}
