/*
 * Lets the user bind a bank card. The name and ID number passed in the launching Intent are shown
 * masked. The card number is typed in or filled from the scanner, and Save sends the card and
 * phone number, encrypted, to insertBind. On success the screen posts AddCardEvent on the default
 * EventBus and finishes; respCode 999998 shows the server message and then calls logout.
 * openScanner and onActivityResult share request code 2, which routes the scanner's result back
 * into the card field.
 */
package com.lormetor.yjt.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kernal.bankcard.camera.ScanCamera;
import com.kernal.bankcard.utils.CheckPermission;
import com.kernal.bankcard.utils.PermissionActivity;
import com.kernal.passport.sdk.utils.Devcode;
import com.lormetor.yjt.R;
import com.lormetor.yjt.event.AddCardEvent;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.FormatUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects the card and phone number and sends them encrypted to insertBind. The card number can
 * also be filled in from the camera scanner.
 */
public class AddCardActivity extends BaseActivity {

    @BindView(R.id.EditName)
    TextView mEditName;
    @BindView(R.id.EditIdNum)
    TextView mEditIdNum;
    @BindView(R.id.EditCardNum)
    EditText mEditCardNum;
    @BindView(R.id.EditPhone)
    EditText mEditPhone;

    /**
     * Checked as one set by CheckPermission.permissionSet; if any is refused, the whole array is
     * handed to PermissionActivity.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.VIBRATE,
            Manifest.permission.INTERNET
    };
    /**
     * Sent both to the scanner and to the permission screen, so both receive the same value.
     */
    private String devcode = Devcode.devcode;
    /**
     * Set by the Save click just before submitCard runs, and submitCard reads them from here, so
     * that order must be kept.
     */
    private String cardNumber;
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String IDNum = intent.getStringExtra("idNum");
        // The second character becomes "*", so "ABC" shows as "A*C". A one-character name is
        // shown as it is.
        name = FormatUtils.maskName(name);
        mEditName.setText(name);
        mEditIdNum.setText(FormatUtils.maskIdNumber(IDNum));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @OnClick({R.id.BackAction, R.id.SaveCardAction, R.id.ScanImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                //返回
                finish();
                break;
            case R.id.SaveCardAction:
                //保存添加
                cardNumber = mEditCardNum.getText().toString().trim();
                phoneNumber = mEditPhone.getText().toString().trim();


                // The check is made after trimming, so input made only of spaces is refused as
                // empty.
                if (mEditCardNum.getText().toString().trim().isEmpty()) {
                    showToast("银行卡号不能为空");
                    return;
                }
                if (mEditPhone.getText().toString().trim().isEmpty()) {
                    showToast("手机号码不能为空");
                    return;
                }

                submitCard();

                break;
            case R.id.ScanImg:
                openScanner();
                break;
            default:
                break;
        }


    }

    /*提交银行卡相关信息*/
    private void submitCard() {
        // The request body is a JSON object with the keys cardNo and phoneNumber, passed through
        // encryptRequest before it is sent.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", cardNumber);
        map.put("phoneNumber", phoneNumber);
        JSONObject jsonObject = new JSONObject(map);
        Call<ResponseBody> call = ApiClient.getApiService().insertBind(encryptRequest(jsonObject.toString()));
        logDebug(call.request().url().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                // Retrofit leaves body() null for non-2xx responses, so HTTP errors also end here
                // with the connection-failure toast.
                if (response.body() == null) {
                    showToast("连接服务器失败");
                } else {
                    try {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        // getString throws JSONException when respCode or respMsg is missing; the
                        // catch below only prints it, so no toast is shown.
                        if ("000000".equals(jsonObject.getString("respCode"))) {
                            showToast("添加银行卡成功");
                            // Posted before finish so that any subscriber can react to the new
                            // card once this screen closes.
                            EventBus.getDefault().post(new AddCardEvent());
                            finish();
                        } else {
                            showToast(jsonObject.getString("respMsg"));
                            // For 999998 the message is toasted first and is then passed on to
                            // logout.
                            if ("999998".equals(jsonObject.getString("respCode"))) {
                                logout(jsonObject.getString("respMsg"));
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
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the loading indicator and shows no message.
                dismissLoading();
            }
        });

    }


    private void openScanner() {

        Intent intent = new Intent(this, ScanCamera.class);
        // From API 23 on, permissions are granted at runtime and must be checked. Below that they
        // are granted at install, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //创建检查权限对象
            CheckPermission checkPermission = new CheckPermission(this);
            //敏感权限不允许则返回true
            boolean isForbidden = checkPermission.permissionSet(PERMISSIONS);
            if (isForbidden == true) {
                // The permission screen is started with the same request code 2, so its result
                // goes through the same branch in onActivityResult.
                PermissionActivity.startActivityForResult(this, 2, 0, devcode, 0, 0, PERMISSIONS);
            } else {
                intent.putExtra("devcode", devcode);
                intent.putExtra("CopyrightInfo", "");
                startActivityForResult(intent, 2);
            }
        } else {
            intent.putExtra("devcode", devcode);
            intent.putExtra("CopyrightInfo", "");
            startActivityForResult(intent, 2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any result for code 2 that carries data updates the card
        // field.
        if (2 == requestCode && data != null) {
            //全景图路径
            String cameraPicFullPath = data.getStringExtra("PicFull");
            //银行卡号
            String cardNum = data.getStringExtra("CardNum");
            // Spaces in the scanned number are removed, so "6222 0000 1111" becomes
            // "622200001111".
            String bankCardNum = cardNum.replaceAll(" ", "");
            mEditCardNum.setText(bankCardNum);
        }
    }
}
