package com.valnonor.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    /**
     * Fetches the image off the UI thread, shrunk by sampleSize on each side, and shows it in the
     * view; a failed fetch keeps the view's image.
     */
    public static void loadImage(final String url, final ImageView view, final int sampleSize) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                    if (bitmap != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.e("ImageLoader", "image " + url + " not loaded", e);
                }
            }
        }).start();
    }

    /**
     * Opens the server's page for the bundle's action (actionId) and game (gid); flag starts it
     * as a new task.
     */
    public static void start(Context context, Bundle data) {
        Uri uri = Uri.parse(Urls.actionUrl).buildUpon()
                .appendQueryParameter("actionId", String.valueOf(data.getInt("actionId")))
                .appendQueryParameter("gid", data.getString("gid"))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (data.getBoolean("flag")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
