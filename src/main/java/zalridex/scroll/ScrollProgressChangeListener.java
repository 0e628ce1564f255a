package zalridex.scroll;

/**
 * Each call gives the same progress in three scales; implementations pick whichever suits them.
 */
public interface ScrollProgressChangeListener {
    /**
     * @param percent 0 - 1
     * @param percentInt 0 - 100
     * @param alpha 0 - 255
     */
    void onScrollProgressChanged(float percent, int percentInt, int alpha);
}
