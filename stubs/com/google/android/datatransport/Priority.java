// Stand-in for Google's Datatransport Priority (a Google Maven library that no registry here serves): its three values.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
