/*
 * Lets the user fill in and submit a bank card number with a phone number. On start it asks the
 * server for the user's credential records. The record of credentialType "3" fills the form and
 * supplies the current photo id and URL. Tapping the scan image opens the card-scanning camera;
 * its result fills the card number and remembers it under "ocrCardNum". The card photo is then
 * compressed and uploaded, and the upload replaces photoId and photoUrl. Submitting sends those
 * photo fields with the form values, and every request body passes through encryptRequest.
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
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class Certification2bankActivity extends BaseActivity {
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Photo id and URL sent with a submission; first set from the fetched card record, then
     * replaced by each successful upload.
     */
    private String photoId;
    private String photoUrl;
    /**
     * Id from the fetched card record; uploads do not change it, unlike photoId, so every scan
     * uploads against this same id.
     */
    private String lastPhotoId;
    /**
     * Base64 of the last compressed image; uploadImage reads it, so it must be set before that
     * call.
     */
    private String imageBase64;
    private String devcode = Devcode.devcode;
    public final static String permissions[] = {   //相关权限，必须向用户申请，才可以使用。
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.VIBRATE,
            Manifest.permission.INTERNET
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        fetchCardInfo();
    }

    /**
     * Loads records of types 1, 2 and 3 in one call, with "1,2,3" sent as one string, and uses
     * only the type "3" entry for this form.
     */
    private void fetchCardInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1,2,3");
        JSONObject jsonObject = new JSONObject(params);
        Call<ResponseBody> call = ApiClient.getApiService().getCusInfoList(encryptRequest(jsonObject.toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, as Retrofit gives for a non-2xx response, shows a toast and stops.
                ResponseBody body = response.body();
                if (body == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(body.string());
                    // Only respCode "000000" has its payload decrypted, into a JSON array of
                    // credential records; any other code shows respMsg, and "999998" also logs the
                    // user out.
                    if ("000000".equals(obj.getString("respCode"))) {
                        String outPutMsg = decryptResponse(obj.toString());
                        JSONArray array = new JSONArray(outPutMsg);
                        // An empty array makes this throw a JSONException, which is caught and
                        // only printed, leaving the form empty.
                        String status = array.getJSONObject(0).getString("status");
                        for (int i = 0; i < array.length(); i++) {
                            String type = array.getJSONObject(i).getString("credentialType");
                            String credential = array.getJSONObject(i).getString("credential");
                            String photoUrl = array.getJSONObject(i).getString("photoUrl");
                            String photoId = array.getJSONObject(i).getString("photoId");
                            // If more than one record has type "3", the last one wins, since each
                            // match overwrites the fields and text boxes.
                            if ("3".equals(type)) {
                                Certification2bankActivity.this.photoUrl = photoUrl;
                                Certification2bankActivity.this.photoId = photoId;
                                Certification2bankActivity.this.lastPhotoId = photoId;
                                //银行卡
                                etCardNo.setText(credential);
                                etPhone.setText(array.getJSONObject(i).getString("settleCardPhone"));
                            }
                        }

                        dismissLoading();
                    } else {
                        dismissLoading();
                        showToast(obj.getString("respMsg"));
                        if ("999998".equals(obj.getString("respCode"))) {
                            logout(obj.getString("respMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path through the try, so the loading indicator is dismissed
                    // even when parsing throws.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
            }
        });
    }

    /**
     * Called through the generated binding, which also debounces these clicks.
     */
    @OnClick({R.id.ScanImg, R.id.BackAction, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ScanImg:
                openScanner();
                break;
            case R.id.BackAction:
                finish();
                break;
            case R.id.btn_submit:
                submitCard();
                break;
        }
    }

    //银行卡扫描，进入相机界面
    private void openScanner() {
        Intent intent = new Intent(this, ScanCamera.class); //银行卡扫描Activity
        // Runtime permissions exist only from Android M, so older versions skip the check and
        // launch the scanner directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //把用户未允许的权限，向用户申请。
            CheckPermission checkPermission = new CheckPermission(this);
            // When permissionSet returns true, the launch goes through PermissionActivity with the
            // same request code 2 and devcode instead of starting ScanCamera here.
            if (checkPermission.permissionSet(permissions)) {
                PermissionActivity.startActivityForResult(Certification2bankActivity.this,
                        2, 0,
                        devcode,
                        0, 0,
                        permissions);    //请求用户的权限
            } else {
                //跳转到银行卡扫描页面
                intent.putExtra("devcode", devcode);//序列号
                intent.putExtra("CopyrightInfo", "");
                startActivityForResult(intent, 2);
            }
        } else {    //跳转到银行卡扫描页面
            intent.putExtra("devcode", devcode);//序列号
            intent.putExtra("CopyrightInfo", "");
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Both fields are trimmed and must be non-empty, card number checked first, so a blank card
     * number shows only its own toast.
     */
    private void submitCard() {
        String cardNo = etCardNo.getText().toString().trim();
        String cardPhone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(cardNo)) {
            showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(cardPhone)) {
            showToast("请输入手机号码");
            return;
        }

        // photoId and photoUrl are still null here if no type "3" record was fetched and no upload
        // has succeeded.
        Map<String, String> params = new HashMap<>();
        params.put("photoIdFront", photoId);
        params.put("photoUrlFront", photoUrl);
        params.put("cardNo", cardNo);
        params.put("cardPhone", cardPhone);
        params.put("isChange", "0");

        // Compares the typed number with the last scanned one: with "ocrCardNum" holding
        // "12345678", typing "12345678" sends difference "1", and editing it to "12345670" sends
        // "6".
        if (!cardNo.equals(SpUtils.getString(this, "ocrCardNum"))) {
            params.put("difference", "6");
        } else {
            params.put("difference", "1");
        }

        showLoading();
        JSONObject jsonObject = new JSONObject(params);
        Call<ResponseBody> call = ApiClient.getApiService().identicalBank(encryptRequest(jsonObject.toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response.body().string());
                    logDebug(obj.toString());
                    if ("000000".equals(obj.getString("respCode"))) {
                        dismissLoading();
                        showToast("提交成功");
                        // On respCode "000000" the screen moves on via gotoMainActivity; other
                        // codes keep the user here with respMsg shown.
                        gotoMainActivity();
                    } else {
                        dismissLoading();
                        showToast(obj.getString("respMsg"));
                        if ("999998".equals(obj.getString("respCode"))) {
                            logout(obj.getString("respMsg"));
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

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                handleError(t.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a picked image URI in data; its file path is read from
        // MediaStore, compressed, and only stored in imageBase64, with no upload.
        if (requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query

                        (uri, filePathColumn, null, null, null);

                // Reads the DATA column of the first row, which holds the file path of the picked
                // image.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex

                        (filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                logDebug(picturePath);

                // Luban reports through the listener; ignoreBy(80) leaves files under 80 KB
                // uncompressed.
                Luban.with(this).load(picturePath).ignoreBy(80).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        imageBase64 = SpUtils.fileToBase64(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }
                }).launch();
            }

        } else if (requestCode == 2 && data != null) {
            // Result extras from the scanner: "PicFull" is the image path and "CardNum" the
            // number; "Success" defaults to 0 when missing, so such a result is ignored.
            String picturePath = data.getStringExtra("PicFull");
            String cardNum = data.getStringExtra("CardNum");
            int success = data.getIntExtra("Success", 0);
            //若识别成功，success=2，CardNum中为识别出的卡号

            if (success == 2) {
                logDebug(cardNum + ",,,," + picturePath);
                if (!TextUtils.isEmpty(cardNum)) {
                    // The scanner returns the number in space-separated groups, and all of them
                    // are joined. For example, "1234 5678" becomes "12345678".
                    String cardNumStr = cardNum.replace(" ", "");
                    // Stored so submitCard can tell whether the user edited the scanned number
                    // before submitting.
                    SpUtils.putString(this, "ocrCardNum", cardNumStr);
                    etCardNo.setText(cardNumStr);
                }
                if (!TextUtils.isEmpty(picturePath)) {
                    // The photo is compressed, converted to Base64 and uploaded as type "bcImg",
                    // in that order, since uploadImage reads imageBase64.
                    Luban.with(this).load(picturePath).ignoreBy(80).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(File file) {
                            imageBase64 = SpUtils.fileToBase64(file);
                            uploadImage("bcImg", lastPhotoId);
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

    /**
     * Sends imageBase64 under "img" with the given type and id; on respCode "000000" the decrypted
     * reply's "url" and "id" become the photoUrl and photoId that submitCard sends next.
     */
    private void uploadImage(String type, String photoId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", photoId);
        params.put("img", imageBase64);
        JSONObject jsonObject = new JSONObject(params);
        Call<ResponseBody> call = ApiClient.getApiService().upload(encryptRequest(jsonObject.toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                if (body == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(body.string());
                    if ("000000".equals(obj.getString("respCode"))) {
                        String outPutMsg = decryptResponse(obj.toString());
                        JSONObject dataObject = new JSONObject(outPutMsg);
                        Certification2bankActivity.this.photoUrl = dataObject.getString("url");
                        Certification2bankActivity.this.photoId = dataObject.getString("id");
                        dismissLoading();
                    } else {
                        dismissLoading();
                        showToast(obj.getString("respMsg"));
                        if ("999998".equals(obj.getString("respCode"))) {
                            logout(obj.getString("respMsg"));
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

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
            }
        });
    }
}
