// Stand-in for Facebook's operational data types (outside service).
package com.facebook.appevents

enum class OperationalDataEnum {
    IAPParameters,
}
