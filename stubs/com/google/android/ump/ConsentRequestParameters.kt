// Stand-in for Google's User Messaging Platform ConsentRequestParameters (outside service).
package com.google.android.ump

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false
        fun setTagForUnderAgeOfConsent(value: Boolean) = apply { underAge = value }
        fun build() = ConsentRequestParameters(underAge)
    }
}
