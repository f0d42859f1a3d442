/*
 * Extends File with a local-or-network tag, so one object can stand for either a disk path or a
 * remote URL.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.support.annotation.NonNull;

import java.io.File;

public class TrackFile extends File {

    public enum FileType {
        LOCAL,
        NETWORK
    }

    public String fileurl;

    FileType thisfiletype;


    public TrackFile(@NonNull String pathname) {
        super(pathname);
        thisfiletype = FileType.LOCAL;
    }

    public TrackFile(FileType fileType, @NonNull String pathname) {
        super(pathname);
        thisfiletype = fileType;
        fileurl=pathname;
    }

    public String getFilePath() {
        // Network entries return the raw string given at construction, since File normalizes its
        // path and could collapse the double slash in a URL.
        return thisfiletype == FileType.LOCAL ? super.getAbsolutePath() : fileurl;
    }

    public String getFilePathAndPrefix() {
        return thisfiletype == FileType.LOCAL ? "file://" + super.getAbsolutePath() : fileurl;
    }

    public String getNetWorkFileName() {
        String f = getFilePath();
        // Takes everything after the last slash; a path with no slash comes back whole, because
        // lastIndexOf gives -1.
        return f.substring(f.lastIndexOf("/") + 1);
    }


    public FileType getFileType() {
        return thisfiletype;
    }
}
