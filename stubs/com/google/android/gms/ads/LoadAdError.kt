// Stand-in for Google Mobile Ads' LoadAdError (outside service).
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
