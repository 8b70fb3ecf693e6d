/*
 * Runs the first step of ID-card verification. The user photographs the front and back of a card,
 * recognition fills in the name, ID number and validity dates, each cropped photo is compressed
 * and uploaded, and the form is then submitted with codes that tell which recognized values the
 * user edited. onViewClicked calls openCamera with request code 1 for the front or 2 for the back,
 * and the same code comes back to onActivityResult. That method compresses the crop with Luban,
 * parses the recognition text, stores the recognized values through SpUtils and calls
 * uploadIdCardImage, which records the returned URL and photo id for submitCertification to check
 * and send. At start, intent extras (when changeFlag is nonzero) and then the server reply from
 * loadCertificateInfo prefill the form; changeFlag 1 also locks name and ID number and sends a
 * successful submit through showSubmitResult instead of opening Certification2Activity.
 */
package com.lormetor.yjt.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.kernal.passport.sdk.utils.CheckPermission;
import com.kernal.passport.sdk.utils.Devcode;
import com.kernal.passport.sdk.utils.PermissionActivity;
import com.kernal.passport.sdk.utils.SharedPreferencesHelper;
import com.kernal.passportreader.sdk.CameraActivity;
import com.lormetor.yjt.R;
import com.lormetor.yjt.base.BaseActivity;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.net.ImageLoader;
import com.lormetor.yjt.utils.LogUtils;
import com.lormetor.yjt.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kernal.idcard.android.RecogService;
import kernal.idcard.android.ResultMessage;
import kernal.idcard.android.e;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Extends BaseActivity, from which this class inherits the helpers it calls without defining them,
 * such as showToast, showLoading, dismissLoading, encryptRequest, decryptResponse, logout and
 * gotoMainActivity.
 */
