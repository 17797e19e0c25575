/*
 * Immutable, with public final fields and no checks, so zero or negative values pass through
 * unchanged.
 */
package app.vision.common.base.util.images;

/**
 * A width and height in pixels, such as a camera preview size.
 */
public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
