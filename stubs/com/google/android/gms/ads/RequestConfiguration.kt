// Stand-in for Google Mobile Ads' RequestConfiguration (outside service): holds the test device ids.
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var ids: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>) = apply { this.ids = ids }
        fun build() = RequestConfiguration(ids)
    }
}
