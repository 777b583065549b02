/*
 * Holds a page position with its fractional and pixel offsets; the fields are mutable, and the
 * empty constructor leaves all three at zero.
 */
package pager;

public final class PageOffset
{
    public float offset;
    public int position;
    public int offsetPixels;
    
    public PageOffset(final int position, final float offset, final int offsetPixels) {
        super();
        this.offset = offset;
        this.position = position;
        this.offsetPixels = offsetPixels;
    }

    public PageOffset() {
        super();
    }
}
