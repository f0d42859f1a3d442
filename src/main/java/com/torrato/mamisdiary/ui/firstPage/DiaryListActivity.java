/*
 * Hosts one DiaryFragment whose list type comes from the intent extra "type" (default 1). The same
 * type picks the title: 1 popular, 2 friends, anything else same-age.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityDiarylistBinding;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;

public class DiaryListActivity  extends BaseActivity {
    ActivityDiarylistBinding binding;
    int type;
    @Override
    protected View onCreateContentView() {
        binding = ActivityDiarylistBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }
    @Override
    protected void onPostInject() {
        super.onPostInject();
        type=getIntent().getIntExtra("type",1);
        registerBack();
        setTitle(type==1?"人气日记":(type==2?"朋友日记":"同龄日记"));
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame,DiaryFragment.newInstance(type)).commit();
    }

    public static void into(final Context context,int type) {
        Intent intent = new Intent(context, DiaryListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void onRestart() {
        // Treats the first fragment as the list and calls update on it, which reloads from page 1
        // when the user returns here.
        super.onRestart();
        ((BaseFragment)getSupportFragmentManager().getFragments().get(0)).update();
    }
}
