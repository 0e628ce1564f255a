package zalridex.scroll;

import android.view.View;

/**
 * 设置 {@link View} 背景 {@link android.graphics.drawable.Drawable} 的透明度
 */
public class ViewBackgroundAlphaTransfer implements ScrollProgressChangeListener {

    /**
     * 是否逆转，不逆转则由 0 开始增加透明度，逆转则由 255 减少透明度
     */
    private boolean reverse;
    private View mView;

    public ViewBackgroundAlphaTransfer(View view, boolean reverse) {
        this.reverse = reverse;
        mView = view;
        // Called at once, so the view must have a background at construction.
        onScrollProgressChanged(0f, 0, 0);
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        // Mutates the background first, so views sharing its resource keep their alpha.
        mView.getBackground().mutate().setAlpha(reverse ? 0xFF - alpha : alpha);
    }
}
