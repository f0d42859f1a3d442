package foundation.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

/**
 * Base of the app's fragments. onCreateView returns a title bar (hidden until given a title or a
 * right item) above _containerLayout, which holds the view from onCreateContentView(). Subclasses
 * bind their own views; a subclass that inflates its own root in onCreateView has no title bar.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;
    /**
     * True until the subclass clears it after its first onResume.
     */
    protected boolean isFirstResume = true;
    protected FrameLayout _containerLayout;

    private View titleBar;
    private TextView titleView;
    private ImageView rightImageView;
    private AppCompatDialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_base, container, false);
        titleBar = root.findViewById(R.id.base_title_bar);
        titleView = (TextView) root.findViewById(R.id.base_title);
        rightImageView = (ImageView) root.findViewById(R.id.base_right_image);
        _containerLayout = (FrameLayout) root.findViewById(R.id.base_container);
        View content = onCreateContentView();
        if (content != null) {
            _containerLayout.addView(content);
        }
        return root;
    }

    /**
     * The fragment's content, inflated with _containerLayout as parent but not attached to it;
     * null leaves the container empty.
     */
    protected View onCreateContentView() {
        return null;
    }

    protected View inflateContentView(int layoutResID) {
        return getLayoutInflater().inflate(layoutResID, _containerLayout, false);
    }

    protected void setTitle(String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Shows an icon at the right of the title bar; a tap calls goNext().
     */
    protected void setRightImage(int drawableResId) {
        titleBar.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(drawableResId);
        BaseActivity.showRightWord((TextView) titleBar.findViewById(R.id.base_right_word), drawableResId);
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
    }

    /**
     * The right item of the title bar was tapped.
     */
    protected void goNext() {
    }

    /**
     * Reloads the fragment's data; the host calls it when the page should refresh.
     */
    public void update() {
    }

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new AppCompatDialog(getActivity(), R.style.Dialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the loading dialog and shows the message as a toast.
     */
    public void hideLoading(String msg) {
        hideLoading();
        showToast(msg);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
