/*
 * Holds one bubble's radius, center and alpha, and can be written to a Parcel and rebuilt from it.
 */
package org.calderel.teleri.widget.wave;

import android.os.Parcel;
import android.os.Parcelable;

public class BubbleData implements Parcelable {
    public float radius;
    public float x;
    public float y;
    public int alpha;

    public BubbleData() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (radius, x, y, alpha), and
     * changing one order without the other would mix up values.
     */
    public BubbleData(Parcel in) {
        radius = in.readFloat();
        x = in.readFloat();
        y = in.readFloat();
        alpha = in.readInt();
    }

    /**
     * Lets Android rebuild instances and arrays of this type from a Parcel.
     */
    public static final Creator<BubbleData> CREATOR = new Creator<BubbleData>() {
        @Override
        public BubbleData createFromParcel(Parcel in) {
            return new BubbleData(in);
        }

        @Override
        public BubbleData[] newArray(int size) {
            return new BubbleData[size];
        }
    };

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeFloat(radius);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeInt(alpha);
    }
}
