package com.torrato.mamisdiary.oss;

import com.torrato.mamisdiary.system.DatasStore;

import java.util.ArrayList;

/**
 * Uploads the app's local pictures and videos; each method returns the URL the server is then
 * sent (null when the upload failed).
 */
public class Ossutil {

    /** Into Upload/shop/&lt;dir&gt;&lt;member_id&gt;/, e.g. dir "trace/image/" or "baby/". */
    public String getOssUrl(String path, String dir) {
        return OssManager.getOssService().ossUploads(path, memberFolder(dir));
    }

    public ArrayList<String> getOssUrl(ArrayList<String> paths, String dir) {
        return OssManager.getOssService().ossUploads(paths, memberFolder(dir));
    }

    /** A photo book's picture, the same way (dir "book/"). */
    public String getOssUrl2(String path, String dir) {
        return getOssUrl(path, dir);
    }

    /** Into Upload/shop/&lt;dir&gt;/, e.g. dir "avatar" or "index" (the home backgrounds). */
    public String getOssUrlAvatar(String path, String dir) {
        return OssManager.getOssService().ossUploads(path, "Upload/shop/" + dir + "/");
    }

    /** Under exactly this name, e.g. "book/&lt;book_id&gt;/&lt;page_id&gt;_&lt;img_mark&gt;.jpg". */
    public String getOssUrlBook(String path, String name) {
        return OssManager.getOssService().ossUpload(path, name);
    }

    private String memberFolder(String dir) {
        return "Upload/shop/" + dir + DatasStore.getCurMember().member_id + "/";
    }
}
