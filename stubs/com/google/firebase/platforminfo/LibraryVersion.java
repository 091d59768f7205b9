// Stand-in for Firebase's platform-info library version (outside service, firebase-common is not in the build): a name and a version.
package com.google.firebase.platforminfo;

public final class LibraryVersion {
    private final String libraryName;
    private final String version;

    private LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public String getLibraryName() { return libraryName; }

    public String getVersion() { return version; }
}
