/*
 * Full-screen text editor for diary or post content that returns the edited text to the caller
 * under request code 119. An optional starting text is placed in the field with the cursor at its
 * end. Pressing the right-hand button returns the text with RESULT_OK unless it is blank. If it is
 * blank, the screen closes without a result.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityWriteBinding;

import foundation.base.activity.BaseActivity;

public class WriteActivity extends BaseActivity {
    ActivityWriteBinding binding;

    int type;
    String content;

    @Override
    protected View onCreateContentView() {
        binding = ActivityWriteBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // Type 0 selects the diary title; any other value selects the post title.
        type = getIntent().getIntExtra("type", 0);
        content= getIntent().getStringExtra("content");
        setTitle(type==0?"日记内容":"帖子内容");
        registerBack();
        setRightTitle("完成", R.color.colorAccent);
        if(content!=null){
            binding.content.setText(content);
            // Moves the cursor to the end of the prefilled text so typing continues from there.
            binding.content.setSelection(content.length());
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Whitespace-only text counts as empty, but non-empty text is returned untrimmed.
        if(!binding.content.getText().toString().trim().equals("")) {
            Intent intent = new Intent();
            intent.putExtra("content", binding.content.getText().toString());
            setResult(RESULT_OK, intent);
        }
        finish();
    }
    public static void into(Activity context,int type,String conten) {
        Intent intent = new Intent(context, WriteActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", conten);
        context.startActivityForResult(intent, 119);
    }
}
