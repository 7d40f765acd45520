package sdk.plugin.callbacks;

/**
 * 非必要的标记任务
 */
public interface OptionalMarker {
}
