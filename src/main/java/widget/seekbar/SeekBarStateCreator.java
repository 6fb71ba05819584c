/*
 * createFromParcel hands the parcel to the CustomState constructor, which defines the read order.
 * newArray returns a real CustomState array of the requested size, with every element null.
 */
package widget.seekbar;

import android.os.Parcel;
import android.os.Parcelable;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Rebuilds DiscreteSeekBar.CustomState instances from a parcel.
 */
public final  class SeekBarStateCreator implements Parcelable.Creator {


    @Override
    public Object createFromParcel(Parcel source) {
        return new DiscreteSeekBar.CustomState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new DiscreteSeekBar.CustomState[size];
    }
}
