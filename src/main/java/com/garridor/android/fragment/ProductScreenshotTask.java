/*
 * Captures the product fragment's activity screen and hands it to the share dispatcher with a
 * small PNG thumbnail. For share type 2 the full capture goes as a file saved in the image cache;
 * otherwise it goes as the bitmap itself. Afterwards it posts message 2 to the fragment's
 * mHandler, which ProductScreenshotHandler handles by dismissing the screenshot dialog.
 */
package com.garridor.android.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garridor.android.R;
import com.garridor.android.share.ShareDispatcher;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ScreenshotUtil;
import com.garridor.android.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

class ProductScreenshotTask implements Runnable {
    final ProductFragment fragment;
    private final int shareType;

    ProductScreenshotTask(ProductFragment fragment, int shareType) {
        this.fragment = fragment;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        Bitmap bitmap = ScreenshotUtil.captureScreen(fragment.getActivity());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //create matrix object
        Matrix matrix = new Matrix();
        //resize the bit map
        matrix.postScale(0.2f, 0.2f);

        // Scaling by 0.2 on both axes gives the thumbnail, e.g. a 1080 by 1920 capture becomes 216
        // by 384; the final true asks for filtering while downscaling.
        Bitmap bmp = Bitmap.createBitmap(
                bitmap
                , 0
                , 0
                , bitmap.getWidth()
                , bitmap.getHeight()
                , matrix
                , true
        );
        bmp.compress(Bitmap.CompressFormat.PNG, 30 /*ignored for PNG*/, baos);
        byte[] thumbDataByte = baos.toByteArray();
        // The scaled copy is recycled once its PNG bytes are taken, since only the byte array is
        // passed on.
        bmp.recycle();

        // share type 2 passes the cached image file instead of the bitmap
        if (shareType == 2) {
            LogUtil.info("ProductFragment", "image data size=" + thumbDataByte.length);
            File cacheDir = StorageUtil.getImageCacheDir(fragment.getContext());
            // Stays null when no cache directory is available, and null is then passed as the
            // image path.
            String localImagePath = null;
            if (cacheDir != null) {
                String imagePath = cacheDir.getAbsolutePath() + File.separator + StorageUtil.generateImageFileName();
                localImagePath = StorageUtil.saveBitmap(imagePath, bitmap);
            }
            // The full capture is recycled only after saveBitmap has written it, because this
            // branch shares the file path instead of the bitmap.
            bitmap.recycle();
            new ShareDispatcher().share(shareType
                    , fragment.getActivity()
                    , null
                    , thumbDataByte
                    , localImagePath
                    , fragment.getString(R.string.txt_share_social_extra)
                    , "http://share.example/"
                    , fragment.mTecentHelper);
        } else {
            new ShareDispatcher().share(shareType
                    , fragment.getActivity()
                    , bitmap
                    , thumbDataByte
                    , ""
                    , fragment.getString(R.string.txt_share_social_extra)
                    , "http://share.example/"
                    , fragment.mTecentHelper);
        }

        fragment.mHandler.sendEmptyMessage(2);
    }
}
