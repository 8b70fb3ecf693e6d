/*
 * Runs the invitation screen. It shows the stored share fee rate and extra fee, draws the invite
 * URL as a QR code into a scrolling poster layout, and snapshots that layout into posterBitmap.
 * The title-bar action writes the snapshot under DCIM/Camera and broadcasts a media scan. The
 * invite button opens a ShareDialog whose callbacks pass the share title, text, URL and icon path
 * to ShareUtil, and platformListener logs the result. initData sets the share fields and builds
 * the poster, so a save depends on createPoster having run.
 */
package com.lormetor.yjt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.utils.FormatUtils;
import com.lormetor.yjt.utils.ImageUtils;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.ShareUtil;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.view.ShareDialog;

import java.io.File;
import java.util.HashMap;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.RightTitleLabel)
    TextView mRightTitleLabel;
    @BindView(R.id.CodeImg)
    ImageView mCodeImg;
    @BindView(R.id.btn_invite)
    Button mBtnInvite;
    @BindView(R.id.AllImgLayout)
    ScrollView mAllImgLayout;
    @BindView(R.id.FeeRateLabel)
    TextView mFeeRateLabel;
    @BindView(R.id.AddFeeLabel)
    TextView mAddFeeLabel;


    /**
     * Snapshot of mAllImgLayout, taken in createPoster and written out by the title-bar action.
     */
    private Bitmap posterBitmap;
    private String inviteUrl;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String imagePath;

    ShareDialog shareDialog;

    /**
     * Only logs completion, error and cancel; the user sees no message from it.
     */
    PlatformActionListener platformListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtils.logWithTag("kid", "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.logWithTag("kid", "分享失败--->" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.logWithTag("kid", "分享取消");
        }
    };
    /**
     * Each callback hands the same four fields to the matching ShareUtil method; the fields are
     * read at tap time, after initData has set them.
     */
    private ShareDialog.ShareListener shareListener = new ShareDialog.ShareListener() {
        @Override
        public void onWechat() {
            ShareUtil.shareToWechat(shareTitle, shareUrl, shareText, imagePath, platformListener);
        }

        @Override
        public void onWechatMoments() {
            ShareUtil.shareToWechatMoments(shareTitle, shareUrl, shareText, imagePath, platformListener);
        }

        @Override
        public void onQq() {
            ShareUtil.shareToQq(shareTitle, shareUrl, shareText, imagePath, platformListener);
        }

        @Override
        public void onWeibo() {
            ShareUtil.shareToWeibo(shareTitle, shareUrl, shareText, imagePath, platformListener);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_qrcode;
    }

    @Override
    protected void initView() {
        String feeRate = SpUtils.getString(context, "shaRate");
        String addFee = SpUtils.getString(context, "shaAdditional");
        String fee = FormatUtils.formatAmount(addFee);
        mRightTitleLabel.setVisibility(View.VISIBLE);
        mRightTitleLabel.setText("保存海报");
        LogUtils.log("分享手续费" + addFee);
        mFeeRateLabel.setText(feeRate + "%");
        // The formatted extra fee is compared as text: exactly 0.00 leaves the label empty instead
        // of showing +0.00, and any other value gets a plus sign in front.
        if ("0.00".equals(fee)) {
            mAddFeeLabel.setText("");
        } else {
            mAddFeeLabel.setText("+" + fee);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        inviteUrl = SpUtils.getString(context, "inviteUrl");
        shareTitle = "示例钱包";
        shareText = "免费注册马上收款  分享推广坐享收益";
        // The share link is the same stored invite URL that the QR code encodes.
        shareUrl = inviteUrl;
        imagePath = SpUtils.getSdCardPath() + "/lormetor/yjt/yjt_icon.png";
        //生成海报
        createPoster();

    }

    @OnClick({R.id.BackAction, R.id.RightTitleLabel, R.id.btn_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.RightTitleLabel:
                //保存海报
                File file = new File(SpUtils.getSdCardPath() + "/DCIM/Camera/yaoqingye.png");
                ImageUtils.saveBitmap(posterBitmap, file);

                // The media-scan broadcast asks the system to index the new file so it shows up in
                // the gallery.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
                showToast("保存成功");

                break;
            case R.id.btn_invite:
                // A new dialog is built on each tap, and its listener is set after show() is
                // called.
                shareDialog = new ShareDialog(context);
                shareDialog.builder().show();
                shareDialog.setShareListener(shareListener);
                break;
        }
    }

    // 生成海报
    private void createPoster() {

        //生成二维码
        Bitmap bitmap = ImageUtils.createQrCode(inviteUrl, SpUtils.dp2px(context, 140.0F), SpUtils.dp2px(context, 140.0F));
        //添加二维码
        mCodeImg.setImageBitmap(bitmap);
        //隐藏按钮
        mBtnInvite.setVisibility(View.GONE);

        //开启绘图缓存以截取整个布局
        mAllImgLayout.setDrawingCacheEnabled(true);
        // 指定整个View的自定义的尺寸，比如出来的屏幕显示的是全的layout，而实际ScrollView有隐藏部分，通过layout方法可以重新放置mScrollView的大小
        mAllImgLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring with UNSPECIFIED in both directions lets the ScrollView take its full content
        // size, including the part off screen. layout() then applies that size so the drawing
        // cache covers the whole poster. The invite button was hidden just before, so it is left
        // out of the snapshot.
        mAllImgLayout.layout(0, 0, mAllImgLayout.getMeasuredWidth(), mAllImgLayout.getMeasuredHeight());
        // 把一个View转换成图片
        posterBitmap = Bitmap.createBitmap(mAllImgLayout.getDrawingCache());
        // The bitmap above is created while the cache is still enabled; the button is made visible
        // again only after the snapshot.
        mAllImgLayout.setDrawingCacheEnabled(false);

        //显示按钮
        mBtnInvite.setVisibility(View.VISIBLE);
    }


}
