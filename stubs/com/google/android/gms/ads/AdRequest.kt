// Stand-in for Google Mobile Ads' AdRequest (outside service): an empty request.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
