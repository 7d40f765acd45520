package app.registry.store.model.cache;

// the holder of plugin services under the name its callers import
public class QuotaStoreHolder extends StringDecoder {
}
