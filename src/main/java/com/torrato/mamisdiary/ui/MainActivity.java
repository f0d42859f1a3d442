/*
 * Switches four tab fragments in one container from a bottom radio group. A checked button's
 * position among the group's children is the tab index. showTab hides the visible fragment and
 * shows or adds the chosen one in one transaction, and it tracks the current tab so that checking
 * it again does nothing.
 */
package com.torrato.mamisdiary.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.firstPage.FirstPageFragment;
import com.torrato.mamisdiary.ui.found.FoundFragment;
import com.torrato.mamisdiary.ui.message.MessageFragment;
import com.torrato.mamisdiary.ui.mine.MineFragment;

import foundation.base.activity.BaseActivity;

/**
 * The tab host: home, discover, messages and mine, switched by the tab bar at the bottom. A
 * fragment is added the first time its tab is chosen and then shown or hidden.
 */
public class MainActivity extends BaseActivity {

    /** The member that LoginActivity and PerfectdataActivity pass under "MemberModel". */
    MemberModel memberModel;

    /**
     * Slots in the group's child order (0 home, 1 found, 2 message, 3 mine), each null until its
     * fragment is added or found by tag.
     */
    private final Fragment[] tabs = new Fragment[4];
    private int current = -1;

    public static void into(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Reuses an existing MainActivity in the task and finishes the activities above it, rather
        // than starting a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_main);
    }

    @Override
    protected void onPostInject() {
        memberModel = (MemberModel) getIntent().getSerializableExtra("MemberModel");
        RadioGroup group = (RadioGroup) findViewById(R.id.main_tabs);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Set after the listener, so checking it runs showTab(0).
        group.check(R.id.main_tab_home);
    }

    private void showTab(int index) {
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) ft.hide(tabs[current]);
        // On the first switch, fragments the manager restored under tags tab0 to tab3 are taken
        // back and all but the chosen one are hidden, so none is added twice.
        if (current < 0) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (tabs[i] != null && i != index) ft.hide(tabs[i]);
            }
        }
        if (tabs[index] == null) {
            tabs[index] = index == 0 ? new FirstPageFragment() : index == 1 ? new FoundFragment()
                    : index == 2 ? new MessageFragment() : new MineFragment();
            ft.add(R.id.main_container, tabs[index], "tab" + index);
        } else {
            ft.show(tabs[index]);
        }
        // Unlike commit, this does not throw after the state was saved.
        ft.commitAllowingStateLoss();
        current = index;
    }
}
