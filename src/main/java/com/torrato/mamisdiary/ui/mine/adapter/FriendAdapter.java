/*
 * Shows a list of members with avatar, nickname and intro text, or a single placeholder row when
 * the list is null or empty. The type given to the constructor is fixed for the adapter's life. It
 * picks the placeholder message, and it decides whether each row shows a follow toggle button
 * (types other than 4) or an added-time label (type 4). Tapping the button calls changeFoucs,
 * which sends a request through MemberModel using the current member's key. On success it shows
 * the returned text as a toast and calls onChange(1) so the host can reload. Row taps go to
 * onItemClick if a listener is set when the row is bound.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsFriendModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.message.util.DateUtils;

import foundation.glide.GlideCircleTransform;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class FriendAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until a non-null list is given, and is stored by reference.
     */
    private ArrayList<SnsFriendModel> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Values 1 to 3 each get their own placeholder text. Value 4 leaves the layout's text and
     * swaps the follow button for the added time.
     */
    private int type;

    /**
     * Marks the placeholder row. The base getItemViewType returns 0, so it cannot clash with a
     * member row.
     */
    private static final int VIEW_TYPE = -1;


    /**
     * define interface
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onChange(int changeState);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public FriendAdapter(Context context, ArrayList<SnsFriendModel> Models, final int type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
        if (Models != null) {
            mDatas = Models;
        }

    }

    /**
     * Unlike addDate, this does not call notifyDataSetChanged, so the caller must refresh the
     * view.
     */
    public void upDate(ArrayList<SnsFriendModel> Models) {
        if (Models != null) {
            mDatas = Models;
        }
    }

    /**
     * Appends to the stored list, which must already be non-null.
     */
    public void addDate(ArrayList<SnsFriendModel> Models) {
        if (Models != null) {
            mDatas.addAll(Models);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (VIEW_TYPE == viewType) {
            View view = mInflater.inflate(R.layout.empty_view_album, parent, false);
            viewHolder = new MyEmptyHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.friend_layout_item, parent, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

        // Uses the same test as getItemViewType, so the cast matches the holder that
        // onCreateViewHolder created.
        if (getItemViewType(position) == VIEW_TYPE) {
            MyEmptyHolder holder = (MyEmptyHolder) holder1;

            switch (type) {
                case 1:
                    holder.tv_empty.setText("您还没有粉丝，快去发帖找粉丝吧");
                    break;
                case 2:
                    holder.tv_empty.setText("您还没有关注别人");
                    break;
                case 3:
                    holder.tv_empty.setText("您还没有朋友，快去找朋友吧");
                    break;
                case 4:
                    // Type 4 and any value outside 1 to 4 leave the placeholder text from the
                    // layout unchanged.
                    break;
            }


        } else {
            final ViewHolder holder = (ViewHolder) holder1;

            // The avatar is cropped to a circle, with the avatar drawable shown while loading and
            // on error.
            Glide.with(context)
                    .load(mDatas.get(position).member_avatar)
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(holder.mImg);
            holder.textNick.setText(mDatas.get(position).member_nick);
            // String concatenation turns the field into text whatever its type.
            holder.context.setText("" + mDatas.get(position).member_introinfo);

            // The type never changes for this adapter, so the GONE and VISIBLE settings made here
            // cannot leak into rows of the other layout variant.
            if (type == 4) {
                holder.foucs.setVisibility(View.GONE);
                holder.addTime.setVisibility(View.VISIBLE);
                holder.addTime.setText("" + DateUtils.intToYMdhm(mDatas.get(position).v_addtime));
            } else {
                // is_type 1 gets the focus_out background and the button's original text colors;
                // any other value gets focus_on and white text.
                if (mDatas.get(position).is_type == 1) {
                    holder.foucs.setBackgroundResource(R.drawable.focus_out);
                    holder.foucs.setText("关注");
                    // Restores the colors saved when the holder was created, because a recycled
                    // holder may still have white text from an earlier row.
                    holder.foucs.setTextColor(holder.foucsTextColors);
                } else {
                    holder.foucs.setBackgroundResource(R.drawable.focus_on);
                    holder.foucs.setText("取消关注");
                    holder.foucs.setTextColor(Color.parseColor("#FFFFFF"));
                }
                holder.foucs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's current is_type and member_id unchanged. The button is
                        // not restyled here; the change only shows once the host reacts to
                        // onChange.
                        changeFoucs(mDatas.get(position).is_type, mDatas.get(position).member_id);
                    }
                });
            }

            // Attach a click listener
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                });

            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        return mDatas == null || mDatas.size() <= 0 ? VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 1 placeholder row, and 6 members give 6.
        return mDatas == null ? 1 : mDatas.size() != 0 ? mDatas.size() : 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView textNick;
        TextView context;
        Button foucs;
        ColorStateList foucsTextColors;
        TextView addTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.member_img);
            textNick = (TextView) itemView.findViewById(R.id.member_name_tv);
            context = (TextView) itemView.findViewById(R.id.member_content_tv);
            foucs = (Button) itemView.findViewById(R.id.foucs_btn);
            // Saved once, before any bind changes the color, so the layout's original colors can
            // be restored later.
            foucsTextColors = foucs.getTextColors();
            addTime = (TextView) itemView.findViewById(R.id.add_time);
        }
    }


    public class MyEmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;
        ImageView Iv_Image;

        public MyEmptyHolder(View itemView) {
            super(itemView);

            tv_empty = (TextView) itemView.findViewById(R.id.placeholdertext);
            Iv_Image = (ImageView) itemView.findViewById(R.id.placeholderImage);
        }
    }

    /**
     * The parameter named type shadows the adapter's type field. Start and failure callbacks do
     * nothing. On success the listener is called without a null check, so one must be set before
     * the follow button is tapped.
     */
    void changeFoucs(int type, int friendId) {
        new MemberModel().change_concern_state(DatasStore.getCurMember().key, type, friendId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object tag) {
                ToastUtil.showToast(tag.toString());
                mOnItemClickLitener.onChange(1);
            }

            @Override
            public void failed(final ResultsModel resultsModel) {
            }
        });
    }
}
