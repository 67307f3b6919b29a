/* Stand-in (not the real library) for com.jph.takephoto.app.TakePhotoActivity of TakePhoto, which no registry
 * serves: picks an image with the system picker, centre-crops it to the aspect, scales it to the output size,
 * compresses it to the limits into the cache dir and reports the result through takeSuccess/takeFail/takeCancel. */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TakePhotoActivity extends Activity {
    private static final String TAG = "TakePhoto";
    private static final int REQUEST_PICK = 0x7101;

    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto() {
                @Override
                public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
                    compressConfig = config;
                }

                @Override
                public void onPickMultipleWithCrop(int limit, CropOptions options) {
                    cropOptions = options;
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
                }
            };
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode == RESULT_CANCELED) {
            takeCancel();
        } else if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            takeFail(new TResult(null), "no image was picked");
        } else {
            process(data.getData());
        }
    }

    /**
     * Decoding, cropping and compression all run here on the main thread that delivers
     * onActivityResult, whereas the library compresses on a worker thread.
     */
    private void process(Uri uri) {
        String original = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        try {
            Bitmap bitmap;
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                takeFail(new TResult(new TImage(original, null)), "the picked file is not an image");
                return;
            }
            if (cropOptions != null) bitmap = crop(bitmap, cropOptions);
            File out = compress(bitmap);
            takeSuccess(new TResult(new TImage(original, out.getAbsolutePath())));
        } catch (Exception e) {
            takeFail(new TResult(new TImage(original, null)), e.toString());
        }
    }

    private static Bitmap crop(Bitmap src, CropOptions options) {
        int w = src.getWidth(), h = src.getHeight();
        if (options.getAspectX() > 0 && options.getAspectY() > 0) {
            int cw = w, ch = (int) ((long) w * options.getAspectY() / options.getAspectX());
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * options.getAspectX() / options.getAspectY());
            }
            src = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        }
        if (options.getOutputX() > 0 && options.getOutputY() > 0) {
            src = Bitmap.createScaledBitmap(src, options.getOutputX(), options.getOutputY(), true);
        }
        return src;
    }

    /** JPEG with the longer side at most maxPixel, quality lowered until it is at most maxSize bytes. */
    private File compress(Bitmap bitmap) throws Exception {
        CompressConfig config = compressConfig != null ? compressConfig : new CompressConfig.Builder().create();
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.getMaxPixel() > 0 && longest > config.getMaxPixel()) {
            float scale = (float) config.getMaxPixel() / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return file;
    }

    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess: " + result.getImage().getCompressPath());
    }

    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
