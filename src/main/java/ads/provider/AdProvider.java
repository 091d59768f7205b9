package ads.provider;

// The ad provider type app.state.holder.ProviderHolder holds; nothing calls a member of it.
public interface AdProvider {
}
