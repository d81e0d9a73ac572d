/*
 * Declares two scroll callbacks taking integer arguments; onScrollLimit also takes a boolean.
 */
package unnamed;

public interface ScrollListener {
    void onScrollLimit(int canvas, int extent, int start, boolean mask);

    void onScrollProgress(int canvas, int mask, int start, int extent);
}
