/*
 * Stand-in for vn.tungdx.mediapicker.MediaItem (MediaPicker): one chosen photo or video. The
 * stand-in picker hands out file URIs and crops nothing, so getUriCropped() is null.
 */
package vn.tungdx.mediapicker;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {
    private final Uri uriOrigin;
    private final Uri uriCropped;

    public MediaItem(Uri uriOrigin) {
        this(uriOrigin, null);
    }

    private MediaItem(Uri uriOrigin, Uri uriCropped) {
        this.uriOrigin = uriOrigin;
        this.uriCropped = uriCropped;
    }

    public Uri getUriOrigin() {
        return uriOrigin;
    }

    public Uri getUriCropped() {
        return uriCropped;
    }

    /**
     * The context is ignored and the URI's path is returned. This works only for file URIs. The
     * library also resolves content URIs through the context.
     */
    public String getPathOrigin(Context context) {
        return uriOrigin.getPath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uriOrigin, flags);
        dest.writeParcelable(uriCropped, flags);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in.readParcelable(Uri.class.getClassLoader()), in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
