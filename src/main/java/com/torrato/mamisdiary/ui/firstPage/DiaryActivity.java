/*
 * Home screen for writing diaries. On creation it fetches the member's diary index, which fills
 * the streak ring and counter, the top ad image, the bottom ad banner and a flag for a broken
 * streak, and it also fetches a guide document link for later use. One onClick switch routes every
 * tap. The write button opens a sliding chooser for photo or video entries, or, when the streak is
 * broken, a dialog that offers to write anyway or go make up missed days. The binding's writeShow
 * flag holds the chooser's visibility, and chooser taps and back presses clear it. Returning to
 * the screen refreshes only the streak count.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityDiaryBinding;
import com.torrato.mamisdiary.model.AdvModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.DiaryHomeModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.login.PerfectdataActivity;
import com.torrato.mamisdiary.ui.mine.MyDiaryActivity;
import com.torrato.mamisdiary.ui.mine.MyTicketActivity;

import foundation.base.activity.BaseActivity;
import foundation.base.activity.BaseWebViewActivity;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.Holder;
import foundation.widget.convenientbanner.OnItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiaryActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener{
    ActivityDiaryBinding binding;
    /**
     * Latest diary index reply. Both index requests overwrite it, and its diary_continu_days value
     * feeds the ring and the counter text.
     */
    DiaryHomeModel memberModel;
    /**
     * Top ad list from the index. Only its first entry is loaded into the header image and opened
     * on tap.
     */
    ArrayList<AdvModel> advModel;//广告
    /**
     * Bottom banner image URLs, built in the same order as bottomadvModel, so a banner position
     * indexes both lists.
     */
    List<String> imgurl;
    ArrayList<AdvModel> bottomadvModel;
    /**
     * Guide document address. It stays null until get_document succeeds, and the guide tap fetches
     * it again while it is null.
     */
    String url;
    /**
     * True when the last diary is more than one day old. The write button then shows the make-up
     * dialog instead of the chooser. Choosing to write anyway clears it.
     */
    boolean isold;
    @Override
    protected View onCreateContentView() {
        binding = ActivityDiaryBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("写日记");
        registerBack();
        // The chooser starts hidden and the streak shows zero until the index reply arrives.
        binding.setWriteShow(false);
        binding.setOnClickListener(this);
        binding.circleview.setProgress(0);
        binding.progress.setText("0");
        // These three requests run independently, so their replies can come back in any order.
        // Only getMember fills the ads and sets the streak-break flag.
        getCanWrite();
        getInfo();
        getMember();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen re-reads only the streak count. The ads and isold keep
        // the values set by getMember.
        updateIndex();
    }

    void getCanWrite(){
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {

            }

            @Override
            public void failed(ResultsModel error) {

            }
        });
    }
    void getInfo(){

        new MemberModel().get_document(DatasStore.getCurMember().key, 1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object object) {
                // Concatenating with an empty string stores the reply in its text form, ready to
                // hand to the web view.
                url = object + "";
            }

            @Override
            public void failed(ResultsModel error) {

            }
        });
    }
    /**
     * Same request as getMember, but the reply updates only the ring and the counter text.
     */
    void updateIndex(){
        new MemberModel().get_diary_index(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object model ) {
                hideLoading();
                memberModel = (DiaryHomeModel) model;
                if(memberModel!=null){
                    binding.circleview.setProgress(memberModel.diary_continu_days);
                    binding.progress.setText(""+memberModel.diary_continu_days);
                }
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading(error.getErrorMsg());
            }
        });
    }
    void getMember(){
        new MemberModel().get_diary_index(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object model ) {
                hideLoading();
                memberModel = (DiaryHomeModel) model;
                if(memberModel!=null){
                    binding.circleview.setProgress(memberModel.diary_continu_days);
                    binding.progress.setText(""+memberModel.diary_continu_days);
                    // Missing or empty ad lists are skipped, so the header image and the banner
                    // keep their layout defaults.
                    advModel = memberModel.top_image;
                    if(advModel!=null && advModel.size()>0){
                        ProbjectUtil.loadImage(binding.diarytop,advModel.get(0).adv_img_url);
                    }
                    bottomadvModel = memberModel.bottom_image;
                    if(bottomadvModel!=null && bottomadvModel.size()>0){
                        initBottom();
                    }

                    // Formatting to yyyyMMdd and parsing back drops the time of day in the default
                    // time zone. Both dates then sit at midnight, so the gap is measured in
                    // calendar dates rather than clock time.
                    Date lastdate = ProbjectUtil.getDateForLong(memberModel.diary_last_day);
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
                    try {
                        lastdate = sdf.parse(sdf.format(lastdate));
                        Date newdate = sdf.parse(sdf.format(new Date()));
                        // A diary_last_day of 0 means there is no diary yet, so no warning is
                        // raised, even though that value was still converted above.
                        if(lastdate!=null && memberModel.diary_last_day!=0){
                        int days = ProbjectUtil.getDayDiff(newdate,lastdate);
                            // Only a gap above one breaks the streak. A result of 0 or 1 leaves
                            // isold as it is. A result of 3 sets it and puts 3 into the message.
                            if(days>1){
                                isold = true;
                                // This text is read once, when the make-up dialog is first built.
                                oldinfo = "您已经"+days+"天没有写日记了，如果选择直接写，前边的连续天数将会从0开始。要去补签吗？";
                            }
                        }


                    } catch (ParseException e) {
                        // If parsing fails, isold keeps its previous value.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading(error.getErrorMsg());
            }
        });
    }

    /**
     * Builds the banner from the bottom ad image URLs. Each page is drawn by an ImageHolderView,
     * and a tap is reported to onItemClick with the page position.
     */
    void initBottom(){
        imgurl = new ArrayList<>();
        for(int i = 0;i<bottomadvModel.size();i++){
            imgurl.add(bottomadvModel.get(i).adv_img_url);
        }
        binding.banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImageHolderView();
            }
        }, imgurl)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.icon_banner2, R.drawable.icon_banner1})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                //设置点击监听事件
                .setOnItemClickListener(this).setManualPageable(true);
        // The banner turns every 3000 ms only when it has two or more pages. A single page stays
        // still.
        if(imgurl.size()>1){
            binding.banner.startTurning(3000);
        }
    }

    /**
     * Starts this screen from any context. No extras are passed, because everything is fetched on
     * creation.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, DiaryActivity.class);
        context.startActivity(intent);
    }
    ListDialog memberdialg;
    /**
     * The dialog is built on first use and reused after that. Confirming opens the profile
     * completion screen.
     */
    void showDialog(){
        if(memberdialg==null){
            memberdialg = new ListDialog.Builder(DiaryActivity.this)
                    .setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage("请完善信息")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DiaryActivity.this, PerfectdataActivity.class);
                            startActivity(intent);
                        }
                    })
                    .create();
        }
        memberdialg.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both the close button and a tap on the chooser's backdrop dismiss the chooser.
            case R.id.close:
            case R.id.writelayout:
                binding.setWriteShow(false);
                break;
            case R.id.write:
                // With a broken streak the chooser opens only after the user picks write anyway in
                // the dialog.
                if(isold){
                    showBudialg();
                }else {
                    binding.setWriteShow(true);
                    startAnim();
                }

                break;
            case R.id.photo:
                // Posting needs canPost on the current member. Otherwise the complete-info prompt
                // appears instead. The chooser closes in both cases.
                if(DatasStore.getCurMember().canPost()){
                    DiaryAddNewActivity.into(this, DiaryAddNewActivity.DiaryType.PHOTO);
                }else {
                    showDialog();
                }
                binding.setWriteShow(false);
                break;
            case R.id.video:
                if(DatasStore.getCurMember().canPost()){
                    DiaryAddNewActivity.into(this, DiaryAddNewActivity.DiaryType.VIDEO);
                }else {
                    showDialog();
                }
                binding.setWriteShow(false);
                break;
            case R.id.diarytop:
                if(advModel!=null && advModel.size()>0){
                    BaseWebViewActivity.loadUrl(this,advModel.get(0).adv_url,false);
                }
                break;
            case R.id.type1:
                DiaryListActivity.into(this,1);
                break;
            case R.id.type2:
                DiaryListActivity.into(this,2);
                break;
            case R.id.type3:
                DiaryListActivity.into(this,3);
                break;
            case R.id.diary:
                MyDiaryActivity.into(this);
                break;
            case R.id.zhuyi:
                // Before the link arrives, this tap only repeats the request. A later tap opens
                // the page once url is set.
                if(url==null){
                    getInfo();
                }else {
                    BaseWebViewActivity.loadUrl(this,url,"日记书写必读");
                }
                break;
            case R.id.chuban:
                startActivity(new Intent(this,PublishingActivity.class));
                break;
        }
    }
    void startAnim(){
        // The chooser panel slides from one full mainlayout height below its rest position to 30
        // px above it in 200 ms. That height is read at tap time.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.animlayout, "translationY", binding.mainlayout.getHeight(),  -30);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.play(objectAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the slide, a 100 ms step settles the panel from its -30 px overshoot back
                // to 0, which gives a small bounce.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.animlayout, "translationY",  0);
                objectAnimator.setDuration(100);
                objectAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
    @Override
    public void onItemClick(int position) {
        // The position indexes bottomadvModel directly, which works because imgurl was built from
        // that list in the same order.
        BaseWebViewActivity.loadUrl(this, bottomadvModel.get(position).adv_url,false);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open chooser. The next one leaves the screen.
        if(binding.getWriteShow()){
            binding.setWriteShow(false);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Banner page view. createView stores its ImageView in a field, and UpdateUI draws into that
     * same view, so each holder serves one page view.
     */
    class ImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建一个ImageView
            imageView = new ImageView(context);

            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }


        @Override
        public void UpdateUI(Context context, int position, String data) {
            // When loading fails, the page shows a light gray color instead of the image.
            Glide.with(context).load(data).error(R.color.gray_f6f6f6).into(imageView);
        }

    }
    ListDialog budialg;
   String oldinfo;
    /**
     * The make-up dialog is built once, with the oldinfo text current at that moment, and is
     * reused on later taps.
     */
    void showBudialg(){
        if(budialg == null){
            budialg = new ListDialog.Builder(DiaryActivity.this)
                    .setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage(oldinfo)
                    .setConfirmText("直接写")
                    .setCancelText("去补签")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing isold makes later write taps open the chooser directly.
                            isold = false;
                            binding.setWriteShow(true);
                            startAnim();
                        }
                    })
                    .setCancelonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The other choice opens the make-up screen and leaves isold set.
                            MyTicketActivity.intoRevive(DiaryActivity.this);
                        }
                    })
                    .create();
        }
        budialg.show();
    }
}
