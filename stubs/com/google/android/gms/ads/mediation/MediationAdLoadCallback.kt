// Stand-in for Google Mobile Ads' mediation load callback (outside service, ads SDK): how an
// adapter reports its loaded ad or the load error.
package com.google.android.gms.ads.mediation

interface MediationAdLoadCallback<A, C>
