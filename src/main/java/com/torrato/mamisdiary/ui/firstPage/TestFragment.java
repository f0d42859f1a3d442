/*
 * Test screen for the image-picking and animation libraries. One button picks a single image,
 * another picks up to nine, and each pick goes straight into a square crop. onActivityResult
 * routes each returning activity by request code: 999 and 666 come from the pickers, 200 from the
 * cropper, and 555 and 333 only update the stored list or build the staggered image grid. The
 * camera button only plays a bounce animation on the action button. Views are bound with
 * ButterKnife in onCreateView and released in onDestroyView, so the bound fields are usable only
 * between those two calls.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.MainActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.DividerItemDecoration;

import java.util.ArrayList;

public class TestFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.oss1)
    Button oss1;
    @BindView(R.id.oss2)
    Button oss2;

    @BindView(R.id.camera)
    Button camera;
    @BindView(R.id.gallery)
    Button gallery;
    @BindView(R.id.imglist)
    RecyclerView myRecyclerView;
    StaggeredHomeAdapter mStaggeredHomeAdapter;
    /**
     * Holds the last multi-selection, which is passed back as checkedList so the next multi-pick
     * opens with those images already ticked.
     */
    private ArrayList<String> mImageList;
    @BindView(R.id.action)
    Button action;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a MainActivity; any other activity makes this cast throw.
        super.mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.test_fragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    void initView1() {
        myRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        myRecyclerView.setItemAnimator(new DefaultItemAnimator());


        //添加自定义分割线
        myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0));

    }

    /**
     * Needs mStaggeredHomeAdapter to be set first; case 333 of onActivityResult creates it just
     * before calling this.
     */
    void initView() {
        myRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        myRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加自定义分割线
        myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0));
        myRecyclerView.setAdapter(mStaggeredHomeAdapter);
    }

    /**
     * Crops the given paths to a 1:1 image of at most 500 by 500 pixels at quality 90, with
     * rotation and scaling enabled. The result comes back under request code 200.
     */
    void crop(ArrayList<String> i) {
        Controller controller = Controller.newBuilder()
                .enable(true)
                .rotation(true)
                .scale(true)
                .scaleTitle(true)
                .rotationTitle(true)
                .build();

        Durban.with(this)
                .title("Crop")
                .inputImagePaths(i)
                .maxWidthHeight(500, 500)
                .aspectRatio(1, 1)
                .compressFormat(0)
                .compressQuality(90)
                .gesture(3)
                .controller(controller)
                .requestCode(200)
                .start();
    }

    @OnClick({R.id.oss1, R.id.oss2, R.id.camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oss1:
                // Opens the single-image picker in two columns with a camera entry; it returns
                // under 999, which onActivityResult sends to crop.
                Album.albumRadio(this) // Image selection.
                        .title("图库")
                        .columnCount(2)
                        .camera(true)
                        .start(999);
                break;

            case R.id.oss2:
                // Opens the multi-image picker for up to nine images in three columns; it returns
                // under 666.
                Album.album(this) // Image selection.
                        .title("图库")
                        .selectCount(9)
                        .columnCount(3)
                        .camera(true)
                        .checkedList(mImageList)
                        .start(666);
                break;
            case R.id.camera:
                // Bounces the action button for one second per run, with a repeat count of 2.
                YoYo.with(Techniques.Bounce)
                        .duration(1000)
                        .repeat(2)
                        .playOn(action);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled single or multi pick shows a toast; other non-OK results are ignored.
        switch (requestCode) {
            case 999: {
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> pathList = Album.parseResult(data);
                    crop(pathList);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // User canceled the selection.
                    ToastUtil.showToast("用户取消了单张照片选取");
                }
                break;

            }


            case 666: {
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> pathList = Album.parseResult(data);
                    // Kept so the next multi-pick starts from this selection.
                    mImageList = pathList;
                    crop(pathList);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    ToastUtil.showToast("用户取消了照片选取");
                    // User canceled the selection.
                }
                break;
            }

            case 555: {
                if (resultCode == Activity.RESULT_OK) {
                    mImageList = Album.parseResult(data);
                }
                break;
            }

            case 200: {
                // The parsed crop paths are not used.
                if (resultCode == Activity.RESULT_OK) {
                    Durban.parseResult(data);
                }
                break;
            }

            case 333: {
                if (resultCode == Activity.RESULT_OK) {

                    ArrayList<String> pathList = Album.parseResult(data);
                    // Replaces the grid adapter with one built from the returned paths, then wires
                    // it into the RecyclerView.
                    mStaggeredHomeAdapter = new StaggeredHomeAdapter(getActivity(), pathList);
                    initView();


                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // User canceled camera.
                    ToastUtil.showToast("用户没有拍照");
                }
            }

            break;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        // Fields annotated with BindView are null until this call and again after unbind in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }
}
