package sdk.plugin.callbacks;

public interface BooleanListener {
    void setEnabled(boolean state); //更新启用状态

    void clear();

    void close();
}
