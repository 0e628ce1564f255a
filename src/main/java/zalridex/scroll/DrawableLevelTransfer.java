package zalridex.scroll;

import android.graphics.drawable.Drawable;

/**
 * 改变 Drawable 等级，配合其他 Transfer 类结合实现动画
 */
public class DrawableLevelTransfer implements ScrollProgressChangeListener {

    private Drawable mDrawable;
    /**
     * 是否逆转，不逆转则由 0 开始增加等级，逆转则由 10000 减少等级。若 Drawable 不是 {@link ClipDrawable} 或 {@link LevelListDrawable} 之类的可设置等级的 Drawable，则动画无效果
     */
    private boolean reverse;

    /**
     *
     * @param drawable 动画执行的 Drawable 对象
     * @param reverse 是否逆转
     */
    public DrawableLevelTransfer(Drawable drawable, boolean reverse) {
        mDrawable = drawable;
        // Mutated so level changes stay on this drawable alone.
        mDrawable.mutate();
        this.reverse = reverse;
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        // Level moves in steps of 100 across 0 to 10000; percentInt 37 gives 3700, or 6300
        // reversed.
        mDrawable.setLevel(reverse ? (100 - percentInt) * 100 : percentInt * 100);
    }
}
