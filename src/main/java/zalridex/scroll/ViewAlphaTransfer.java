package zalridex.scroll;

import android.view.View;

/**
 * 改变 View 透明度，配合其他 Transfer 类结合实现动画
 */
public class ViewAlphaTransfer implements ScrollProgressChangeListener {

    private View mView;
    /**
     * 是否逆转，不逆转则由 0 开始增加透明度，逆转则由 1 减少透明度
     */
    private boolean reverse;

    /**
     *
     * @param view 动画执行的 View 对象
     * @param reverse 是否逆转
     */
    public ViewAlphaTransfer(View view, boolean reverse) {
        mView = view;
        this.reverse = reverse;
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        // Uses the float percent directly, since View alpha runs from 0 to 1.
        mView.setAlpha(reverse ? 1 - percent : percent);
    }
}
