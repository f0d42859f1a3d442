/*
 * Shows diary trace rows, each with its title, formatted add time and a checkbox, and keeps the
 * checked trace ids as strings in idList. The constructor, upDate and addDate replace or extend
 * mDatas and refill idList with every row's id, so freshly loaded rows start out checked. Each
 * bind derives a row's isSelect from idList, and checkbox clicks toggle both the flag and the id.
 * After each change onChange hands the listener the same idList object. upDate and addDate rebuild
 * idList only when a listener is set, so set it before loading data through them.
 */
package com.torrato.mamisdiary.ui.photobook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.ui.message.util.DateUtils;

import java.util.ArrayList;

public class BabyDiaryAdapter extends RecyclerView.Adapter<BabyDiaryAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 数据源
     */
    private ArrayList<SnsDiaryTraceModel> mDatas;

    /**
     * Fills idList with every row's id as a string, so trace_id 42 is stored as "42". A null or
     * empty list leaves idList empty. The list is kept by reference, not copied.
     */
    public BabyDiaryAdapter(Context context, ArrayList<SnsDiaryTraceModel> snsDiaryTraceModels) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = snsDiaryTraceModels;
        if (snsDiaryTraceModels != null){
            if (snsDiaryTraceModels.size()>0){
                idList.clear();
                for (int i = 0 ; i<snsDiaryTraceModels.size();i++){
                    idList.add(mDatas.get(i).trace_id+"");
                }
            }
        }
        if (mOnItemClickLitener != null){
            mOnItemClickLitener.onChange(idList);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list keeps the current rows but still redraws. An empty list replaces the rows but
     * leaves idList as it was, and that old idList is what onChange reports.
     */
    public void upDate(ArrayList<SnsDiaryTraceModel> snsFriendModels) {
        if (snsFriendModels != null) {
         mDatas = snsFriendModels;
            if (mOnItemClickLitener !=null){
                if (snsFriendModels!=null){
                    if (snsFriendModels.size()>0){
                        idList.clear();
                        for (int i = 0;i<snsFriendModels.size();i++){
                            idList.add(mDatas.get(i).trace_id+"");
                        }
                    }
                }
                mOnItemClickLitener.onChange(idList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the rows, then rebuilds idList from the whole combined list. With no rows yet, the
     * new rows become the list.
     */
    public void addDate(ArrayList<SnsDiaryTraceModel> snsFriendModels) {
        if (snsFriendModels != null) {
            if (mDatas == null) {
                mDatas = snsFriendModels;
            } else {
                mDatas.addAll(snsFriendModels);
            }
            if (mOnItemClickLitener !=null){
                if (mDatas!=null){
                    if (mDatas.size()>0){
                        idList.clear();
                        for (int i = 0;i<mDatas.size();i++){
                            idList.add(mDatas.get(i).trace_id+"");
                        }
                    }
                }
                mOnItemClickLitener.onChange(idList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.fragment_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mIdView = (TextView) view.findViewById(R.id.diary_title);
        viewHolder.mContentView = (TextView) view.findViewById(R.id.diary_time);
        viewHolder.cb = (CheckBox)view.findViewById(R.id.baby_diary_cb);
        return viewHolder;
    }

    /**
     * Holds the checked ids as strings because contains and remove compare by String equality, so
     * every add and lookup turns trace_id into a string the same way. The same object is passed to
     * onChange, so the listener sees later edits to it.
     */
    private ArrayList<String> idList = new ArrayList<>();
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every bind marks the row selected and checks its box when its id is in idList. Clicks
        // then toggle from that state.
        holder.mIdView.setText(mDatas.get(position).trace_title);
        mDatas.get(position).isSelect = idList.contains(""+mDatas.get(position).trace_id);
        holder.cb.setChecked(mDatas.get(position).isSelect);
        holder.mContentView.setText(""+ DateUtils.intToYMdhm(mDatas.get(position).trace_addtime));
        // Without a listener no click handler is attached here, so tapping the box changes neither
        // isSelect nor idList.
        if (mOnItemClickLitener != null) {
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads isSelect rather than the checkbox, relying on bind having
                    // set the two equal. A selected row with trace_id 7 loses "7" from idList; an
                    // unselected one gains it.
                    if (mDatas.get(position).isSelect) {
                        mDatas.get(position).isSelect = false;
                        idList.remove(""+mDatas.get(position).trace_id);
                    } else {
                        mDatas.get(position).isSelect = true;
                        idList.add(""+mDatas.get(position).trace_id);
                    }
                    mOnItemClickLitener.onChange(idList);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bind is never called on it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mIdView;
        TextView mContentView;
        CheckBox cb;
        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onChange(ArrayList<String> id);
    }
}
