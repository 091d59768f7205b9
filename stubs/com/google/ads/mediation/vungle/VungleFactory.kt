// Stand-in for the Vungle AdMob adapter's factory of SDK objects (outside service, ads SDK).
package com.google.ads.mediation.vungle

class VungleFactory