public class Certification1Activity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Front-side card image; a click opens the camera with request code 1.
     */
    @BindView(R.id.iv_idcard)
    ImageView ivIdcard;
    /**
     * Bound to the view with id et_name2 but holds the ID number; recognition, intent extras and
     * server data all write into it.
     */
    @BindView(R.id.et_name2)
    EditText etIdNumber;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdcardBack;
    @BindView(R.id.et_start_date)
    EditText etStartDate;
    @BindView(R.id.et_end_date)
    EditText etEndDate;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Id of the front photo that already exists on the server, sent as the id of a new front
     * upload in change mode; upload responses never update it, unlike frontPhotoId.
     */
    private String frontImageId;
    /**
     * Must be non-empty before submitCertification sends anything; set from intent extras, from
     * the server record of credentialType 1, or from a successful front upload.
     */
    private String frontImageUrl;
    private String backImageId;
    private String backImageUrl;

    /**
     * One picker serves both date fields; the view passed to show() is the one that later receives
     * the chosen date.
     */
    private TimePickerView datePicker;

    /**
     * Passed both to CheckPermission.permissionSet and to PermissionActivity when openCamera runs
     * on API 23 or above.
     */
    public static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE,
            Manifest.permission.INTERNET};

    /**
     * Assigned the current instance in initData(Bundle).
     */
    private static Certification1Activity activeInstance = null;
    /**
     * Sent with the recognition parameters and with every camera intent.
     */
    private String devcode = Devcode.devcode;
    /**
     * Set when the recognition service connects and cleared on disconnect; the connection unbinds
     * itself after one recognition pass.
     */
    public RecogService.a recogBinder;
    /**
     * Collects "field:value," text from the service recognition, used only for the log line after
     * the loop.
     */
    private String recogResult = "";
    /**
     * Sent with the recognition parameters.
     */
    private String recogExtra = "";
    /**
     * Encoded compressed photo written in onSuccess just before each upload, so uploadIdCardImage
     * always sends the most recently captured side.
     */
    private String imageData;
    /**
     * 0 means first-time verification; any nonzero value means existing data is being changed, and
     * 1 additionally locks fields and changes what happens after a successful submit.
     */
    private int changeFlag;       //认证标识

    /**
     * Sent as photoIdFront on submit; it starts from the existing id and is replaced by the id in
     * each successful front upload response.
     */
    private String frontPhotoId;
    /**
     * Sent on submit under the key photoIdFBack; it starts from the existing id and is replaced by
     * each successful back upload.
     */
    private String backPhotoId;

    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Back arrow; a click finishes the activity.
     */
    @BindView(R.id.BackAction)
    ImageView ivBack;

    //识别服务连接后识别证件，并把姓名、身份证号和有效期限填入输入框
    public ServiceConnection recogConnection = new ServiceConnection() {
        // Runs one recognition synchronously inside the connection callback, writes the recognized
        // fields into the form, and unbinds in finally, so each bind gives a single pass.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            recogBinder = (RecogService.a) service;
            if (recogBinder != null) {
                // The fields below are filled before the call, with the nMainId preference
                // (default 2) deciding the extra branch that follows.
                e parameterMessage = new e();
                parameterMessage.b = 0;
                parameterMessage.c = SharedPreferencesHelper.getInt(getApplicationContext(), "nMainId", 2);
                parameterMessage.d = null;
                parameterMessage.e = true;
                parameterMessage.h = true;
                parameterMessage.j = "";
                parameterMessage.p = "";
                parameterMessage.i = "";
                parameterMessage.l = "";
                parameterMessage.k = true;
                parameterMessage.t = 0;
                parameterMessage.r = devcode;
                parameterMessage.H = 7;
                parameterMessage.I = 1;
                parameterMessage.g = recogExtra;
                parameterMessage.v = true;
                parameterMessage.G = "";
                // The nMainId preference is read again here: value 2 sets two more flags, while
                // 3000 replaces the c value set above with 1034.
                if (SharedPreferencesHelper.getInt(getApplicationContext(), "nMainId", 2) == 2) {
                    parameterMessage.w = true;
                    parameterMessage.C = true;
                } else if (SharedPreferencesHelper.getInt(getApplicationContext(), "nMainId", 2) == 3000) {
                    parameterMessage.c = 1034;
                }
                try {
                    // The result is used only when the authority, init and load return codes are
                    // all 0 and the recognition code is positive; otherwise the form is left as it
                    // was.
                    ResultMessage message = recogBinder.a(parameterMessage);
                    if (message.ReturnAuthority == 0 && message.ReturnInitIDCard == 0
                            && message.ReturnLoadImageToMemory == 0 && message.ReturnRecogIDCard > 0) {
                        String[] fieldNames = message.GetFieldName;
                        String[] fieldValues = message.GetRecogResult;
                        // The loop starts at index 1, so entry 0 of the name and value arrays is
                        // never read, and null values are skipped.
                        for (int i = 1; i < fieldNames.length; i++) {
                            if (fieldValues[i] != null) {
                                if (!recogResult.equals("")) {
                                    recogResult = recogResult + fieldNames[i] + ":" + fieldValues[i] + ",";
                                }
                                // Name and citizen ID number go straight into the form; fields
                                // other than these and the validity period replace recogResult
                                // with their own pair.
                                if ("姓名".equals(fieldNames[i])) {
                                    etName.setText(fieldValues[i]);
                                } else if ("公民身份号码".equals(fieldNames[i])) {
                                    etIdNumber.setText(fieldValues[i]);
                                } else if ("有效期限".equals(fieldNames[i])) {
                                    // The validity field holds an 8-digit start date, one skipped
                                    // separator character at index 8, and the end date after it.
                                    // Slashes go in at index 6 first and then at index 4, so that
                                    // the first insert does not shift the second position. For
                                    // example, "20150101" becomes "201501/01" and then
                                    // "2015/01/01". An end that is not a date, such as "长期",
                                    // is shown as it is.
                                    StringBuilder startBuilder = new StringBuilder(fieldValues[i].substring(0, 8));
                                    StringBuilder endBuilder = new StringBuilder(fieldValues[i].substring(9));
                                    etStartDate.setText(startBuilder.insert(6, "/").insert(4, "/"));
                                    etEndDate.setText(endBuilder.length() == 8 ? endBuilder.insert(6, "/").insert(4, "/") : endBuilder);
                                } else {
                                    recogResult = fieldNames[i] + ":" + fieldValues[i] + ",";
                                }
                            }
                        }
                        Log.e("ocr=", recogResult);
                    }
                } catch (Exception ex) {
                    // Any exception, including a substring call on a validity value that is too
                    // short, is printed, and fields already set before it stay filled.
                    ex.printStackTrace();
                } finally {
                    // Unbinding in finally happens whether recognition succeeded, found nothing or
                    // threw.
                    if (recogBinder != null) {
                        unbindService(Certification1Activity.this.recogConnection);
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Dropping the binder here keeps a stale reference from being used after the service
            // goes away.
            recogBinder = null;
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, supplied to the base class.
        return R.layout.activity_certification1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Records this instance before delegating to the no-argument overload that does the setup.
        activeInstance = this;
        initData();
    }

    /**
     * Prefills from intent extras when editing, then always requests server data and builds the
     * date picker; the server reply arrives later, so for any side it returns, its values
     * overwrite the extras.
     */
    private void initData() {
        //不为0说明是修改信息，显示已有的证件信息
        changeFlag = getIntent().getIntExtra("changeFlag", 0);
        // A missing extra defaults to 0, which is the first-time path that skips all prefilling
        // from extras.
        if (changeFlag != 0) {
            Intent intent = getIntent();
            frontImageUrl = intent.getStringExtra("sfzUrlZ");
            backImageUrl = intent.getStringExtra("sfzUrlF");
            ImageLoader.load(this, frontImageUrl, ivIdcard);
            ImageLoader.load(this, backImageUrl, ivIdcardBack);

            frontImageId = intent.getStringExtra("sfzIdZ");
            // Both id fields start from the same extra: frontImageId keeps the original for a
            // later re-upload, while frontPhotoId may be replaced by an upload.
            frontPhotoId = frontImageId;
            backImageId = intent.getStringExtra("sfzIdF");
            backPhotoId = backImageId;

            etName.setText(intent.getStringExtra("sfzName"));
            etIdNumber.setText(intent.getStringExtra("sfzNum"));
            // Extras carry dates as yyyy-MM-dd and are converted for display; a long-term end
            // ("长期") is not a date and is shown as it is.
            etStartDate.setText(SpUtils.convertToDisplayDate(intent.getStringExtra("validStart"), "yyyy-MM-dd"));
            String validEnd = intent.getStringExtra("validEnd");
            if ("长期".equals(validEnd)) {
                etEndDate.setText(validEnd);
            } else {
                etEndDate.setText(SpUtils.convertToDisplayDate(validEnd, "yyyy-MM-dd"));
            }

            // Only changeFlag 1 locks name and ID number and marks the front image unclickable;
            // other nonzero values leave them editable.
            if (changeFlag == 1) {
                //下一步改为提交认证，禁止修改姓名和身份证号码
                btnNext.setText("提交认证");
                setEditTextEnabled(etName, false);
                setEditTextEnabled(etIdNumber, false);
                ivIdcard.setClickable(false);
            }
        }
        loadCertificateInfo();
        initDatePicker();
    }

    //设置EditText可编辑状态
    private void setEditTextEnabled(EditText editText, boolean enabled) {
        // Disabling removes focus by touch and by long press and sets input type TYPE_NULL, so the
        // field cannot be edited by typing; enabling restores plain text input.
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setLongClickable(enabled);
        editText.setInputType(enabled ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    //加载证件信息
    private void loadCertificateInfo() {
        // Asks for records of types 1, 2 and 3 in an encrypted JSON body; credentialType 1 fills
        // name, ID number and front photo, type 2 fills back photo and validity dates, and other
        // types are read but not shown.
        Map<String, String> params = new HashMap<>();
        params.put("type", "1,2,3");
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.getApiService()
                .getCusInfoList(encryptRequest(jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A missing body shows a connection-failure toast and leaves the form
                        // unchanged.
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                        } else {
                            try {
                                JSONObject json = new JSONObject(response.body().string());
                                LogUtils.log(json.toString());
                                // 000000 is the success code; the whole response JSON is then
                                // decrypted into a JSON array of records.
                                if ("000000".equals(json.getString("respCode"))) {
                                    String data = decryptResponse(json.toString());
                                    LogUtils.log(data);
                                    JSONArray jsonArray = new JSONArray(data);
                                    if (jsonArray.length() != 0) {
                                        // These reads keep no value, but each throws JSONException
                                        // if its key is missing, which ends the parsing in the
                                        // catch below.
                                        jsonArray.getJSONObject(0).getString("status");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            String credentialType = jsonArray.getJSONObject(i).getString("credentialType");
                                            String credential = jsonArray.getJSONObject(i).getString("credential");
                                            String photoUrl = jsonArray.getJSONObject(i).getString("photoUrl");
                                            String photoId = jsonArray.getJSONObject(i).getString("photoId");
                                            jsonArray.getJSONObject(i).getString("remark");

                                            if ("1".equals(credentialType)) {
                                                // The name is always taken from the first record,
                                                // not from record i.
                                                etName.setText(jsonArray.getJSONObject(0).getString("name"));
                                                etIdNumber.setText(credential);
                                                frontImageId = photoId;
                                                frontPhotoId = frontImageId;
                                                frontImageUrl = photoUrl;
                                                ImageLoader.load(Certification1Activity.this, frontImageUrl, ivIdcard);
                                            } else if ("2".equals(credentialType)) {
                                                backImageUrl = photoUrl;
                                                ImageLoader.load(Certification1Activity.this, backImageUrl, ivIdcardBack);
                                                backImageId = photoId;
                                                backPhotoId = backImageId;
                                                etStartDate.setText(SpUtils.convertToDisplayDate(jsonArray.getJSONObject(i).getString("validStart"),
                                                        "yyyy-MM-dd"));
                                                String validEnd = jsonArray.getJSONObject(i).getString("validEnd");
                                                if ("长期".equals(validEnd)) {
                                                    etEndDate.setText("长期");
                                                } else {
                                                    etEndDate.setText(SpUtils.convertToDisplayDate(validEnd, "yyyy-MM-dd"));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // On any other code the server message is shown, and code
                                    // 999998 also logs the user out with that message.
                                    showToast(json.getString("respMsg"));
                                    if ("999998".equals(json.getString("respCode"))) {
                                        logout(json.getString("respMsg"));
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
                        // No toast on failure; the form simply keeps whatever the extras put in
                        // it.
                        dismissLoading();
                    }
                });
    }

    private void initDatePicker() {
        // The picker opens on today and allows 1970-01-01 to 2099-12-31; Calendar months count
        // from zero, so 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        //时间选择器
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // The View argument is the EditText passed to show(), so the cast writes into
            // whichever date field opened the picker.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((EditText) v).setText(formatDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setTitleText("请选择日期")
                .setCancelText(" ")
                .setTitleColor(getResources().getColor(R.color.themeColor))
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * yyyy/MM/dd matches the format submitCertification parses and the slashes the recognition
     * code inserts, e.g. 2015/01/01.
     */
    private String formatDate(Date date) {
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy/MM/dd");
        return outFormat.format(date);
    }

    @OnClick({R.id.iv_idcard, R.id.iv_idcard_back, R.id.et_start_date, R.id.et_end_date, R.id.BackAction, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BackAction:
                finish();
                break;
            case R.id.iv_idcard:
                // Request code 1 marks the front and 2 the back; onActivityResult uses it to pick
                // the fields to parse and the upload type.
                openCamera(1);
                break;
            case R.id.iv_idcard_back:
                openCamera(2);
                break;
            case R.id.et_start_date:
                datePicker.show(etStartDate);
                break;
            case R.id.et_end_date:
                datePicker.show(etEndDate);
                break;
            case R.id.btn_next:
                submitCertification();
                break;
        }
    }

    /**
     * Starts the recognition camera for a result, using the side type as the request code; the
     * direct intent carries nMainId (default 2), devcode, and 0 for both flag and nCropType.
     */
    private void openCamera(int type) {
        Intent intent = new Intent(this, CameraActivity.class);
        // On API 23 and above, when permissionSet reports true, the camera is started through
        // PermissionActivity, with the side type as the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CheckPermission permission = new CheckPermission(this);
            if (permission.permissionSet(permissions)) {
                PermissionActivity.startActivityForResult(this, type,
                        SharedPreferencesHelper.getInt(getApplicationContext(), "nMainId", 2),
                        devcode, 0, 0, 0, permissions);
            } else {
                intent.putExtra("nMainId", SharedPreferencesHelper.getInt(getApplicationContext(), "nMainId", 2));
                intent.putExtra("devcode", devcode);
                intent.putExtra("flag", 0);
                intent.putExtra("nCropType", 0);
                startActivityForResult(intent, type);
            }
        } else {
            // Below API 23 there is no runtime permission check, so the camera opens directly with
            // the same extras as the branch above.
            intent.putExtra("nMainId", SharedPreferencesHelper.getInt(getApplicationContext(), "nMainId", 2));
            intent.putExtra("devcode", devcode);
            intent.putExtra("flag", 0);
            intent.putExtra("nCropType", 0);
            startActivityForResult(intent, type);
        }
    }

    //提交认证
    private void submitCertification() {
        // Checks run in a fixed order (front photo, back photo, name, ID number, start date, end
        // date, expiry); the first failure shows its toast and stops the submit.
        String name = etName.getText().toString().trim();
        String idNum = etIdNumber.getText().toString().trim();
        String startDate = etStartDate.getText().toString().trim();
        String endTime = etEndDate.getText().toString().trim();
        if (TextUtils.isEmpty(frontImageUrl)) {
            showToast("请上传证件正面");
            return;
        }
        if (TextUtils.isEmpty(backImageUrl)) {
            showToast("请上传证件反面");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idNum)) {
            showToast("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(startDate)) {
            showToast("请输入证件有效期开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请输入证件有效期结束时间");
            return;
        }
        if (!"长期".equals(endTime)) {
            // The end date parses to midnight of that day and is compared with the current moment,
            // so a card whose end date is today is already rejected as expired.
            if (SpUtils.parseDate(endTime, "yyyy/MM/dd").getTime() < new Date().getTime()) {
                showToast("您的身份证已过期，请提交有效的身份证");
                return;
            }
        }
        // Only the four text fields are compared with the original extras, converted the same way
        // as for display, so a new photo with unchanged text still stops here.
        if (changeFlag == 1) {
            //检查信息是否修改过
            String sfzName = getIntent().getStringExtra("sfzName");
            String sfzNum = getIntent().getStringExtra("sfzNum");
            String validStart = SpUtils.convertToDisplayDate(getIntent().getStringExtra("validStart"), "yyyy-MM-dd");
            String validEnd = ("长期".equals(getIntent().getStringExtra("validEnd"))) ?
                    "长期" : SpUtils.convertToDisplayDate(getIntent().getStringExtra("validEnd"), "yyyy-MM-dd");
            if (name.equals(sfzName) && idNum.equals(sfzNum) && startDate.equals(validStart) && endTime.equals(validEnd)) {
                showToast("信息未修改");
                return;
            }
        }

        // Dates go back from the displayed yyyy/MM/dd to the request format, while a long-term end
        // is sent as the literal text.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("credentialNo", idNum);
        params.put("validStart", SpUtils.convertToRequestDate(startDate, "yyyy/MM/dd"));
        if ("长期".equals(endTime)) {
            params.put("validEnd", endTime);
        } else {
            params.put("validEnd", SpUtils.convertToRequestDate(endTime, "yyyy/MM/dd"));
        }
        params.put("photoUrlFront", frontImageUrl);
        params.put("photoIdFront", frontPhotoId);
        params.put("photoUrlBack", backImageUrl);
        params.put("photoIdFBack", backPhotoId);

        //添加是否修改证件信息标识
        String ocrName = SpUtils.getString(this, "ocrName");
        String ocrSFZno = SpUtils.getString(this, "ocrSFZno");
        LogUtils.log("ocrName=" + ocrName + "---ocrSfZno=" + ocrSFZno);
        String ocrStartDate = SpUtils.getString(this, "ocrStartDate");
        String ocrEndDate = SpUtils.getString(this, "ocrEndDate");
        boolean nameChanged = false;
        boolean idNumChanged = false;
        boolean validityChanged = false;    //默认nameChanged,idNumChanged对照身份证正面扫描结果，validityChanged对应身份证反面

        if (!name.equals(ocrName)) {
            nameChanged = true;
        }
        if (!idNum.equals(ocrSFZno)) {
            idNumChanged = true;
        }
        // The validity period counts as changed if either the start or the end differs from the
        // scanned values.
        if (!(startDate.equals(ocrStartDate) && endTime.equals(ocrEndDate))) {
            validityChanged = true;
        }

        // Branches are tested in order, so a wider combination wins over its parts; for example,
        // name kept, ID number edited and dates kept reaches the "3,1" branch. ocrIsChange is
        // stored as "1" in every case except name-only and nothing-changed, which store "0".
        if (nameChanged && idNumChanged && validityChanged) {  //姓名、身份证、有效期限均被修改过
            params.put("difference", "5,4");
            LogUtils.log("difference=5,4");
            SpUtils.putString(this, "ocrIsChange", "1");
        } else if (nameChanged && validityChanged) {  //姓名、有效期限被修改
            params.put("difference", "2,4");
            LogUtils.log("difference=2,4");
            SpUtils.putString(this, "ocrIsChange", "1");
        } else if (idNumChanged && validityChanged) {  //身份证、有效期限被修改
            params.put("difference", "3,4");
            LogUtils.log("difference=3,4");
            SpUtils.putString(this, "ocrIsChange", "1");
        } else if (nameChanged && idNumChanged) {  //姓名、身份证信息被修改
            params.put("difference", "5,1");
            LogUtils.log("difference=5,1");
            SpUtils.putString(this, "ocrIsChange", "1");
        } else if (idNumChanged) {   //身份证信息被修改
            params.put("difference", "3,1");
            LogUtils.log("difference=3,1");
            SpUtils.putString(this, "ocrIsChange", "1");
        } else if (nameChanged) {    //姓名信息被修改
            params.put("difference", "2,1");
            LogUtils.log("difference=2,1");
            SpUtils.putString(this, "ocrIsChange", "0");
        } else if (validityChanged) {   //有效期限信息被修改
            params.put("difference", "1,4");
            LogUtils.log("difference=1,4");
            SpUtils.putString(this, "ocrIsChange", "1");
        } else {
            //全部未被修改
            params.put("difference", "1,1");
            LogUtils.log("1,1");
            SpUtils.putString(this, "ocrIsChange", "0");
        }

        JSONObject jsonObject = new JSONObject(params);
        // Loading is shown here and dismissed on every response and failure path below.
        showLoading();
        ApiClient.getApiService()
                .identical(encryptRequest(jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (response.body() == null) {
                            dismissLoading();
                            showToast("连接服务器失败");
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            // With changeFlag 1 the success message goes to showSubmitResult,
                            // which refreshes the stored status before showing it; otherwise
                            // Certification2Activity opens with the same changeFlag.
                            if ("000000".equals(json.getString("respCode"))) {
                                //认证之后返回的的respMsg，用来提示用户认证消息的，
                                if (changeFlag == 1) {    //修改认证时刷新实名状态
                                    showSubmitResult(json.getString("respMsg"));
                                } else {
                                    dismissLoading();
                                    Intent intent = new Intent(Certification1Activity.this, Certification2Activity.class);
                                    intent.putExtra("changeFlag", changeFlag);
                                    startActivity(intent);
                                }

                            } else {
                                dismissLoading();
                                showToast(json.getString("respMsg"));
                                if ("999998".equals(json.getString("respCode"))) {
                                    logout(json.getString("respMsg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block dismisses loading even after JSON or IO errors,
                            // which the catch blocks only print.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissLoading();
                    }
                });
    }

    //刷新实名状态并提示提交结果
    public void showSubmitResult(final String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1,2,3");
        JSONObject jsonObject = new JSONObject(params);
        ApiClient.getApiService()
                .getCusInfoList(encryptRequest(jsonObject.toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissLoading();
                        if (response.body() == null) {
                            showToast("连接服务器失败");
                        } else {
                            // A non-200 response only logs, so msg is not shown and the screen
                            // stays open.
                            if (response.code() == 200) {
                                try {
                                    JSONObject json = new JSONObject(response.body().string());
                                    if ("000000".equals(json.getString("respCode"))) {
                                        String data = decryptResponse(json.toString());
                                        LogUtils.log(data);
                                        JSONArray jsonArray = new JSONArray(data);
                                        LogUtils.log(jsonArray.length() + "");
                                        if (jsonArray.length() == 0 || jsonArray.length() == 2) {
                                            LogUtils.log("没有提交过实名");
                                            SpUtils.putBoolean(context, "isSubmit", false);    //设置是否提交过实名
                                        } else {
                                            LogUtils.log("已经提交过实名");
                                            SpUtils.putBoolean(context, "isSubmit", true);
                                            String status = jsonArray.getJSONObject(0).getString("status");
                                            SpUtils.putString(context, "certificationStatus", status);
                                        }
                                        showToast(msg);
                                        gotoMainActivity();
                                    } else {
                                        LogUtils.log(json.getString("respMsg"));
                                        // On a non-success code msg is not shown; only 999998
                                        // triggers logout.
                                        if ("999998".equals(json.getString("respCode"))) {
                                            logout(json.getString("respMsg"));
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                LogUtils.log("服务器异常");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures go to the inherited error handler with the throwable
                        // text.
                        handleError(t.toString());
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK only hides loading, and an OK result without data does
        // nothing.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                showLoading();
                //获取截图路径
                String cutPagePath = data.getStringExtra("cutPagePath");
                logDebug(cutPagePath + ",," + data.getStringExtra("cutPagePath"));
                // An empty crop path means the camera failed, and its exception extra is shown as
                // a toast instead.
                if (TextUtils.isEmpty(cutPagePath)) {
                    String ex = data.getStringExtra("exception");
                    showToast(ex);
                    dismissLoading();
                } else {
                    // Luban leaves files under 80 KB uncompressed; the compression result arrives
                    // asynchronously in onSuccess or onError.
                    Luban.with(this)
                            .load(cutPagePath)
                            .ignoreBy(80)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    imageData = SpUtils.encodeFile(file);
                                    // The recognition text is a comma-separated list of name:value
                                    // pairs, such as "姓名:…,公民身份号码:…,".
                                    String ocrResult = data.getStringExtra("recogResult");
                                    LogUtils.log(ocrResult);
                                    //识别身份证正面以后解析结果提取姓名和身份证号
                                    if (requestCode == 1) {
                                        String pairs[] = ocrResult.split(",");
                                        for (int i = 0; i < pairs.length; i++) {
                                            String result[] = pairs[i].split(":");
                                            for (int j = 0; j < result.length; j++) {
                                                // A pair with an empty value has no result[1] and
                                                // is skipped.
                                                if ("姓名".equals(result[0]) && result.length > 1) {
                                                    String ocrName = result[1];
                                                    SpUtils.putString(Certification1Activity.this, "ocrName", ocrName);
                                                    etName.setText(ocrName);
                                                }
                                                if ("公民身份号码".equals(result[0]) && result.length > 1) {
                                                    String ocrSfZno = result[1];
                                                    SpUtils.putString(Certification1Activity.this, "ocrSFZno", ocrSfZno);
                                                    etIdNumber.setText(ocrSfZno);
                                                }
                                            }
                                        }
                                        // In change mode the existing front id is sent so the
                                        // server can relate the new upload to it; a first-time
                                        // upload sends an empty id.
                                        if (changeFlag != 0) {
                                            uploadIdCardImage("sfzZ", frontImageId);
                                        } else {
                                            uploadIdCardImage("sfzZ", "");
                                        }
                                    } else if (requestCode == 2) {
                                        String pairs[] = ocrResult.split(",");
                                        for (int i = 0; i < pairs.length; i++) {
                                            String result[] = pairs[i].split(":");
                                            // Back side: the validity value is split like the
                                            // service-connection path, but here the end is
                                            // reformatted unless it equals "长期" exactly.
                                            if ("有效期限".equals(result[0]) && result.length > 1) {
                                                String ocrStartDate = new StringBuilder(result[1].substring(0, 8)).insert(6, "/").insert(4, "/").toString();
                                                String ocrEndDate;
                                                if ("长期".equals(result[1].substring(9))) {
                                                    ocrEndDate = result[1].substring(9);
                                                } else {
                                                    ocrEndDate = new StringBuilder(result[1].substring(9)).insert(6, "/").insert(4, "/").toString();
                                                }
                                                // Saved in the same yyyy/MM/dd form the date fields
                                                // show, so an unedited field matches exactly at
                                                // submit.
                                                SpUtils.putString(Certification1Activity.this, "ocrStartDate", ocrStartDate);
                                                SpUtils.putString(Certification1Activity.this, "ocrEndDate", ocrEndDate);
                                                etStartDate.setText(ocrStartDate);
                                                etEndDate.setText(ocrEndDate);
                                            }
                                        }
                                        // In change mode the existing back id goes with the
                                        // upload; otherwise an empty id.
                                        if (changeFlag != 0) {
                                            uploadIdCardImage("sfzF", backImageId);
                                        } else {
                                            uploadIdCardImage("sfzF", "");
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    dismissLoading();
                                }
                            }).launch();
                }
            }


        } else {
            dismissLoading();
        }
    }

    //上传身份证图片
    private void uploadIdCardImage(final String type, String id) {
        // Sends the side type (sfzZ for the front, sfzF for the back), the existing photo id or an
        // empty string, and imageData as one encrypted JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("img", imageData);
        JSONObject jsonObject = new JSONObject(params);
        Call<ResponseBody> uploadCall = ApiClient.getApiService().upload(encryptRequest(jsonObject.toString()));
        // The request URL is logged before the call is queued.
        LogUtils.log(tag, uploadCall.request().url().toString());
        uploadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    showToast("连接服务器失败");
                    dismissLoading();
                } else {
                    try {
                        JSONObject json = new JSONObject(response.body().string());
                        if ("000000".equals(json.getString("respCode"))) {
                            String data = decryptResponse(json.toString());
                            JSONObject dataObject = new JSONObject(data);
                            // The returned url and id replace the fields for the uploaded side,
                            // and the image view reloads from the new URL; frontImageId and
                            // backImageId are left unchanged.
                            if (type.equals("sfzZ")) {
                                frontImageUrl = dataObject.getString("url");
                                frontPhotoId = dataObject.getString("id");
                                ImageLoader.load(Certification1Activity.this, frontImageUrl, ivIdcard);
                            } else if (type.equals("sfzF")) {
                                backImageUrl = dataObject.getString("url");
                                backPhotoId = dataObject.getString("id");
                                ImageLoader.load(Certification1Activity.this, backImageUrl, ivIdcardBack);
                            }
                            dismissLoading();
                        } else {
                            dismissLoading();
                            // On a failed code the server message is shown and the old url and id
                            // stay, so submit still uses the previous photo.
                            showToast(json.getString("respMsg"));
                            if ("999998".equals(json.getString("respCode"))) {
                                logout(json.getString("respMsg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block dismisses loading even when parsing throws after a
                        // success code.
                        dismissLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure hides loading without a message, and the side keeps its
                // previous photo.
                dismissLoading();
            }
        });
    }

}
