/*
 * Describes one media entry (URI, titles, position, path, time range and selection flag) and
 * flattens it to a Parcel. The Parcel constructor must read the fields in the exact order
 * writeToParcel writes them.
 */
package app.model2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MediaItem implements Parcelable, Serializable {

    public Uri uri;

    public String title;

    public String subtitle;

    public Integer position;

    public String path;

    public long startTime;

    public long endTime;

    public boolean selected;


    public MediaItem(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        // A leading byte records whether position was null, so a null Integer round-trips without
        // an int being written.
        position = in.readByte() == 0 ? null : in.readInt();
        path = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        selected = in.readByte() != 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public MediaItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        if (position == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(position);
        }
        dest.writeString(path);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        // The boolean is stored as one byte, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
