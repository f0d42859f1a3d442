/* Stand-in for com.umeng.socialize.media.UMImage (Umeng share 6.x): an image from a resource. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
