/*
 * Linear layout manager that adds one int, supplied by a listener, to the state it saves and hands
 * that int back to the listener on restore. onSaveInstanceState wraps the base SavedState in a
 * ScrollerSavedState. onRestoreInstanceState gives the state to the base class first and then
 * passes the extra int to the listener.
 */
package zalridex.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class SaveStateLinearLayoutManager extends LinearLayoutManager {

    public OnInstanceStateListener mListener;

    public SaveStateLinearLayoutManager(Context context) {
        super(context);
    }

    public SaveStateLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SaveStateLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = (SavedState) super.onSaveInstanceState();
        // With no listener set, the saved value is 0.
        return new ScrollerSavedState(savedState, mListener == null ? 0 : mListener.onSaveInstanceState());
    }

    public void setOnInstanceStateListener(OnInstanceStateListener listener) {
        mListener = listener;
    }

    public interface OnInstanceStateListener {
        int onSaveInstanceState();
        void onRestoreInstanceState(int distance);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // The listener has to be set before restore runs, or the saved value is dropped.
        if (state instanceof ScrollerSavedState && mListener != null) {
            mListener.onRestoreInstanceState(((ScrollerSavedState) state).getScroller());
        }
    }

    public static class ScrollerSavedState extends SavedState {

        private int mScroller;

        @SuppressLint("RestrictedApi")
        public ScrollerSavedState(SavedState savedState, int scroller) {
            super(savedState);
            mScroller = scroller;
        }

        @SuppressLint("RestrictedApi")
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base fields are written first and the int last. createFromParcel reads them back in
            // that order, so the two methods must stay in step.
            super.writeToParcel(dest, flags);
            dest.writeInt(mScroller);
        }

        public static final Creator<ScrollerSavedState> CREATOR = new Creator<ScrollerSavedState>() {
            @Override
            public ScrollerSavedState createFromParcel(Parcel in) {
                // Reading the base state through its own CREATOR leaves the parcel positioned at
                // the trailing int.
                SavedState savedState = SavedState.CREATOR.createFromParcel(in);
                return new ScrollerSavedState(savedState, in.readInt());
            }

            @Override
            public ScrollerSavedState[] newArray(int size) {
                return new ScrollerSavedState[size];
            }
        };

        public int getScroller() {
            return mScroller;
        }
    }
}
