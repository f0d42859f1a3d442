/*
 * Home screen fragment that shows a rotating advert banner, the current member's avatar,
 * background and nickname, and five shortcut views. Views are bound after the base class builds
 * the content view and are released in onDestroyView. Every resume sends two requests keyed by the
 * current member's key, one for adverts and one for the profile. Advert results fill an
 * index-aligned URL list that the banner pages through, so a tapped banner position maps back to
 * the same advert's link and title. Taps on the shortcuts are routed by view id to other screens.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.AdvModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.photobook.BookListActivity;

import foundation.base.activity.BaseWebViewActivity;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideCircleTransform;
import foundation.toast.ToastUtil;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.Holder;
import foundation.widget.convenientbanner.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FirstPageFragment extends BaseFragment {

    /**
     * Set in onCreateView and used in onDestroyView to release the bindings, so it must exist
     * before the view is torn down.
     */
    Unbinder unbinder;
    @BindView(R.id.index_avatar)
    ImageView avatar;
    @BindView(R.id.index_username)
    TextView username;
    @BindView(R.id.index_userInfo)
    LinearLayout userInfo;
    @BindView(R.id.index_write_diary)
    LinearLayout writeDiary;
    @BindView(R.id.index_tribune)
    LinearLayout tribune;
    @BindView(R.id.index_diary)
    LinearLayout diary;
    @BindView(R.id.index_convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.index_avatar_background)
    ImageView avatarBg;
    /**
     * Profile from the latest successful member_info call; replaced on each one.
     */
    private MemberModel memberModel;

    /**
     * Banner URLs in the same order as model, so banner position i shows model.get(i)'s image.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Adverts from the latest successful fetch; onItemClick reads the URL and title at the clicked
     * position from here.
     */
    private ArrayList<AdvModel> model = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        // Assigned before super.onAttach; the cast throws ClassCastException if the host activity
        // is not a MainActivity.
        mActivity = (MainActivity) activity;
        super.onAttach(activity);

    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.first_page_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife needs the view the base class inflated, so binding happens after super
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fetches adverts with the member key and 0, then rebuilds the banner pages, timing and click
     * handler on success.
     */
    private void initBanner() {
        final AdvModel advertisement = new AdvModel();
        advertisement.get_adv_info(DatasStore.getCurMember().key, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object data) {
                model = (ArrayList<AdvModel>) data;
                // Cleared first so a repeated resume replaces the URLs instead of appending; three
                // adverts fetched twice still give three pages, not six.
                imgList.clear();
                for (int i = 0; i < model.size(); i++) {
                    imgList.add(model.get(i).adv_img_url);
                }

                // Each page gets its own LocalImageHolderView, which loads one URL from imgList.
                convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imgList)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                convenientBanner.startTurning(3000);//设置自动翻页时间
                convenientBanner.setScrollDuration(1000);//设置翻页速度
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Any exception while building or starting the web view intent, for
                        // example a position outside model, is printed instead of crashing.
                        try {
                            Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                            intent.putExtra("mUrl", model.get(position).adv_url);
                            intent.putExtra("title", model.get(position).adv_title);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void failed(ResultsModel data) {
                // On failure only the server message is shown; the banner keeps its previous
                // pages.
                ToastUtil.showToast(data.getErrorMsg());
            }
        });
    }

    /**
     * Loads the profile, showing the loading indicator when the request starts and hiding it on
     * both success and failure.
     */
    private void initUserInfo() {
        MemberModel model = new MemberModel();
        model.member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                memberModel = (MemberModel) data;
                // The avatar and the background image both go through the circular transform.
                Glide.with(getActivity()).load(memberModel.member_avatar).transform(new GlideCircleTransform(getActivity())).into(avatar);
                Glide.with(getActivity()).load(memberModel.index_background_img).transform(new GlideCircleTransform(getActivity())).into(avatarBg);
                username.setText(memberModel.member_nick);
            }

            @Override
            public void failed(ResultsModel data) {
                ToastUtil.showToast(data.getErrorMsg());
                hideLoading();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from another screen shows fresh
        // adverts and profile data.
        initBanner();
        initUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down the view.
        unbinder.unbind();
    }

    //自定义 Holder
    public class LocalImageHolderView implements Holder<String> {
        /**
         * Created in createView and reused by UpdateUI, so createView must run before any update
         * of this holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //用代码创建图片控件
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Loads with the fragment's activity rather than the context passed in.
            Glide.with(getActivity()).load(data).into(imageView);

        }
    }

    /**
     * One handler for five views, dispatched by id; an id not listed in the switch does nothing.
     */
    @OnClick({R.id.index_userInfo, R.id.index_write_diary, R.id.index_tribune, R.id.index_diary, R.id.index_avatar_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_userInfo:
                // Opens the home page of the current member by passing that member's id.
                MemberHomeActivity.into(getActivity(), DatasStore.getCurMember().member_id);
                break;
            case R.id.index_write_diary:
                DiaryActivity.into(getActivity());
                break;
            case R.id.index_tribune:
                CircleActivity.into(getActivity());
                break;
            case R.id.index_diary:
                BookListActivity.into(getActivity());
                break;
            case R.id.index_avatar_background:
                startActivity(new Intent(getContext(), ChangeBGActivity.class));
                break;
        }
    }
}
