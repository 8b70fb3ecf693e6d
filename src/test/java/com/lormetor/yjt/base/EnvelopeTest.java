/*
 * Checks the request and response envelope that BaseActivity builds and reads, against an
 * independent rebuild in the test using Gson, MD5 and JCE DES. An encrypted request carries the
 * session fields and a DES-encrypted Base64 body, and a plain request carries empty session fields
 * and the body in clear; both are signed with an MD5 of fixed fields in a fixed order. Responses
 * are decrypted only when the MD5 of {"body": ...} matches their sign, and a body that is not a
 * string logs the user out. screen() supplies the stored session values that the envelope reads.
 */
package com.lormetor.yjt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lormetor.yjt.activity.LoginActivity;
import com.lormetor.yjt.activity.SettingActivity;
import com.lormetor.yjt.utils.DesUtil;
import com.lormetor.yjt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire rules every job rests on, read through BaseActivity on a real screen and checked against an
 * independent reading: request envelope + sign, DES body, response sign check, decryption and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {
    /**
     * Only the first 8 bytes of this key take part in DES, because des() truncates the UTF-8 bytes
     * to 8.
     */
    private static final String KEY = "k3Y9aB7xQ2wE5rT8";
    // "=", "<", "&" and Chinese: the signed text must be UTF-8 JSON without HTML escaping
    private static final String REQUEST = "{\"account\":\"13800000000\",\"name\":\"张三=<&>\"}";

    /**
     * The preferences are written after setup, so the activity's startup calls do not see them;
     * only the calls made later in the test do.
     */
    private SettingActivity screen(String userId) {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SpUtils.put(activity, "desKey", KEY);
        SpUtils.put(activity, "userId", userId);
        SpUtils.put(activity, "agentNo", "A001");
        SpUtils.put(activity, "ipAddress", "127.0.0.1");
        SpUtils.put(activity, "isLogin", true);
        return activity;
    }

    @Test
    public void encryptedAndPlainEnvelopesAreSignedAndCarryTheBody() throws Exception {
        SettingActivity activity = screen("u42");
        JsonObject enc = new JsonParser().parse(activity.encryptRequest(REQUEST)).getAsJsonObject();
        assertEquals("u42", enc.get("userId").getAsString());
        assertEquals("A001", enc.get("agentNo").getAsString());
        assertEquals("127.0.0.1", enc.get("IP").getAsString());
        assertEquals("1", enc.get("type").getAsString());
        assertEquals("1.0", enc.get("version").getAsString());
        assertEquals(signOf(enc), enc.get("sign").getAsString());
        // The MIME decoder accepts line breaks inside the Base64 text, so a wrapped body still
        // decodes.
        byte[] cipherText = Base64.getMimeDecoder().decode(enc.get("body").getAsString());
        assertEquals(REQUEST, new String(des(Cipher.DECRYPT_MODE, cipherText, KEY), StandardCharsets.UTF_8));

        // before login: no userId/agentNo on the wire, body in clear
        JsonObject plain = new JsonParser().parse(activity.buildPlainRequest(REQUEST)).getAsJsonObject();
        assertEquals("", plain.get("userId").getAsString());
        assertEquals("", plain.get("agentNo").getAsString());
        assertEquals(REQUEST, plain.get("body").getAsString());
        assertEquals(signOf(plain), plain.get("sign").getAsString());
    }

    @Test
    public void responseIsDecryptedOnlyWithAGoodSignAndBadBodiesLogOut() throws Exception {
        SettingActivity activity = screen("u42");
        String payload = "[{\"credentialType\":\"3\",\"credentialName\":\"工商银行\"}]";
        String body = Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, payload.getBytes(StandardCharsets.UTF_8), KEY));
        // The response sign covers only a JSON object holding the body, so the other response
        // fields can change without breaking it.
        String sign = md5(json(Collections.singletonMap("body", body)));
        assertEquals(payload, activity.decryptResponse(response(body, sign)));

        // wrong sign: nothing comes out, the user stays logged in
        assertEquals("", activity.decryptResponse(response(body, md5("other"))));
        assertTrue(SpUtils.getBoolean(activity, "isLogin"));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // body not a string: the user is logged out and sent to the login screen
        assertEquals("", activity.decryptResponse("{\"respCode\":\"000000\",\"respMsg\":\"登录已失效\",\"body\":{\"a\":1},\"sign\":\"" + sign + "\"}"));
        assertFalse(SpUtils.getBoolean(activity, "isLogin"));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void desRoundTripsOnlyWithItsOwnKey() throws Exception {
        String text = "{\"amount\":\"10000\",\"名称\":\"测试\"}";
        String cipherText = DesUtil.encrypt(text, KEY);
        assertEquals(text, DesUtil.decrypt(cipherText, KEY));
        String other;
        try {
            // A wrong key either fails at padding, which is mapped to null, or yields other bytes;
            // either way the text must differ.
            other = DesUtil.decrypt(cipherText, "zzzzzzzzzzzzzzzz");
        } catch (javax.crypto.BadPaddingException e) {
            other = null;
        }
        assertNotEquals(text, other);
    }

    private static String response(String body, String sign) {
        // Insertion order is kept, so the JSON fields come out in this order.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("respCode", "000000");
        fields.put("respMsg", "成功");
        fields.put("body", body);
        fields.put("sign", sign);
        return json(fields);
    }

    /** MD5 of the envelope fields in SignHeader order, as JSON. */
    private static String signOf(JsonObject env) {
        Map<String, String> fields = new LinkedHashMap<>();
        // The array fixes the field order of the signed JSON; a missing field is put as null, and
        // Gson without serializeNulls leaves that entry out.
        for (String k : new String[]{"IP", "body", "userId", "version", "iMei", "type", "agentNo"}) {
            fields.put(k, env.has(k) ? env.get(k).getAsString() : null);
        }
        return md5(json(fields));
    }

    private static String json(Object value) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(value);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and the zero-padded 32-digit format keeps
            // leading zeros; a digest starting with byte 0x0a gives "0a..." rather than losing the
            // zero.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] des(int mode, byte[] data, String key) throws Exception {
        // ECB with PKCS5 padding: equal 8-byte blocks encrypt alike, and the output length is the
        // input rounded up to the next multiple of 8.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"));
        return cipher.doFinal(data);
    }
}
