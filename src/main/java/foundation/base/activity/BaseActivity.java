package foundation.base.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

import app.AppManager;
import butterknife.ButterKnife;
import foundation.toast.ToastUtil;

/**
 * Base of the app's screens. The window holds a title bar above _containerLayout; the bar stays
 * hidden until the screen gives it a title, a back button or a right item, so screens with their
 * own bar show only theirs. onCreate puts the view from onCreateContentView() into
 * _containerLayout, binds the subclass's ButterKnife fields against it, then calls onPostInject().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected FrameLayout _containerLayout;

    private View titleBar;
    private TextView backView;
    private TextView titleView;
    private TextView rightTitleView;
    private ImageView rightImageView;
    private TextView rightWordView;
    private AppCompatDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.layout_base);
        titleBar = findViewById(R.id.base_title_bar);
        backView = (TextView) findViewById(R.id.base_back);
        titleView = (TextView) findViewById(R.id.base_title);
        rightTitleView = (TextView) findViewById(R.id.base_right_title);
        rightImageView = (ImageView) findViewById(R.id.base_right_image);
        rightWordView = (TextView) findViewById(R.id.base_right_word);
        _containerLayout = (FrameLayout) findViewById(R.id.base_container);
        _containerLayout.addView(onCreateContentView());
        ButterKnife.bind(this);
        onPostInject();
    }

    /**
     * The screen's content, inflated with _containerLayout as parent but not attached to it.
     */
    protected abstract View onCreateContentView();

    /**
     * Runs at the end of onCreate, once the content is in place and bound.
     */
    protected void onPostInject() {
    }

    protected View inflateContentView(int layoutResID) {
        return getLayoutInflater().inflate(layoutResID, _containerLayout, false);
    }

    public void setTitle(String title) {
        titleBar.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Shows the back button; a tap calls goBack().
     */
    protected void registerBack() {
        registerBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    protected void registerBack(View.OnClickListener listener) {
        titleBar.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(listener);
    }

    protected void goBack() {
        finish();
    }

    /**
     * Shows a text item at the right of the title bar; a tap calls goNext().
     */
    protected void setRightTitle(String title) {
        titleBar.setVisibility(View.VISIBLE);
        rightImageView.setVisibility(View.GONE);
        rightWordView.setVisibility(View.GONE);
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setText(title);
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
    }

    protected void setRightTitle(String title, int colorResId) {
        setRightTitle(title);
        rightTitleView.setTextColor(getResources().getColor(colorResId));
    }

    /**
     * Shows an icon at the right of the title bar; a tap calls goNext().
     */
    protected void setRightImage(int drawableResId) {
        titleBar.setVisibility(View.VISIBLE);
        rightTitleView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(drawableResId);
        showRightWord(rightWordView, drawableResId);
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
    }

    /**
     * Shows the title bar's right icon's word over it: the string named "word_" + the icon's name.
     */
    public static void showRightWord(TextView wordView, int drawableResId) {
        Resources res = wordView.getResources();
        wordView.setText(res.getIdentifier("word_" + res.getResourceEntryName(drawableResId), "string", wordView.getContext().getPackageName()));
        wordView.setVisibility(View.VISIBLE);
    }

    /**
     * The right item of the title bar was tapped.
     */
    protected void goNext() {
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new AppCompatDialog(this, R.style.Dialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(LoadingCancelable());
        }
        loadingDialog.show();
    }

    /**
     * Whether the back key may close the loading dialog.
     */
    public boolean LoadingCancelable() {
        return true;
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
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
