/*
 * Lists book specification groups. Rows with sp_type 1 show their values as a horizontal nested
 * list, while other rows show one value and open a picker dialog. Tapping a paper value sets
 * clickFlag, which unlocks those dialogs, and starts a chain of get_book_spec_list requests:
 * upDataSpec replaces row 1 and then calls upDataSpec2 to replace row 2. Choosing a value in row
 * 1's dialog instead calls upDataSpec3, which replaces row 2. Every choice and reload reports a
 * row index and sp_value_id through onChange, so the listener must be set first, and the returned
 * lists must hold at least three rows.
 */
package com.torrato.mamisdiary.ui.photobook.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.BookTplSpecModel;
import com.torrato.mamisdiary.model.ResultsModel;

import java.util.ArrayList;

public class BookSpecAdapter extends RecyclerView.Adapter<BookSpecAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Starts at 0 and becomes 1 on the first paper value tap. It is never set back, so dialogs
     * stay unlocked for the adapter's life.
     */
    private int clickFlag = 0;
    /**
     * 数据源
     */
    private ArrayList<BookTplSpecModel> mDatas;

    public BookSpecAdapter(Context context, ArrayList<BookTplSpecModel> Models) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = Models;
        notifyDataSetChanged();
    }

    public void update(ArrayList<BookTplSpecModel>  Models){
        mDatas = Models;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list but redraws only the given row, so other changed rows keep their old
     * views until they are bound again.
     */
    public void update(ArrayList<BookTplSpecModel>  Models,int position){
        mDatas = Models;
        notifyItemChanged(position);
    }

    /**
     * A null list keeps the current rows but still triggers a full redraw.
     */
    public void upDate(ArrayList<BookTplSpecModel> Models) {
        if (Models != null) {
            mDatas =  Models;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list already held, which must not be null.
     */
    public void addDate(ArrayList<BookTplSpecModel> Models) {
        if (Models != null) {
            mDatas.addAll(Models);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.fragment_book_spec_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mDatas.get(position).sp_type == 1){
            holder.spinnerStyle.setVisibility(View.GONE);
            holder.paperStyle.setVisibility(View.VISIBLE);
            holder.paperName.setText(mDatas.get(position).sp_name);
            // Each bind builds a new layout manager and a new nested adapter for this row's
            // values.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.paperList.setLayoutManager(linearLayoutManager);
            SpecPaperAdapter specPaperAdapter = new SpecPaperAdapter(context,mDatas.get(position).spec_value);
            specPaperAdapter.setOnItemClickLitener(new SpecPaperAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position1, int id) {
                    clickFlag = 1;
                    // The listener is told about the choice before the dependent rows are
                    // reloaded, and it must be non-null here.
                    mOnItemClickLitener.onChange(position,mDatas.get(position).spec_value.get(position1).sp_value_id);
                    upDataSpec(mDatas.get(position).spec_value.get(position1).sp_value_name,
                            mDatas.get(position).spec_value.get(position1).sp_id,
                            mDatas.get(position).spec_value.get(position1).sp_value_id,
                            mDatas.get(position).spec_value.get(position1).tpl_class_id);
                }
            });
            holder.paperList.setAdapter(specPaperAdapter);
        }else {
            holder.spinnerStyle.setVisibility(View.VISIBLE);
            holder.paperStyle.setVisibility(View.GONE);
            holder.specName.setText(mDatas.get(position).sp_name);
            // The first value is shown as the default, so spec_value needs at least one entry.
            holder.specValueTv.setText(mDatas.get(position).spec_value.get(0).sp_value_name);
            final ArrayList<Integer> specValueIds = new ArrayList<Integer>();
            final ArrayList<String> specValuename = new ArrayList<String>();
            // The array feeds the dialog items, and specValuename supplies the label shown after a
            // pick, where a null name becomes the text "null".
            final String[] specValuenames = new String[mDatas.get(position).spec_value.size()];
            for (int i =0;i<mDatas.get(position).spec_value.size();i++){
                specValueIds.add(mDatas.get(position).spec_value.get(i).sp_value_id);
                specValuename.add(mDatas.get(position).spec_value.get(i).sp_value_name+"");
                specValuenames[i] = mDatas.get(position).spec_value.get(i).sp_value_name;
            }
            // Without a listener this row gets no click handler and no dialog.
            if (mOnItemClickLitener !=null){
                holder.specValuesLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (clickFlag == 1) {
                            new AlertDialog.Builder(context)
                            .setItems(specValuenames, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only a choice in row 1 reloads a dependent row. Picking
                                    // index 3 there calls upDataSpec3(1, 3, ...), which replaces
                                    // row 2.
                                    if (position == 1) {

                                        upDataSpec3(position, which,
                                                mDatas.get(position).spec_value.get(which).sp_value_name,
                                                mDatas.get(position).spec_value.get(which).sp_id,
                                                mDatas.get(position).spec_value.get(which).sp_value_id,
                                                mDatas.get(position).spec_value.get(which).tpl_class_id);
                                    }

                                    mOnItemClickLitener.onChange(position, mDatas.get(position).spec_value.get(which).sp_value_id);
                                    holder.specValueTv.setText(specValuename.get(which));
                                    dialog.dismiss();

                                }
                            }).show();
                        }else {
                            // Until a paper value is picked, the tap only shows a prompt asking
                            // for a paper type first, and nothing is reported.
                            new android.app.AlertDialog.Builder(context)
                                    .setTitle("提示：")
                                    .setMessage("请先选择纸张类型。")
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
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.specName)
        TextView specName;
        @BindView(R.id.spinner_style)
        LinearLayout spinnerStyle;
        @BindView(R.id.paper_name)
        TextView paperName;
        @BindView(R.id.paper_list)
        RecyclerView paperList;
        @BindView(R.id.paper_style)
        LinearLayout paperStyle;
        @BindView(R.id.spec_value_tv)
        TextView specValueTv;
        @BindView(R.id.spec_values_LL)
        LinearLayout specValuesLL;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onChange(int position,int id);
    }

    /**
     * Requests the spec groups that follow from the chosen paper value. Nothing is done in StartOp
     * or failed, so a failed request leaves every row unchanged.
     */
    private void upDataSpec(String sp_value_name, int sp_id,int sp_value_id,int tpl_class_id){
        new BookModel().get_book_spec_list(sp_value_name, sp_id,sp_value_id,tpl_class_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ArrayList<BookTplSpecModel>  bookModel = (ArrayList<BookTplSpecModel>) o;
                // Row 1 is redrawn here. The full redraw comes when upDataSpec2 succeeds.
                mDatas.set(1,bookModel.get(1));
                notifyItemChanged(1);
                // The first value of the new row 1 seeds the request that reloads row 2.
                upDataSpec2(bookModel.get(1).spec_value.get(0).sp_value_name, bookModel.get(1).spec_value.get(0).sp_id,
                        bookModel.get(1).spec_value.get(0).sp_value_id, bookModel.get(1).spec_value.get(0).tpl_class_id);
                // Row 1's new default is reported right after the second request starts, before
                // its reply arrives.
                mOnItemClickLitener.onChange(1,bookModel.get(1).spec_value.get(0).sp_value_id);
            }
            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    private void upDataSpec2(String sp_value_name, int sp_id,int sp_value_id,int tpl_class_id){
        new BookModel().get_book_spec_list(sp_value_name, sp_id,sp_value_id,tpl_class_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ArrayList<BookTplSpecModel>  bookModel = (ArrayList<BookTplSpecModel>) o;
                // Only row 2 of the reply is used, and update then redraws every row.
                mDatas.set(2,bookModel.get(2));
                update(mDatas);
                mOnItemClickLitener.onChange(2,mDatas.get(2).spec_value.get(0).sp_value_id);
            }
            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    /**
     * position is always 1 here, since the only caller runs on row 1; which is passed through
     * unused.
     */
    private void upDataSpec3(final int position, final int which, String sp_value_name, int sp_id, int sp_value_id, int tpl_class_id){
        new BookModel().get_book_spec_list(sp_value_name, sp_id,sp_value_id,tpl_class_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ArrayList<BookTplSpecModel>  bookModel = (ArrayList<BookTplSpecModel>) o;
                mDatas.set(2,bookModel.get(2));
                update(mDatas,2);
                // position+1 is 2, so this reports the first sp_value_id of the row 2 just
                // replaced.
                mOnItemClickLitener.onChange(position+1,bookModel.get(position+1).spec_value.get(0).sp_value_id);
            }
            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

}
