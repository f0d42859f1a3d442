/*
 * Stand-in for vn.tungdx.mediapicker.MediaOptions (MediaPicker): the options the app builds.
 * The app only asks for videos; without selectVideo() the picker offers photos.
 */
package vn.tungdx.mediapicker;

import java.io.Serializable;

public class MediaOptions implements Serializable {
    private final boolean video;

    private MediaOptions(Builder builder) {
        video = builder.video;
    }

    public boolean canSelectVideo() {
        return video;
    }

    public static class Builder {
        private boolean video;

        public Builder selectVideo() {
            video = true;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
