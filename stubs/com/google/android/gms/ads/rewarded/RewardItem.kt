// Stand-in for Google Mobile Ads' RewardItem (outside service).
package com.google.android.gms.ads.rewarded

class RewardItem(val amount: Int, val type: String)
