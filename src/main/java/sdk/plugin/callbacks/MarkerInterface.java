package sdk.plugin.callbacks;

/**
 * 标记任务
 */
public interface MarkerInterface {
}
