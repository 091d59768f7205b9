// Stand-in for Google Mobile Ads' mediation app-open ad configuration (outside service, ads SDK):
// what a mediation adapter is handed to load an app-open ad; no ad server is asked.
package com.google.android.gms.ads.mediation

class MediationAppOpenAdConfiguration
