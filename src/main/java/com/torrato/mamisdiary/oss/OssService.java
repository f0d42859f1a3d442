package com.torrato.mamisdiary.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传文件到 OSS. Each upload runs on a worker thread and is waited for, so callers on the main
 * thread (the profile and photo book screens) block but never touch the network themselves.
 */
public class OssService {

    private static final ExecutorService UPLOADS = Executors.newSingleThreadExecutor();

    private final OSS oss;
    private final String bucket;

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * Uploads a local file into folder (e.g. "Upload/shop/diary/image/5/") under a new name; returns
     * the file's URL, or null when the upload failed.
     */
    public String ossUploads(String localPath, String folder) {
        String name = localPath.substring(localPath.lastIndexOf('/') + 1);
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
        return ossUpload(localPath, folder + UUID.randomUUID().toString().replace("-", "") + ext);
    }

    /** The URLs in the files' order, or null when one of them failed. */
    public ArrayList<String> ossUploads(ArrayList<String> localPaths, String folder) {
        ArrayList<String> urls = new ArrayList<>();
        for (String path : localPaths) {
            String url = ossUploads(path, folder);
            if (url == null) {
                return null;
            }
            urls.add(url);
        }
        return urls;
    }

    /** Uploads a local file under exactly objectKey; returns its URL, or null when it failed. */
    public String ossUpload(final String localPath, final String objectKey) {
        try {
            UPLOADS.submit(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    oss.putObject(new PutObjectRequest(bucket, objectKey, localPath));
                    return null;
                }
            }).get();
            return oss.presignPublicObjectURL(bucket, objectKey);
        } catch (InterruptedException | ExecutionException e) {
            Log.e("OssService", "上传失败 " + localPath, e);
            return null;
        }
    }
}
