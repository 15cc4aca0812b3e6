/*
 * Decodes a bitmap from a file in the app's assets and returns null when opening or reading fails.
 */
package com.biz.bizandroidframe.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {
    /**
     * 从 assets 中读取图片, 读取失败时返回 null
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            // decodeStream returns null without throwing when the bytes are not an image, so
            // callers also get null in that case.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
