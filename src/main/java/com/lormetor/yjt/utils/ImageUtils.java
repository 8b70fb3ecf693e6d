/*
 * Creates a QR code bitmap from text with ZXing and writes bitmaps to PNG files.
 */
package com.lormetor.yjt.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

	/**
	 * 生成二维码图片，失败返回null
	 */
	public static Bitmap createQrCode(String content, int width, int height) {
		try {
			// width and height set the pixel size of the matrix, which BarcodeEncoder then renders
			// into the bitmap.
			return new BarcodeEncoder().createBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height));
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 以PNG格式保存图片（所在目录不存在时先创建）
	 */
	public static void saveBitmap(Bitmap bitmap, File file) {
		DirectoryUtil.createDirectory(file.getParent());
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 is ignored. Write errors are only printed, so
			// callers cannot tell that a save failed.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
