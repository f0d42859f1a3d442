/*
 * Shows publishing entries as rows of a book image and a submit button, with ic_placeholder shown
 * when the image fails to load. A tapped row goes to one of two photo-book screens depending on
 * its book_type. addData supports paged loading, and the holder's views are filled by the
 * generated Butter Knife binding.
 */
package com.torrato.mamisdiary.ui.firstPage.firstAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.ui.photobook.BookTplDetialActivity;
import com.torrato.mamisdiary.ui.photobook.PhotoBookActivity;

import java.util.List;

public class PublishingAdapter extends RecyclerView.Adapter<PublishingAdapter.ViewHolder> {

    private Context context;

    private List<BookModel> list;

    public PublishingAdapter(Context context, List<BookModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    /**
     * Page 1 replaces the list reference and later pages append in place, so 10 items on page 1
     * and 10 on page 2 leave 20 rows. A null argument changes nothing, and no notify call is made
     * here.
     */
    public void addData(List<BookModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                list = photolist;
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    // Appending mutates whatever list is held, which may be the one the caller
                    // passed in.
                    list.add(photolist.get(i));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_publishing, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final BookModel bean = list.get(position);

        Glide.with(context).load(bean.book_image).error(R.drawable.ic_placeholder).into(holder.img);
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // book_type 1 opens the template detail screen with the book's tpl_id and
                // tpl_class_id; every other value opens the photo-book screen, and both pass
                // book_type along.
                if (bean.book_type == 1) {
                    BookTplDetialActivity.into(context, bean.tpl_id, bean.tpl_class_id, "免费照片书模板", 1,
                            bean.book_type);
                } else {
                    PhotoBookActivity.into(context, 3, "照片书", bean.book_type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_publishing_img)
        ImageView img;
        @BindView(R.id.item_publishing_submit)
        TextView submit;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
