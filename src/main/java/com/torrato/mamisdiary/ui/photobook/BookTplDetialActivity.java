/*
 * Shows a photobook template's detail screen. onCreate reads the template id, class id, type and
 * name from the launch intent, then loadData fetches the template, fills the price labels and
 * builds the image banner, the spec picker list and the attribute list, in that order. Changing
 * spec options rebuilds a bracketed id list; a change to the third spec row also asks the server
 * for matching spec ids, price and template id. The make button opens a name dialog, creates the
 * book (type 4 first asks for a calendar year) and opens a follow-up screen chosen by the type
 * value.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.photobook.adapter.BookArrayAdapter;
import com.torrato.mamisdiary.ui.photobook.adapter.BookSpecAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.Holder;
import foundation.widget.convenientbanner.OnItemClickListener;
import foundation.widget.recyclerView.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * 模板详情
 * 选择photobook类型的模板详情
 */
public class BookTplDetialActivity extends BaseActivity {


	/**
	 * Intent extra keys, written by the two into launchers and read back in onCreate.
	 */
	private static final String ID = "tplId";
	private static final String TYPEID = "type";
	private static final String CLASSID = "classid";
	private static final String NAME = "name";
	private static final String BOOKTYPE = "booktype";

	@BindView(R.id.book_tpl_convenientBanner)
	ConvenientBanner bookTplConvenientBanner;
	@BindView(R.id.banner_page)
	TextView bannerPage;
	@BindView(R.id.book_spec_list)
	RecyclerView bookSpecList;
	@BindView(R.id.book_tpl_oldprice_tv)
	TextView bookTplOldPriceTv;
	@BindView(R.id.book_tpl_price_tv)
	TextView bookTplPriceTv;
	@BindView(R.id.book_price_LL)
	LinearLayout bookPriceLL;
	@BindView(R.id.book_spec_Info)
	LinearLayout bookSpecInfo;
	@BindView(R.id.book_attr_list)
	RecyclerView bookAttrList;
	@BindView(R.id.book_make_btn)
	Button bookMakeBtn;
	@BindView(R.id.bannerLL)
	LinearLayout bannerLL;
	@BindView(R.id.scrollView)
	ScrollView scrollView;

	BookArrayAdapter bookArrayAdapter;
	BookModel bookModel;
	BookSpecAdapter bookSpecAdapter;

	/**
	 * Set from the intent in onCreate and replaced by each successful spec update, so the book is
	 * created with the template id the server returned most recently.
	 */
	private int tplId = 0;
	private int classid = 0;
	/**
	 * Holds the TYPEID extra. A value of 4 sends book creation through the year picker and
	 * add_book, and goNextActivity uses it to pick the next screen.
	 */
	private int cplid = 0;
	private String name = "";
	private ArrayList<String> bannerImages = new ArrayList<>();
	/**
	 * specids is the current selection formatted as "[a,b,c]" and is rebuilt on every spec change.
	 * Bookspecids holds the server's spec ids from upDataSpec and is what add_book and add_book2
	 * receive; it stays empty until an update returns a non-empty value.
	 */
	private String specids = "";
	private String Bookspecids = "";

	/**
	 * Stays false until the template turns out to have no specs or a spec row with sp_type 1 is
	 * changed; while false, the make button only shows a toast.
	 */
	private boolean canMake = false;
	private int canDonext = 2;
	private String zoomUrl;

	/**
	 * This overload puts no BOOKTYPE extra, so onCreate falls back to book type 0.
	 */
	public static void into(Context context, int id, int classid, String name, int typeId) {
		Intent intent = new Intent(context, BookTplDetialActivity.class);
		intent.putExtra(ID, id);
		intent.putExtra(CLASSID, classid);
		intent.putExtra(NAME, name);
		intent.putExtra(TYPEID, typeId);
		context.startActivity(intent);
	}

	public static void into(Context context, int id, int classid, String name, int typeId, int book_type) {
		Intent intent = new Intent(context, BookTplDetialActivity.class);
		intent.putExtra(ID, id);
		intent.putExtra(CLASSID, classid);
		intent.putExtra(NAME, name);
		intent.putExtra(TYPEID, typeId);
		intent.putExtra(BOOKTYPE, book_type);
		context.startActivity(intent);
	}

	public int bookType = 0;



