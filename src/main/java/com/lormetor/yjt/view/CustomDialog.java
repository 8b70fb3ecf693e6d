/*
 * Builds a captcha dialog entirely in code and fetches its image over the network. builder or
 * build must come first, because it creates the Dialog and every view that the setters and show
 * use. showCaptcha or init loads the image asynchronously, and the button setters wrap the
 * caller's listeners. The typed captcha is kept in a static field, so the value from getCaptcha is
 * shared by all dialogs and lasts until the next positive press.
 */
package com.lormetor.yjt.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.utils.SpUtils;
import com.lormetor.yjt.utils.WebUtil;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图形验证码对话框: a title, an input box and the captcha image, which is fetched from the
 * server (getImgCaptcha) and fetched again when tapped. Positive and negative buttons close the
 * dialog before running the caller's listener; the positive button first keeps the typed text for
 * getCaptcha.
 * Two equivalent call styles: builder() + showCaptcha() + setTitle(..), or build() + init() +
 * setMessage(..).
 */
public class CustomDialog {

    /**
     * Starts empty and is overwritten on every positive press by any instance.
     */
    private static String captcha = "";

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private EditText captchaInput;
    private ImageView captchaImage;
    private Button negativeButton;
    private Button positiveButton;

    public CustomDialog(Context context) {
        this.context = context;
    }

    /**
     * The captcha typed when the positive button was last pressed.
     */
    public static String getCaptcha() {
        return captcha;
    }

    public CustomDialog builder() {
        // 16 dp in pixels, used for the outer padding and the vertical padding of the captcha row;
        // the outer bottom padding is half of it.
        int padding = SpUtils.dp2px(context, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(SpUtils.dp2px(context, 8));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding / 2);
        layout.setBackground(background);
        // A minimum content width of 280 dp keeps the dialog from shrinking to the width of its
        // title.
        layout.setMinimumWidth(SpUtils.dp2px(context, 280));

        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.yjt_text_normal));
        layout.addView(titleView);

        LinearLayout captchaRow = new LinearLayout(context);
        captchaRow.setPadding(0, padding, 0, padding);
        captchaInput = new EditText(context);
        captchaInput.setSingleLine();
        captchaInput.setHint("图形验证码");
        // Zero width with weight 1 lets the input take all the space left beside the fixed 100 x
        // 40 dp image.
        captchaRow.addView(captchaInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        captchaImage = new ImageView(context);
        captchaImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Tapping the image asks the server for a fresh captcha.
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCaptcha();
            }
        });
        captchaRow.addView(captchaImage, new LinearLayout.LayoutParams(SpUtils.dp2px(context, 100), SpUtils.dp2px(context, 40)));
        layout.addView(captchaRow);

        LinearLayout buttonRow = new LinearLayout(context);
        negativeButton = newButton(R.color.yjt_text_gray);
        positiveButton = newButton(R.color.themeColor);
        // Both buttons have weight 1, so they split the row evenly, with the negative button on
        // the left.
        buttonRow.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttonRow);

        dialog = new Dialog(context);
        // Must come before setContentView, because a window feature cannot be requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The transparent window background lets the rounded white GradientDrawable form the
        // visible edge.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public CustomDialog build() {
        return builder();
    }

    /**
     * Fetches a new captcha image. The body is "data:image/png;base64,..." text.
     */
    public void showCaptcha() {
        // On Android, Retrofit delivers these callbacks on the main thread, so the ImageView can
        // be updated directly.
        ApiClient.getApiService().getImgCaptcha().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx response has a null body; the previous image then stays and nothing is
                // reported.
                if (response.body() == null) {
                    return;
                }
                try {
                    // string() reads the whole body and closes it.
                    captchaImage.setImageBitmap(WebUtil.decodeBase64Bitmap(response.body().string()));
                } catch (IOException e) {
                    Log.e("CustomDialog", "getImgCaptcha", e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("CustomDialog", "getImgCaptcha", t);
            }
        });
    }

    /**
     * Does the same as showCaptcha; neither method shows the dialog itself.
     */
    public void init() {
        showCaptcha();
    }

    public CustomDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CustomDialog setMessage(String message) {
        return setTitle(message);
    }

    public CustomDialog setPositiveButton(String text, final View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before storing, so " ab12 " is kept as "ab12". The dialog closes before
                // the listener runs, so the listener can open another dialog or read getCaptcha.
                captcha = captchaInput.getText().toString().trim();
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public CustomDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener is called without a null check, so it must not be null; the same
                // holds for the positive button.
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        // Only shows the window; no captcha image is fetched unless showCaptcha or init is called.
        dialog.show();
    }

    private Button newButton(int colorRes) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(ContextCompat.getColor(context, colorRes));
        return button;
    }
}
