/*
 * Shows the member profile tab. When the activity exists, and again on every resume, it fetches
 * member info if a user is logged in and paints the avatar and nickname. Its click handler routes
 * each entry tile to its screen, but sends a logged-out user to LoginActivity instead, on every
 * tile except the address one. Views are bound in onCreateView and unbound in onDestroyView, so
 * the network callback checks that they still exist before touching them. Settings are opened
 * through the goNext hook.
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.Activity;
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
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.MemberHomeActivity;
import com.torrato.mamisdiary.ui.login.LoginActivity;

import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideCircleTransform;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {


    @BindView(R.id.center_my_avater)
    ImageView centerMyAvater;
    @BindView(R.id.center_my_content)
    TextView centerMyContent;//简介
    @BindView(R.id.center_my_diary)
    LinearLayout centerMyDiary;
    @BindView(R.id.center_my_trace)
    LinearLayout centerMyTrace;
    @BindView(R.id.center_my_good)
    LinearLayout centerMyGood;
    @BindView(R.id.center_my_foucs)
    LinearLayout centerMyFoucs;
    @BindView(R.id.center_my_friend)
    LinearLayout centerMyFriend;
    @BindView(R.id.myOnlineAlum)
    LinearLayout myOnlineAlum;//在线相册
    @BindView(R.id.center_my_order)
    LinearLayout centerMyOrder;
    @BindView(R.id.center_my_cart)
    LinearLayout centerMyCart;
    @BindView(R.id.center_my_collection)
    LinearLayout centerMyCollection;
    @BindView(R.id.center_my_integral)
    LinearLayout centerMyIntegral;
    @BindView(R.id.center_my_address)
    LinearLayout centerMyAddress;
    @BindView(R.id.go_my_center)
    ImageView goMyCenter;
    @BindView(R.id.center_my_tickets)
    LinearLayout centerMyTickets;
    Unbinder unbinder;

    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a MainActivity; any other activity throws
        // ClassCastException on attach. mActivity is assigned before super, so it is already set
        // while the base attach logic runs.
        mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must run on the view the base class returns, so that the annotated fields point
        // into this fragment's inflated layout.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.mine_fragment);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的");
        setRightImage(R.drawable.icon_setting);
        // A logged-out user sees the layout without data, because loadData reads the current
        // member's key and needs a session.
        if (DatasStore.isLogin()) {
            loadData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the foreground, including the first one right after
        // onActivityCreated, so changes made while another screen was on top are fetched again.
        if(DatasStore.isLogin()){
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, and pending loadData callbacks rely on that
        // to detect a destroyed view.
        unbinder.unbind();
    }

    /**
     * Requests member info with the stored session key. Callers check DatasStore.isLogin() first
     * because getCurMember() is dereferenced directly.
     */
    void loadData() {
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object res) {
                // The reply can arrive after the fragment has detached (getActivity() is null) or
                // after its view was unbound (the fields are null). In either case the result is
                // dropped instead of being drawn into a missing view.
                if (getActivity() == null || centerMyAvater == null) {
                    return;
                }
                // The callback hands back a plain Object that is cast to MemberModel, so a reply
                // of any other type would throw ClassCastException here.
                MemberModel mm = (MemberModel) res;
                Glide.with(getActivity()).load(mm.member_avatar).transform(new GlideCircleTransform(getActivity())).into(centerMyAvater);
                centerMyContent.setText(mm.member_nick);
            }

            @Override
            public void failed(ResultsModel rm) {

            }
        });
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Opens settings using the host activity captured in onAttach.
        MySettingActivity.into(mActivity);
    }

    /**
     * The annotation lists numeric ids, while the switch below compares against R.id constants. A
     * click only has an effect when the view's id matches one of the cases.
     */
    @OnClick({2131690570, 2131690571, 2131690572, 2131690573, 2131690574, 2131690575, 2131690576, 2131690578,
            2131690579, 2131690580, 2131690581, 2131690582, 2131690583, 2131690584, 2131690585})
    public void onViewClicked(View view) {
        // Every case except center_my_address repeats the same guard: without a login it opens
        // LoginActivity, otherwise it opens that tile's screen.
        switch (view.getId()) {
            case R.id.center_my_avater:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(),MyInfoActivity.class));
                }
                break;
            // This is the only case that passes a member argument: the current member's member_id,
            // not the session key.
            case R.id.go_my_center:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    MemberHomeActivity.into(getActivity(), DatasStore.getCurMember().member_id);
                }
                break;
            case R.id.center_my_diary:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    MyDiaryActivity.into(getActivity());
                }
                break;
            case R.id.center_my_trace:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    MyCircleActivity.into(getActivity());
                }
                break;
            case R.id.center_my_good:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyCreationActivity.class));
                }
                break;
            case R.id.myOnlineAlum:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    CloudAlbumActivity.into(getActivity(), false);
                }
                break;
            case R.id.center_my_friend:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    MyFriendActivity.into(getActivity());
                }
                break;
            case R.id.center_my_foucs:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    MyFoucsActivity.into(getActivity());
                }
                break;
            case R.id.center_my_collection:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    FavoritesActivity.into(getActivity());
                }
                break;
            case R.id.center_my_integral:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyScoresActivity.class));
                }
                break;
            case R.id.center_my_tickets:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyTicketActivity.class));
                }
                break;
            case R.id.center_my_cart:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                }
                break;
            case R.id.center_my_order:
                if (!DatasStore.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                }
                break;
            case R.id.center_my_address:
                // The address tile has no login check and opens AddressActivity directly, even for
                // a logged-out user.
                AddressActivity.into(getActivity(), false);
                break;
        }
    }
}
