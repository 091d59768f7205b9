// Stand-in for Firebase's platform-info LibraryVersionComponent (outside service): only its version-extractor interface.
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
    private LibraryVersionComponent() {}

    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
