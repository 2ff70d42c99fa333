/*
 * Connects MineFragment's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view by id and casts it to the field's type. It routes clicks on
 * the four rows to MineFragment.onClick through a debouncing listener. unbind reverses this by
 * clearing the fields and the listeners. Each instance can be unbound only once: the first unbind
 * sets target to null, and a second call throws.
 */
package com.tc.fuli.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;
import com.tc.fuli.utils.SettingBar;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;
    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View viewInviteCode;
    private View viewQuestion;
    private View viewVersion;
    private View viewMyCode;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the quoted field name goes
        // into the error message.
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mExpressContainer'", FrameLayout.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
        target.mineHeadImg = Utils.findRequiredViewAsType(source, R.id.mine_head_img, "field 'mineHeadImg'", ImageView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        // Found first as a plain View because it serves both as a typed field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.mine_inviteCode, "field 'beInvitedCode' and method 'onClick'");
        target.beInvitedCode = Utils.castView(view, R.id.mine_inviteCode, "field 'beInvitedCode'", SettingBar.class);
        viewInviteCode = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_question, "field 'mineQuestion' and method 'onClick'");
        target.mineQuestion = Utils.castView(view, R.id.mine_question, "field 'mineQuestion'", SettingBar.class);
        viewQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_version, "field 'mineVersion' and method 'onClick'");
        target.mineVersion = Utils.castView(view, R.id.mine_version, "field 'mineVersion'", SettingBar.class);
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mineCode = Utils.findRequiredViewAsType(source, R.id.mine_code, "field 'mineCode'", TextView.class);
        // This row has a click handler but no field, so no cast is done.
        view = Utils.findRequiredView(source, R.id.mine_mycode, "method 'onClick'");
        viewMyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // target also serves as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExpressContainer = null;
        target.account = null;
        target.mineHeadImg = null;
        target.llInfo = null;
        target.code = null;
        target.beInvitedCode = null;
        target.mineQuestion = null;
        target.mineVersion = null;
        target.mineCode = null;

        // Removing the listeners drops the views' references back to the fragment.
        viewInviteCode.setOnClickListener(null);
        viewInviteCode = null;
        viewQuestion.setOnClickListener(null);
        viewQuestion = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewMyCode.setOnClickListener(null);
        viewMyCode = null;
    }
}
