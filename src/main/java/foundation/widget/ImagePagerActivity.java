/*
 * Started through the static startActivity methods, which put the address list and start index
 * into the intent; onPostInject reads them back, hands the list to a pager adapter making one
 * ImageDetailFragment per address, opens the start page and keeps the indicator in step with page
 * changes.
 */
package foundation.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows images full screen, one per page, starting at the given one; "n/total" below tells which
 * page is shown.
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private HackyViewPager mPager;
    private TextView indicator;

    @Override
    protected View onCreateContentView() {
        // Inflated with the container as parent for layout params but not attached to it.
        View view = getLayoutInflater().inflate(R.layout.image_detail_pager, _containerLayout, false);
        indicator = (TextView) view.findViewById(R.id.indicator);
        mPager = (HackyViewPager) view.findViewById(R.id.pager);
        return view;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack();
        // Final so the page listener can read its size as the total.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(getString(R.string.viewpager_indicator, position + 1, urls.size()));
            }
        });
        // A missing index means page 0; reselecting the current page 0 fires no page change, so
        // the indicator is set here too, e.g. index 2 of 5 addresses passes 3 and 5.
        int position = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mPager.setCurrentItem(position);
        indicator.setText(getString(R.string.viewpager_indicator, position + 1, urls.size()));
    }

    /**
     * The list must not be null, as onPostInject reads its size.
     */
    public static void startActivity(Activity act, int position, ArrayList<String> imageUrls, int cansave) {
        Intent intent = new Intent();
        intent.setClass(act, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        act.startActivity(intent);
    }

    public static void startActivity(Activity act, int position, String[] imageUrls, int cansave) {
        // The array is copied into an ArrayList because the extra is read back as a string
        // ArrayList.
        startActivity(act, position, new ArrayList<>(Arrays.asList(imageUrls)), cansave);
    }

    public static void startActivity(Activity act, String imgurl) {
        // A single address opens as a one-page pager at index 0.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgurl);
        startActivity(act, 0, imageUrls, 0);
    }

    /**
     * FragmentStatePagerAdapter destroys fragments of pages away from the current one, keeping
     * only their saved state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<String> fileList;

        ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(fileList.get(position), 1);
        }
    }
}
