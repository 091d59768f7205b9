// Stand-in for Firebase Remote Config's settings (outside service): holds the fetch interval and timeout.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        private var minimumFetchInterval = 43_200L
        private var fetchTimeout = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchInterval = seconds }

        fun setFetchTimeoutInSeconds(seconds: Long): Builder = apply { fetchTimeout = seconds }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchInterval, fetchTimeout)
    }
}
