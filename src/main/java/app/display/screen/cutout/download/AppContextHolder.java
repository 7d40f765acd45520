/*
 * Carries an id plus label, width and height values; StringDecoder's EventBus subscriber receives
 * these and passes each one to the callback registered under its id.
 */
package app.display.screen.cutout.download;

public class AppContextHolder {
    public long id;
    public String label;
    public int width;
    public int height;

    /**
     * Sets id, width and label; height keeps its default 0.
     */
    public AppContextHolder(long id, int width, String label) {
        this.id = id;
        this.width = width;
        this.label = label;

    }
    public AppContextHolder(long id, int width, int height, int padding) {
        this.id = id;
        this.width = width;
        this.height = height;
    }
    /**
     * Only id and width are stored here; label stays null and height 0.
     */
    public AppContextHolder(long id, int width, int height, String key) {
        this.id = id;
        this.width = width;

    }
    public AppContextHolder(long id, int width, int height, long key) {
        this.id = id;
        this.width = width;
        this.height = height;

    }

    public String getLabel() {
        return label;
    }
    public long getId() {
        return id;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }


}
