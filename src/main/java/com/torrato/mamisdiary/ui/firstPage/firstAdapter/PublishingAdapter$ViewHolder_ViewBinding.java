/*
 * Butter Knife view binding for PublishingAdapter.ViewHolder: the constructor looks up the image
 * and submit views in the item view and assigns them to the holder's fields, failing if either id
 * is missing or has the wrong type, and unbind clears those fields again.
 */
package com.torrato.mamisdiary.ui.firstPage.firstAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.mamisdiary.R;

public class PublishingAdapter$ViewHolder_ViewBinding implements Unbinder {
	private PublishingAdapter.ViewHolder target;

	@UiThread
	public PublishingAdapter$ViewHolder_ViewBinding(PublishingAdapter.ViewHolder target, View source) {
		this.target = target;

		target.img = Utils.findRequiredViewAsType(source, R.id.item_publishing_img, "field 'img'", ImageView.class);
		target.submit = Utils.findRequiredViewAsType(source, R.id.item_publishing_submit, "field 'submit'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PublishingAdapter.ViewHolder target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img = null;
		target.submit = null;
	}
}
