/*
 * Collects a bank card number and phone number and submits them, together with a card photo
 * reference, through ApiClient. The photo reference (photoId, photoUrl) comes from values read via
 * SpUtils when changeFlag is 2, or from uploadImage after an image is compressed by Luban and sent
 * as base64. submit sends whatever those fields hold at the time it runs. Scanning opens
 * ScanCamera, or first PermissionActivity on API 23+ when the check says so, and the result
 * returns under request code 2. A successful submit opens CheckStatusActivity and closes this
 * activity and Certification1Activity.
 */
package com.lormetor.yjt.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.kernal.bankcard.camera.ScanCamera;
import com.kernal.bankcard.utils.CheckPermission;
import com.kernal.bankcard.utils.PermissionActivity;
import com.kernal.passport.sdk.utils.Devcode;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.base.AppManager;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Function：绑定银行卡
 */

public class Certification2Activity extends BaseActivity {

    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Base64 of the last compressed image. It is set just before uploadImage, which sends it as
     * "img".
     */
    private String imageBase64;
    /**
     * The uploaded card photo's reference. loadBankInfo or a successful upload fills it, and
     * submit sends it as photoIdFront and photoUrlFront.
     */
    private String photoId;
    private String photoUrl;
    /**
     * Passed both to the permission check and to PermissionActivity, so the two use the same
     * permission list.
     */
    public static final String[] requiredPermissions = new String[]{//必须的权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.VIBRATE,
            Manifest.permission.INTERNET
    };
    /**
     * Read from the Intent extra "changeFlag", which defaults to 0. A value of 2 prefills saved
     * card data, and any nonzero value makes a scan upload pass savedPhotoId as its id.
     */
    private int changeFlag;
    /**
     * A copy of photoId taken at load time, kept separately because a later upload overwrites
     * photoId.
     */
    private String savedPhotoId; // 银行卡正面照id
    private String devcode = Devcode.devcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification2;
    }

    @Override
    protected void initData(Bundle savedInstance) {
        loadBankInfo();
    }

    private void loadBankInfo() {
        // Only flag 2 preloads data. For any other flag the inputs start empty, and photoId and
        // photoUrl stay null until an upload succeeds.
        changeFlag = getIntent().getIntExtra("changeFlag", 0);
        if (changeFlag == 2) {
            photoUrl = SpUtils.getString(Certification2Activity.this, "bankUrl");
            photoId = SpUtils.getString(Certification2Activity.this, "bankId");
            savedPhotoId = photoId;
            etCardNo.setText(SpUtils.getString(Certification2Activity.this, "bankNo"));
            etPhone.setText(SpUtils.getString(Certification2Activity.this, "bankPhone"));
        }
    }

    /**
     * One handler serves three click targets, dispatched by the clicked view's id.
     */
    @OnClick({R.id.BackAction, R.id.ScanImg, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;

            case R.id.ScanImg:
                startScan();
                break;

            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void startScan() {
        //首先我们检测是否有调用摄像头的权限

        Intent scanIntent = new Intent(this, ScanCamera.class);
        // Below API 23 the scanner is launched directly, with no runtime permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CheckPermission permission = new CheckPermission(this);
            // When permissionSet returns true, PermissionActivity is opened with request code 2
            // instead of the scanner. Otherwise the scanner is launched with that same code, so
            // both paths report to the request-code-2 branch of onActivityResult.
            if (permission.permissionSet(requiredPermissions)) {//检测是否有进入下一步要求的全部权限,如果没有我们就跳转到PermissionActivity页面操作
                PermissionActivity.startActivityForResult(this, 2, 0, devcode, 0, 0, requiredPermissions);
            } else {//如果有了所有权限我们就跳转识别页面
                scanIntent.putExtra("devcode", devcode);
                scanIntent.putExtra("CopyrightInfo", "");
                startActivityForResult(scanIntent, 2);
            }
        } else { //如果API<23我们就直接进入扫描页面，因为API<23管理机制和API>23的管理机制不一样
            scanIntent.putExtra("devcode", devcode);
            scanIntent.putExtra("CopyrightInfo", "");
            startActivityForResult(scanIntent, 2);
        }
    }

    private void submit() {
        String cardNum = etCardNo.getText().toString().trim();
        String bankPhone = etPhone.getText().toString().trim();
        // Validation stops at the first empty field and shows one toast, so nothing is sent until
        // both fields are filled.
        if (TextUtils.isEmpty(cardNum)) {
            showToast("请输入银行卡号");
        } else if (TextUtils.isEmpty(bankPhone)) {
            showToast("请输入手机号码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("photoIdFront", photoId);
            params.put("photoUrlFront", photoUrl);
            params.put("cardNo", cardNum);
            params.put("cardPhone", bankPhone);
            // Any stored value other than "0", including no stored value, sends isChange "1".
            if ("0".equals(SpUtils.getString(this, "ocrIsChange"))) {
                params.put("isChange", "0");
            } else {
                params.put("isChange", "1");
            }
            String ocrCardNum = SpUtils.getString(this, "ocrCardNum");
            // Compares the submitted number with the last scanned number stored under ocrCardNum.
            // Scanning "12345678" and then editing it to "12345679" sends difference "6"; an
            // unchanged scan sends "1".
            if (!cardNum.equals(ocrCardNum)) {
                params.put("difference", "6");
            } else {
                params.put("difference", "1");
            }
            // The map becomes a JSON string that goes through encryptRequest before sending. The
            // loading indicator stays up until one of the callbacks dismisses it.
            showLoading();
            JSONObject jsonObject = new JSONObject(params);
            Call<ResponseBody> call = ApiClient.getApiService().identicalBank(encryptRequest(jsonObject.toString()));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // Retrofit gives a null body for a non-2xx reply, and that case is reported as
                    // a connection failure.
                    if (response.body() == null) {
                        showToast("连接服务器失败");
                        dismissLoading();
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // respCode "000000" means success. "999998" also logs the user out with
                        // the server message, and any other code only shows the message.
                        if ("000000".equals(jsonObject.getString("respCode"))) {
                            dismissLoading();
                            showToast("提交成功");

                            // When replacing saved card data, this asks AppManager to finish
                            // CheckStatusActivity before a new one is opened.
                            if (changeFlag == 2) {
                                AppManager.getInstance().finishActivity(CheckStatusActivity.class);
                            }

                            gotoActivity(CheckStatusActivity.class);
                            AppManager.getInstance().finishActivity(Certification1Activity.class);
                            finish();
                        } else {
                            dismissLoading();

                            showToast(jsonObject.getString("respMsg"));
                            if ("999998".equals(jsonObject.getString("respCode"))) {
                                logout(jsonObject.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block runs on every path out of the try, including a JSON or
                        // read exception, so the loading indicator is always dismissed once a body
                        // arrives.
                        dismissLoading();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure only hides the loading indicator; no message is shown.
                    dismissLoading();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns a content Uri. Its file path is read from the MediaStore DATA
        // column, because Luban loads the image from a path; ignoreBy(80) sets the size below
        // which Luban leaves the file uncompressed.
        if (requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualImageCursor = getContentResolver().query(uri, proj, null, null, null);
                actualImageCursor.moveToFirst();
                String actualImagePath = actualImageCursor.getString(actualImageCursor.getColumnIndex(proj[0]));
                actualImageCursor.close();
                logDebug(actualImagePath);

                // 压缩一次，将字节转成base64
                Luban.with(Certification2Activity.this)
                        .load(actualImagePath)
                        .ignoreBy(80)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onSuccess(File file) {
                                // This path always uploads with an empty id, unlike the scan path,
                                // which may pass savedPhotoId.
                                imageBase64 = SpUtils.fileToBase64(file);
                                uploadImage("bcImg", "");
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                            }
                        }).launch();
            }
        } else if (requestCode == 2) {

            // Only a Success extra of 2 is processed. A missing value defaults to 0, so any other
            // result leaves the fields unchanged.
            if (data != null) {//注意返回识别参数一定在识别成功的情况下去获取
                String PicFull = data.getStringExtra("PicFull");
                String CardNum = data.getStringExtra("CardNum");
                int Success = data.getIntExtra("Success", 0);// 2 表示识别成功
                if (Success == 2) {//识别成功
                    LogUtils.log(CardNum + ",,,," + PicFull);
                    if (!TextUtils.isEmpty(CardNum)) {
                        // Spaces are stripped before the number is stored and shown, so "1234
                        // 5678" becomes "12345678". That stored value is what submit compares with
                        // the trimmed field text.
                        String cardNo = CardNum.replace(" ", "");
                        SpUtils.putString(this, "ocrCardNum", cardNo);
                        etCardNo.setText(cardNo);
                    }
                    if (!TextUtils.isEmpty(PicFull)) {
                        // The scanned image path is compressed the same way as a picked image. If
                        // compression fails, loading is hidden and nothing is uploaded.
                        Luban.with(Certification2Activity.this)
                                .load(PicFull)
                                .ignoreBy(80)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        showLoading();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        imageBase64 = SpUtils.fileToBase64(file);

                                        // 判断标志
                                        if (changeFlag != 0) {
                                            // A nonzero changeFlag passes savedPhotoId, which
                                            // loadBankInfo sets only when changeFlag is 2. Flag 0
                                            // sends an empty id.
                                            uploadImage("bcImg", savedPhotoId);
                                        } else {
                                            uploadImage("bcImg", "");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissLoading();
                                    }
                                }).launch();

                    }
                }
            }
        }
    }

    /**
     * Sends type, id and the current imageBase64 as encrypted JSON. On respCode "000000" the whole
     * response text goes through decryptResponse, and the resulting JSON supplies the url and id
     * that submit later sends.
     */
    private void uploadImage(final String type, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("img", imageBase64);
        JSONObject jsonObject = new JSONObject(params);
        Call<ResponseBody> call = ApiClient.getApiService().upload(encryptRequest(jsonObject.toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if ("000000".equals(jsonObject.getString("respCode"))) {
                            // Decryption is applied only on success; an error reply's respCode and
                            // respMsg are read from the undecrypted JSON.
                            String jsonStr = decryptResponse(jsonObject.toString());
                            JSONObject jsonObjectDe = new JSONObject(jsonStr);
                            photoUrl = jsonObjectDe.getString("url"); // 银行卡图片Url
                            photoId = jsonObjectDe.getString("id"); // 银行卡图片id
                            dismissLoading();
                        } else {
                            dismissLoading();
                            showToast(jsonObject.getString("respMsg"));
                            if ("999998".equals(jsonObject.getString("respCode"))) {
                                logout(jsonObject.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        dismissLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike submit, a failed upload also passes the error text to handleError.
                dismissLoading();
                handleError(t.toString());
            }
        });
    }
}
