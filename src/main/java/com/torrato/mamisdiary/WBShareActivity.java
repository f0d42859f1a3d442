/*
 * Reuses the Umeng share callback activity unchanged; the subclass adds no members.
 */
package com.torrato.mamisdiary;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
