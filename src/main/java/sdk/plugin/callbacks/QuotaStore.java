package sdk.plugin.callbacks;

/**
 * 合规额度库
 */
public interface QuotaStore {
    int getUsed();

    void record(int amount);
}
