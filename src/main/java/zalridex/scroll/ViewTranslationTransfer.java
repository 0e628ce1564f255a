package zalridex.scroll;

import android.view.View;

public class ViewTranslationTransfer implements ScrollProgressChangeListener {

    private View mView;
    /**
     * 距离基数
     */
    private int base;
    /**
     * 执行动画方向是否为 Y，{@code true} 表示 Y
     */
    private boolean y;
    /**
     * 是否逆转，不逆转则由 0 开始位移，逆转则由指定位移开始减少到 0
     */
    private boolean reverse;

    /**
     *
     * @param view 动画执行的 View 对象
     * @param base 距离基数
     * @param y 是否 Y 轴
     * @param reverse 是否逆转
     */
    public ViewTranslationTransfer(View view, int base, boolean y, boolean reverse) {
        mView = view;
        this.base = base;
        this.y = y;
        this.reverse = reverse;
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        if (y) {
            // base 200 at percent 0.25 gives 50 pixels, or 150 when reversed.
            mView.setTranslationY(base * (reverse ? 1 - percent : percent));
        } else {
            mView.setTranslationX(base * (reverse ? 1 - percent : percent));
        }
    }
}
