// Stand-in for the Facebook SDK's AppEvent (outside service): an app event by its name.
package com.facebook.appevents

class AppEvent(val name: String)
