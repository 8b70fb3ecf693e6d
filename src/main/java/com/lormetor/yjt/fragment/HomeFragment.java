/*
 * Home screen with a title bar, where the back button is hidden and a message icon is shown, and a
 * set of entry tiles that all go through one click handler. Most money-related tiles require the
 * stored certification status "1" and otherwise ask the host activity to show its certification
 * prompt; some also require a network connection. When data loads, it requests seven system
 * parameters and stores each one in SpUtils under the same name, so other screens can read them.
 */
package com.lormetor.yjt.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetor.yjt.R;
import com.lormetor.yjt.activity.AnnounceActivity;
import com.lormetor.yjt.activity.CustomServiceActivity;
import com.lormetor.yjt.activity.InviteActivity;
import com.lormetor.yjt.activity.MoneyCollectActivity;
import com.lormetor.yjt.activity.MyUpgradeActivity;
import com.lormetor.yjt.activity.NewHandActivity;
import com.lormetor.yjt.activity.NormalWebActivity;
import com.lormetor.yjt.activity.TradeActivity;
import com.lormetor.yjt.base.BaseFragment;
import com.lormetor.yjt.entity.ParamEntity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.GsonUtil;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_apply_credit)
    TextView tvApplyCredit;
    @BindView(R.id.BackAction)
    ImageView mBackAction;
    @BindView(R.id.RightTitleImg)
    ImageView mRightTitleImg;

    /**
     * A public no-argument constructor lets the system re-create the fragment.
     */
    public HomeFragment() {
    }

    /**
     * All listed ids share this handler; the view's id chooses the branch.
     */
    @OnClick({R.id.tv_apply_credit, R.id.RightTitleImg, R.id.rl_quick_pay, R.id.rl_bill, R.id.rl_share, R.id.tv_upgrade,
            R.id.tv_new_hand, R.id.tv_invite_friend, R.id.tv_online_service, R.id.tv_live_pay, R.id.InviteImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_credit:
                // The web page opens only when a network is connected; otherwise a toast asks the
                // user to check the connection.
                if (SpUtils.isNetworkConnected(context)) {
                    Intent intent = new Intent(context, NormalWebActivity.class);
                    intent.putExtra("web_url", "https://interacts.hq.vidata.com.cn/h5/card-platform/index.html?source=YOUR_SOURCE_ID");
                    // The page address and title travel as the "web_url" and "web_title" extras.
                    intent.putExtra("web_title", "申请信用卡");
                    startActivity(intent);
                } else {
                    showToast("请检查网络是否连接");
                }
                break;
            case R.id.tv_new_hand:
                gotoActivity(NewHandActivity.class);
                break;
            case R.id.tv_online_service:
                startActivity(new Intent(context, CustomServiceActivity.class));
                break;
            case R.id.RightTitleImg:

                gotoActivity(AnnounceActivity.class);
                break;
            case R.id.InviteImg:
                // This image opens the same screen as the "new hand" tile.
                gotoActivity(NewHandActivity.class);
                break;
            case R.id.rl_quick_pay:
                // Only the exact stored text "1" passes; any other value shows the certification
                // prompt instead.
                if ("1".equals(SpUtils.getString(context, "certificationStatus"))) {
                    // Both checks must pass: certified first, then connected.
                    if (SpUtils.isNetworkConnected(context)) {
                        gotoActivity(MoneyCollectActivity.class);
                    } else {
                        showToast("请检查网络是否连接");
                    }
                } else {
                    activity.showCertificationAlert();
                }
                break;
            case R.id.rl_bill:
                if ("1".equals(SpUtils.getString(context, "certificationStatus"))) {
                    gotoActivity(TradeActivity.class);
                } else {
                    activity.showCertificationAlert();
                }
                break;
            case R.id.rl_share:
            // The share tile and the invite-friend text lead to the same certification-gated
            // screen.
            case R.id.tv_invite_friend:
                if ("1".equals(SpUtils.getString(context, "certificationStatus"))) {
                    gotoActivity(InviteActivity.class);
                } else {
                    activity.showCertificationAlert();
                }
                break;
            case R.id.tv_upgrade:
                if ("1".equals(SpUtils.getString(context, "certificationStatus"))) {
                    if (SpUtils.isNetworkConnected(context)) {
                        gotoActivity(MyUpgradeActivity.class);
                    } else {
                        showToast("请检查网络是否连接");
                    }
                } else {
                    activity.showCertificationAlert();
                }
                break;
            case R.id.tv_live_pay:
                // This tile only shows a "coming soon" toast.
                showCenterToast("敬请期待");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        // The shared title bar is adjusted here: the back arrow is hidden and the right image
        // becomes the message icon that opens announcements.
        mBackAction.setVisibility(View.GONE);
        mRightTitleImg.setVisibility(View.VISIBLE);
        mRightTitleImg.setImageResource(R.drawable.message_icon);
    }

    @Override
    protected void initData() {
        loadParams();
    }

    //获取系统参数
    private void loadParams() {
        HashMap<String, String> params = new HashMap<>();
        // One comma-separated key asks for all seven parameters in a single request.
        params.put("key", "floorAmt,ceilAmt,withdrawFloor,upgradeAmt,shaRate,shaAdditional,shaUpgradeAmt");
        JSONObject jsonBody = new JSONObject(params);

        ApiClient.getApiService().getParam(activity.encryptRequest(jsonBody.toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A null body is ignored without a toast, and any previously stored values stay in
                // place.
                if (response.body() != null) {
                    try {
                        JSONObject jObja = new JSONObject(response.body().string());
                        if ("000000".equals(jObja.getString("respCode"))) {
                            // The decrypted JSON maps onto ParamEntity, whose getters supply the
                            // values stored below.
                            String structBaen = activity.decryptResponse(jObja.toString());
                            ParamEntity paramEntity = GsonUtil.GsonToBean(structBaen, ParamEntity.class);
                            // Each value is stored under its request name, for example ceilAmt
                            // under "ceilAmt", so the readers' keys must match these strings.
                            SpUtils.put(context, "floorAmt", paramEntity.getFloorAmt());
                            SpUtils.put(context, "ceilAmt", paramEntity.getCeilAmt());
                            LogUtils.log("z最高金额" + paramEntity.getCeilAmt());
                            SpUtils.put(context, "withdrawFloor", paramEntity.getWithdrawFloor());
                            SpUtils.put(context, "upgradeAmt", paramEntity.getUpgradeAmt());
                            SpUtils.put(context, "shaRate", paramEntity.getShaRate());
                            SpUtils.put(context, "shaAdditional", paramEntity.getShaAdditional());
                            SpUtils.put(context, "shaUpgradeAmt", paramEntity.getShaUpgradeAmt());
                        } else {
                            LogUtils.log(jObja.getString("respMsg"));
                            // "999998" logs the user out; other failure codes are only logged.
                            if ("999998".equals(jObja.getString("respCode"))) {
                                activity.logout(jObja.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
