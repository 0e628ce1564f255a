/*
 * Parcelable holder for a single scroll distance, written to and read from the parcel as one int.
 */
package zalridex.scroll;

import android.os.Parcel;
import android.os.Parcelable;

public class RecyclerViewSaveState implements Parcelable {

    private int scrollD;

    public RecyclerViewSaveState() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding a field means changing both
     * methods together.
     */
    protected RecyclerViewSaveState(Parcel in) {
        scrollD = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<RecyclerViewSaveState> CREATOR = new Creator<RecyclerViewSaveState>() {
        @Override
        public RecyclerViewSaveState createFromParcel(Parcel in) {
            return new RecyclerViewSaveState(in);
        }

        @Override
        public RecyclerViewSaveState[] newArray(int size) {
            return new RecyclerViewSaveState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scrollD);
    }

    public int getScrollD() {
        return scrollD;
    }

    public void setScrollD(int scrollD) {
        this.scrollD = scrollD;
    }
}
