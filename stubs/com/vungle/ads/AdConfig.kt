// Stand-in for the Vungle (Liftoff) SDK's AdConfig (outside service, ads SDK): the options of one
// ad load.
package com.vungle.ads

class AdConfig
