/*
 * Lists the member's books with cover, name, kind label, page count, a published badge and up to
 * two spec lines. Tapping a row goes one of three ways. An unpublished book, or one with book_type
 * 0, that has is_filled 0 opens a bottom sheet to edit, add to cart, share, delete, print or
 * close. The same kind of book with a non-zero is_filled gets a notice that filling is not
 * finished. Any other book gets a notice that it was already published. Each sheet button calls a
 * model or starts an activity, and then dismisses the sheet held in the shared dialog field.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.CartModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.UmengShareUtils;
import com.torrato.mamisdiary.ui.mine.PaymentActivity;
import com.torrato.mamisdiary.ui.photobook.BookPreviewActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;
import foundation.util.StringUtil;

import java.util.List;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.ViewHolder> {
    /**
     * The constructor casts to BaseActivity, so callers must pass one.
     */
    private BaseActivity context;

    private List<BookModel> list;

    /**
     * Holds the last sheet opened. Every sheet callback dismisses whatever this field holds when
     * it fires.
     */
    private Dialog dialog;


    public MyCreationAdapter(Context context, List<BookModel> photolist) {
        this.context = (BaseActivity) context;
        this.list = photolist;
    }

    /**
     * Page 1 replaces the list, later pages are appended, and a null page is ignored.
     */
    public void addData(List<BookModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                list = photolist;
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    list.add(photolist.get(i));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycreation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BookModel bean = list.get(position);
        // Holders are recycled, so both spec lines are hidden first and only the spec loop below
        // shows them again.
        holder.size.setVisibility(View.INVISIBLE);
        holder.type.setVisibility(View.INVISIBLE);
        Glide.with(context)
                .load(bean.book_cover_img)
                .error(R.drawable.ic_placeholder)
                .into(holder.img);
        holder.name.setText(bean.book_name);
        holder.publish.setVisibility(View.GONE);
        if (!StringUtil.isEmpty("" + bean.book_num)) {
            holder.page.setText("页数： " + bean.book_num);
        }
        // Only is_published equal to 1 shows the badge.
        if (bean.is_published == 1) {
            holder.publish.setVisibility(View.VISIBLE);
        } else {
            holder.publish.setVisibility(View.GONE);
        }
        // Ids 1 to 5 set the kind label. Any other id clears the label.
        switch (bean.parent_class_id) {
            case 1:
                holder.book.setText("照片书");
                break;
            case 2:
                holder.book.setText("微信书");
                break;
            case 3:
                holder.book.setText("日记书");
                break;
            case 4:
                holder.book.setText("日历");
                break;
            case 5:
                holder.book.setText("粘贴");
                break;
            default:
                holder.book.setText("");
                break;
        }

        if (!ArrayUtils.isEmpty(bean.spec_name)) {
            try {
                // Only spec index 0 fills the size line and only index 2 fills the type line, so
                // index 1 and anything past 2 are never shown. Example: with [size, cover, paper],
                // size shows "size: …" and type shows "paper: …".
                for (int i = 0; i < bean.spec_name.size(); i++) {
                    if (i == 0) {
                        holder.size.setVisibility(View.VISIBLE);
                        holder.size.setText(bean.spec_name.get(i).spec_name + ": " + bean.spec_name.get(i).spec_value_name);
                    } else if (i == 2) {
                        holder.type.setVisibility(View.VISIBLE);
                        holder.type.setText(bean.spec_name.get(i).spec_name + ": " + bean.spec_name.get(i).spec_value_name);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            holder.size.setVisibility(View.INVISIBLE);
            holder.type.setVisibility(View.INVISIBLE);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet path is taken when book_type is 0 or the book is unpublished. A
                // published book with non-zero book_type falls to the notice at the end.
                if (bean.book_type == 0 || bean.is_published != 1) {
                    if (bean.is_filled == 0) {
                        // A new dialog is created on each tap and replaces the shared field.
                        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_creation, null);
                        inflate.findViewById(R.id.dialog_creation_edit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On success the returned string is passed to
                                // BookPreviewActivity.into. The sheet closes only then, so on
                                // failure it stays open.
                                new BookModel().edit_book(DatasStore.getCurMember().key, bean.book_id + "", new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {

                                    }

                                    @Override
                                    public void successful(Object o) {
                                        String info = (String) o;
                                        BookPreviewActivity.into(context, info);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        ToastUtil.showToast(resultsModel.getStringDatas());
                                    }
                                });
                            }
                        });
                        inflate.findViewById(R.id.dialog_creation_gouwuche).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Adds the book by book_id with the fixed third argument "1". The
                                // sheet closes only on success.
                                new CartModel().cart_add(DatasStore.getCurMember().key, bean.book_id + "", "1", new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {

                                    }

                                    @Override
                                    public void successful(Object o) {
                                        String info = (String) o;
                                        ToastUtil.showToast(info);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        ToastUtil.showToast(resultsModel.getStringDatas());
                                    }
                                });
                            }
                        });
                        // Sharing hands the whole book model to UmengShareUtils and closes the
                        // sheet right away.
                        inflate.findViewById(R.id.dialog_creation_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new UmengShareUtils(context).shareBook(bean);
                                dialog.dismiss();
                            }
                        });
                        inflate.findViewById(R.id.dialog_creation_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On success the book itself is removed, since the position captured
                                // at bind time may be stale, and the list is refreshed.
                                new CartModel().delete_book(DatasStore.getCurMember().key, bean.book_id + "", new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {

                                    }

                                    @Override
                                    public void successful(Object o) {
                                        String info = (String) o;
                                        ToastUtil.showToast(info);
                                        list.remove(bean);
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        ToastUtil.showToast(resultsModel.getStringDatas());

                                    }
                                });
                            }
                        });
                        inflate.findViewById(R.id.dialog_creation_yinshua).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cart_id extra joins book_id and "|1", so book 42 gives
                                // "42|1". ifcart is "0".
                                Intent intent = new Intent(context, PaymentActivity.class);
                                intent.putExtra("cart_id", bean.book_id + "|1");
                                intent.putExtra("ifcart", "0");
                                context.startActivity(intent);

                                dialog.dismiss();
                            }
                        });
                        inflate.findViewById(R.id.dialog_creation_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setContentView(inflate);
                        // The sheet sits at the bottom with a fixed size of 333 by 290 dp,
                        // converted to pixels for the current display.
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        dialogWindow.setLayout(SizeUtils.dp2px(333), SizeUtils.dp2px(290));
                        dialogWindow.setAttributes(lp);
                        dialog.show();
                    } else {
                        // is_filled is non-zero here, so an alert is shown instead of the action
                        // sheet.
                        new AlertDialog.Builder(context)
                                .setTitle("提示：")
                                .setMessage("还未填充完成，请联系小编或客服查看进度情况")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }

                } else {
                    // Reached only when book_type is non-zero and is_published is 1.
                    new AlertDialog.Builder(context)
                            .setTitle("提示：")
                            .setMessage("您已经出版过该免费印品")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike addData, this assumes list is not null.
        return list.size();
    }

    /**
     * The fields are filled by ButterKnife.bind through MyCreationAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mycreation_img)
        ImageView img;
        @BindView(R.id.item_mycreation_name)
        TextView name;
        @BindView(R.id.item_mycreation_book)
        TextView book;
        @BindView(R.id.item_mycreation_publish)
        TextView publish;
        @BindView(R.id.item_mycreation_page)
        TextView page;
        @BindView(R.id.item_mycreation_size)
        TextView size;
        @BindView(R.id.item_mycreation_type)
        TextView type;
        @BindView(R.id.item_mycreation_item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