	@Override
	protected View onCreateContentView() {
		return inflateContentView(R.layout.activity_book_tpl_detial);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing id extras default to -1, and a missing BOOKTYPE defaults to 0.
		bookType = getIntent().getIntExtra(BOOKTYPE, 0);
		cplid = getIntent().getIntExtra(TYPEID, -1);
		classid = getIntent().getIntExtra(CLASSID, -1);
		tplId = getIntent().getIntExtra(ID, -1);
		name = getIntent().getStringExtra(NAME);
		// Aborts only when the id is missing and the name is also empty; a missing id with a
		// non-empty name still goes on to loadData with tplId -1.
		if (tplId == -1 && StringUtils.isEmpty(name)) {
			ToastUtil.showToast("信息错误，请重试");
			finish();
			return;
		}

		registerBack();
		setTitle(name);
		loadData();

		// 手势
		mDetector = new GestureDetectorCompat(this, new MyGestureListener());
	}

	/**
	 * Called from the loadData success callback once bannerImages is filled. It creates one
	 * placeholder view per image so the banner gets that many pages; with 3 images the counter
	 * starts at "1/3".
	 */
	private void initView() {

		//banner 设置点击事件
		final ArrayList<View> adBannerView = new ArrayList<>();
		// With no images the counter reads "1/0" and the banner has no pages.
		bannerPage.setText("1/" + bannerImages.size());
		for (int i = 0; i < bannerImages.size(); i++) {
			adBannerView.add(getLayoutInflater().inflate(R.layout.banner_view, null));
		}
		// Looping is switched off at the end of this chain, so the first and last pages are hard
		// stops; the fling handler's first-page and last-page toasts depend on that.
		bookTplConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {

			@Override
			public NetworkImageHolderView createHolder() {
				return new NetworkImageHolderView();
			}
		}, adBannerView).setPointViewVisible(true).setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
			}
		}).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.i(TAG, "onPageScrolled: " + position + "\t" + positionOffset + "\t" + positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				// position is 0-based, so page index 1 of 3 shows "2/3".
				bannerPage.setText(position + 1 + "/" + adBannerView.size());
				Log.i(TAG, "onPageSelected: " + position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log.i(TAG, "onPageScrollStateChanged: " + state);
			}
		}).setCanLoop(false);
	}

	/**
	 * Requires bookModel.spec_info to be non-null, and every spec row needs at least one
	 * spec_value, because its first value seeds the default selection. The listener captures
	 * speid, so the chosen value id for each row persists across changes.
	 */
	void initSpecInfo() {
		// Vertical scrolling is disabled on this list, so scrolling is left to the enclosing
		// ScrollView.
		FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		bookSpecList.setLayoutManager(linearLayoutManager);
		bookSpecAdapter = new BookSpecAdapter(this, bookModel.spec_info);
		final String[] speid = new String[bookModel.spec_info.size()];
		for (int i = 0; i < bookModel.spec_info.size(); i++) {
			// Each row defaults to its first value's id.
			speid[i] = bookModel.spec_info.get(i).spec_value.get(0).sp_value_id + "";
		}
		bookSpecAdapter.setOnItemClickLitener(new BookSpecAdapter.OnItemClickLitener() {

			@Override
			public void onItemClick(View view, int position) {

			}

			@Override
			public void onChange(int position, int id) {
				// position is the spec row and id is the chosen value id. The first loop stores id
				// in speid[position] and enables the make button when that row's sp_type is 1. The
				// second loop joins all ids: speid {5,9,12} becomes "5,9,12,", and
				// substringBeforeLast trims the trailing comma to give "[5,9,12]".
				specids = "";
				for (int i = 0; i < bookModel.spec_info.size(); i++) {
					if (bookModel.spec_info.get(position).sp_type == 1) {
						bookMakeBtn.setBackgroundResource(R.color.make_buton_can);
						canMake = true;
					}
					if (position == i) {
						speid[i] = id + "";
					}
				}

				for (int i = 0; i < bookModel.spec_info.size(); i++) {
					specids += speid[i] + ",";
				}
				specids = "[" + StringUtils.substringBeforeLast(specids, ",") + "]";
				// Only a change in row index 2 triggers a server update. Changes in other rows
				// only update speid and are sent along the next time row 2 changes.
				if (position == 2) {
					upDataSpec(specids);
				}
			}
		});
		bookSpecList.setAdapter(bookSpecAdapter);
	}


	/**
	 * Shows the template's attributes with the same non-scrolling vertical layout as the spec
	 * list.
	 */
	void initArrdata() {
		FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		bookAttrList.setLayoutManager(linearLayoutManager);
		bookArrayAdapter = new BookArrayAdapter(this, bookModel.attr_info);
		bookAttrList.setAdapter(bookArrayAdapter);
	}

	/**
	 * Requests the template details with the current member's key. StartOp shows the loading
	 * indicator, and both success and failure hide it.
	 */
	private void loadData() {
		new BookModel().get_book_tpl_details(DatasStore.getCurMember().key, tplId, classid, new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {
				showLoading();
			}

			@Override
			public void successful(Object o) {
				hideLoading();
				bookModel = (BookModel) o;
				// When image_info is null, bannerImages stays empty and the banner is built with
				// no pages.
				if (bookModel != null && bookModel.image_info != null) {
					for (int i = 0; i < bookModel.image_info.length; i++) {
						bannerImages.add(bookModel.image_info[i]);
					}
				}
				zoomUrl = bookModel.zoom_url;
				bookTplPriceTv.setText("￥" + bookModel.book_price);
				bookTplOldPriceTv.setText("￥" + bookModel.book_market_price);
				bookTplOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				// A template with no specs can be made right away, without any spec selection.
				if (bookModel.spec_info == null || bookModel.spec_info.size() == 0) {
					bookMakeBtn.setBackgroundResource(R.color.make_buton_can);
					canMake = true;
				}
				// initView reads bannerImages, and initSpecInfo and initArrdata read bookModel, so
				// all three must run after those are set here.
				initView();
				initSpecInfo();
				initArrdata();
			}

			@Override
			public void failed(ResultsModel resultsModel) {
				hideLoading();
				ToastUtil.showToast(resultsModel.getErrorMsg());
			}
		});
	}

	/**
	 * Sends a selection string such as "[5,9,12]". On success it replaces both prices and tplId,
	 * and overwrites Bookspecids only with a non-empty value, so an earlier value survives. A null
	 * result is ignored, and a failure only shows a toast.
	 */
	private void upDataSpec(String ids) {
		new BookModel().update_book_spec(DatasStore.getCurMember().key, tplId, ids, new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {

			}

			@Override
			public void successful(Object o) {
				if (o != null) {
					BookModel bookModelspec = (BookModel) o;
					if (!StringUtils.isEmpty(bookModelspec.book_spec_ids)) {
						Bookspecids = bookModelspec.book_spec_ids;
					}
					bookTplPriceTv.setText("￥" + bookModelspec.book_price);
					bookTplOldPriceTv.setText("￥" + bookModelspec.book_market_price);
					bookTplOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					tplId = bookModelspec.tpl_id;
				}
			}

			@Override
			public void failed(ResultsModel resultsModel) {
				ToastUtil.showToast(resultsModel.getErrorMsg());
			}
		});
	}

	/**
	 * banner_page is bound to this handler but has no case below, so tapping the page counter does
	 * nothing.
	 */
	@OnClick({R.id.banner_page, R.id.book_make_btn, R.id.zoom_image})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.zoom_image:
				// Opens zoomUrl, which loadData took from the template details.
				BaseWeb2ViewActivity.into(this, zoomUrl, " ", 1);
				break;
			case R.id.book_make_btn:
				if (canMake) {
					getBookName();

				} else {
					ToastUtil.showToast("请选择纸张类型");
				}
				break;
		}
	}

	/**
	 * Asks for a book name. An empty name only shows a toast; the dialog's positive button
	 * dismisses it either way, so the user must tap make again. Type 4 goes on to the year picker,
	 * and all other types create the book directly with add_book2.
	 */
	private void getBookName() {
		final EditText et = new EditText(this);
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
		new AlertDialog.Builder(this).setTitle("请输入书名").setView(et)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								final String input = et.getText().toString();
								if (StringUtils.isEmpty(input)) {
									ToastUtil.showToast("请填写印品名称");
								} else {
									// add_book2 receives an empty data string on this path; only
									// the year-picker path sends a date.
									final String data = "";
									if (cplid == 4) {
										showDialogData(input);
									} else {
										new BookModel().add_book2(DatasStore.getCurMember().key, tplId, Bookspecids, data, bookType, input, new BaseModel.BaseModelIB() {
											@Override
											public void StartOp() {
												showLoading();
											}

											@Override
											public void successful(Object o) {
												hideLoading();
												BookModel bookModel = (BookModel) o;
												BookTplDetialActivity.this.goNextActivity(bookModel.book_url, bookModel.book_id, bookModel.book_name);
												// Finishes after handing off, so pressing back from
												// the next screen skips this one.
												finish();
											}

											@Override
											public void failed(ResultsModel resultsModel) {
												hideLoading();
												ToastUtil.showToast(resultsModel.getErrorMsg());
											}
										});
									}
								}
							}
						}
				).setNegativeButton("取消", null).show();
	}

	/**
	 * Offers the years 1970 through 2100, 131 entries, where list index 0 is "1970". The chosen
	 * year gets "-01-01" appended and is sent to add_book along with the name and Bookspecids.
	 */
	private void showDialogData(final String bookname) {

		final ArrayList<String> options1Items = new ArrayList<>();

		for (int i = 1970; i < 2101; i++) {
			options1Items.add(i + "");
		}

		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				String tx = options1Items.get(options1);
				tx += "-01-01";
				new BookModel().add_book(DatasStore.getCurMember().key, tplId, Bookspecids, tx, bookname, new BaseModel.BaseModelIB() {
					@Override
					public void StartOp() {
						showLoading();
					}

					@Override
					public void successful(Object o) {
						hideLoading();
						BookModel bookModel = (BookModel) o;
						BookTplDetialActivity.this.goNextActivity(bookModel.book_url, bookModel.book_id, bookModel.book_name);
						finish();
					}

					@Override
					public void failed(ResultsModel resultsModel) {
						hideLoading();
						ToastUtil.showToast(resultsModel.getErrorMsg());
					}
				});
			}
		})
				.setTitleText("请选择所做日历年份")
				.build();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);

		pvOptions.setPicker(options1Items);
		// The current year minus 1970 is that year's index in options1Items, so the picker opens
		// on the current year.
		pvOptions.setSelectOptions(year - 1970);
		pvOptions.show();

	}

	/**
	 * Picks the next screen from cplid: 1 opens ChoosePhotoActivity with last argument 2, while 4
	 * and 5 open it with 1; 2 opens WeiXinBookActivity with only the url; 3 and every other value
	 * open DiaryBookActivity.
	 */
	void goNextActivity(String url, int bookId, String bookName) {
		switch (cplid) {
			case 1:

				ChoosePhotoActivity.into(this, url, bookId, tplId, classid, 2);
				break;
			case 2:
				WeiXinBookActivity.into(this, url);

				break;
			case 3:
				DiaryBookActivity.into(this, url, bookId, bookName);

				break;
			case 4:
				ChoosePhotoActivity.into(this, url, bookId, tplId, classid, 1);

				break;
			case 5:
				ChoosePhotoActivity.into(this, url, bookId, tplId, classid, 1);
				break;
			default:
				DiaryBookActivity.into(this, url, bookId, bookName);
		}

	}

	/**
	 * Banner page holder. createView inflates banner_view and keeps its views, and UpdateUI loads
	 * the image at that page's position with Glide, falling back to the avatar drawable on error.
	 * Only the image view is filled.
	 */
	public class NetworkImageHolderView implements Holder<View> {
		private View mBannerView;
		private TextView mContentTv;
		private TextView mTitleTv;
		private ImageView mImg;

		@Override
		public View createView(Context context) {
			mBannerView = getLayoutInflater().inflate(R.layout.banner_view, null);
			mContentTv = (TextView) mBannerView.findViewById(R.id.m_tv_content);
			mTitleTv = (TextView) mBannerView.findViewById(R.id.m_tv_title);
			mImg = (ImageView) mBannerView.findViewById(R.id.m_img_ad);
			return mBannerView;
		}

		@Override
		public void UpdateUI(Context context, final int position, View data) {
			// Skips loading when there are no images, so get(position) is not called on an empty
			// list.
			if (bannerImages.size() > 0) {
				Glide.with(BookTplDetialActivity.this).load(bannerImages.get(position)).error(R.drawable.avatar).into(mImg);
			}
		}
	}

	/**
	 * Turns horizontal flings into banner page moves. A leftward drag of more than 25 px with
	 * under 100 px of vertical drift advances the page; a matching rightward drag goes back. For
	 * example, x 300 to 250 is a 50 px drag and goes to the next page. At either end a toast is
	 * shown instead.
	 */
	class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		private static final String DEBUG_TAG = "Gestures";

		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}

		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		@Override
		public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
							   float velocityY) {
			float x = Math.abs(event1.getX() - event2.getX());
			float y = Math.abs(event1.getY() - event2.getY());
			if (event1.getX() - event2.getX() > 25 && Math.abs(velocityX) > 0 && y < 100) {
				// The last page index is size - 1, so with 3 images a leftward fling on page index
				// 2 only shows the toast.
				if (bookTplConvenientBanner.getCurrentItem() == bannerImages.size() - 1) {
					ToastUtil.showToast("已经是最后一页了");
				} else {
					bookTplConvenientBanner.setcurrentitem(bookTplConvenientBanner.getCurrentItem() + 1);
				}
			} else if (event2.getX() - event1.getX() > 25 && Math.abs(velocityX) > 0 && y < 100) {
				if (bookTplConvenientBanner.getCurrentItem() == 0) {
					ToastUtil.showToast("已经是第一页了");
				} else {
					bookTplConvenientBanner.setcurrentitem(bookTplConvenientBanner.getCurrentItem() - 1);
				}
			}
			return false;
		}
	}

	private GestureDetectorCompat mDetector;

	private float mPosX;
	private float mPosY;
	private float mCurPosX;
	private float mCurPosY;
}
