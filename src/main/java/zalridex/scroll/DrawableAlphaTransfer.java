package zalridex.scroll;

import android.graphics.drawable.Drawable;

/**
 * 改变 Drawable 透明度，配合其他 Transfer 类结合实现动画
 */
public class DrawableAlphaTransfer implements ScrollProgressChangeListener {

    private Drawable mDrawable;
    /**
     * 是否逆转，不逆转则由 0 开始增加透明度，逆转则由 255 减少透明度
     */
    private boolean reverse;

    /**
     *
     * @param drawable 动画执行的 Drawable 对象
     * @param reverse 是否逆转
     */
    public DrawableAlphaTransfer(Drawable drawable, boolean reverse) {
        mDrawable = drawable;
        // Mutating first keeps alpha changes from reaching other drawables that share this
        // resource's state.
        mDrawable.mutate();
        this.reverse = reverse;
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        // With reverse set, alpha 0 gives 255, fully opaque at the start.
        mDrawable.setAlpha(reverse ? 0xFF - alpha : alpha);
    }
}
