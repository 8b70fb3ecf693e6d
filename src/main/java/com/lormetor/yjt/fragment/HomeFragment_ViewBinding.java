/*
 * Wires HomeFragment's three view fields and its eleven clickable views to onViewClicked, and
 * undoes all of it on unbind. Each clickable view is found by id, which fails if it is absent. It
 * is kept in its own field so unbind can later detach its listener, and it gets a debouncing
 * listener that forwards the clicked view to onViewClicked, where the id picks the action.
 * tv_apply_credit and RightTitleImg are both fields and click targets, so each is found once, cast
 * to its type and assigned. mBackAction is only a field and gets no listener.
 */
package com.lormetor.yjt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These references are kept only so unbind can remove each listener later.
     */
    private View tvApplyCreditView;
    private View rightTitleImgView;
    private View quickPayView;
    private View billView;
    private View shareView;
    private View upgradeView;
    private View newHandView;
    private View inviteFriendView;
    private View onlineServiceView;
    private View livePayView;
    private View inviteImgView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The error text names both the field and the method, so a missing view reports what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.tv_apply_credit, "field 'tvApplyCredit' and method 'onViewClicked'");
        // castView checks that the view found is a TextView before assigning it.
        target.tvApplyCredit = Utils.castView(view, R.id.tv_apply_credit, "field 'tvApplyCredit'", TextView.class);
        tvApplyCreditView = view;
        // The debouncing listener suppresses rapid repeated clicks, so one tap calls onViewClicked
        // once with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Bound as a field only, because the fragment just hides it.
        target.mBackAction = Utils.findRequiredViewAsType(source, R.id.BackAction, "field 'mBackAction'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.RightTitleImg, "field 'mRightTitleImg' and method 'onViewClicked'");
        target.mRightTitleImg = Utils.castView(view, R.id.RightTitleImg, "field 'mRightTitleImg'", ImageView.class);
        rightTitleImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Views used only for clicks are not assigned to the fragment; this binding keeps the only
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.rl_quick_pay, "method 'onViewClicked'");
        quickPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bill, "method 'onViewClicked'");
        billView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'onViewClicked'");
        upgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_hand, "method 'onViewClicked'");
        newHandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_friend, "method 'onViewClicked'");
        inviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_online_service, "method 'onViewClicked'");
        onlineServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_pay, "method 'onViewClicked'");
        livePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.InviteImg, "method 'onViewClicked'");
        inviteImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to views.
        target.tvApplyCredit = null;
        target.mBackAction = null;
        target.mRightTitleImg = null;

        // Each listener is detached before the reference is dropped, so the views no longer hold
        // listeners that point back to the fragment.
        tvApplyCreditView.setOnClickListener(null);
        tvApplyCreditView = null;
        rightTitleImgView.setOnClickListener(null);
        rightTitleImgView = null;
        quickPayView.setOnClickListener(null);
        quickPayView = null;
        billView.setOnClickListener(null);
        billView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        upgradeView.setOnClickListener(null);
        upgradeView = null;
        newHandView.setOnClickListener(null);
        newHandView = null;
        inviteFriendView.setOnClickListener(null);
        inviteFriendView = null;
        onlineServiceView.setOnClickListener(null);
        onlineServiceView = null;
        livePayView.setOnClickListener(null);
        livePayView = null;
        inviteImgView.setOnClickListener(null);
        inviteImgView = null;
    }
}
