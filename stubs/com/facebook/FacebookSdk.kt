// Stand-in for the Facebook SDK's entry point (outside service): no Facebook app is configured.
package com.facebook

object FacebookSdk {
    @JvmStatic
    fun getApplicationId(): String = ""
}
