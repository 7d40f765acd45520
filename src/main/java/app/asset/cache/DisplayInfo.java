package app.asset.cache;

/** Screen size in pixels, as DeviceInfo.getScreenSize gives it. */
public class DisplayInfo {
    public final int width;
    public final int height;

    public DisplayInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
