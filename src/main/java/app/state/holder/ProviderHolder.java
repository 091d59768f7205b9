/*
 * Mutable holder for one AdProvider reference. The field is null until a caller assigns it.
 */
package app.state.holder;

import ads.provider.AdProvider;

public final class ProviderHolder {
    public AdProvider provider;
}
