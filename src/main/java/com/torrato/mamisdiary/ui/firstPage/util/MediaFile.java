/*
 * A media file record holding a display duration, an optional cover and a content Uri. The
 * constructor that takes a path and a Uri reads the duration from the file itself; the other
 * constructors take these values from the caller or leave them unset.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MediaFile extends TrackFile {

    public String duration;
    public String cover;


    Uri fileuri;

    public Uri getFileuri() {
        return fileuri;
    }

    public String getDuration() {
        return duration;
    }


    public MediaFile(@NonNull String pathname, Uri uri) {
        super(pathname);
        thisfiletype = FileType.LOCAL;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // If setDataSource throws, the retriever is still released and the exception
            // propagates out of the constructor.
            mmr.setDataSource(pathname);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // Formatting milliseconds in GMT avoids a local time-zone offset, so 125000 ms becomes
        // 02:05. A null or non-numeric duration falls back to 00:00:00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        try {
            duration = formatter.format(Long.parseLong(duration));
        } catch (Exception e) {
            duration = "00:00:00";
        }
        this.fileuri = uri;
    }

    public MediaFile(FileType fileType, @NonNull String pathname,String duration,String cover) {
        super(fileType, pathname);
        this.duration = duration;
        this.cover=cover;
    }

    public MediaFile(@NonNull String pathname) {
        super(pathname);
    }





}
