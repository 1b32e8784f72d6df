// Stand-in for Blurry (not served by any registry here): only the members this app calls.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class Blurry {

    private static final int RADIUS = 25;

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private boolean async;
        private ImageComposer.ImageComposerListener listener;

        public Composer(Context context) {
            this.context = context;
        }

        public Composer async(ImageComposer.ImageComposerListener listener) {
            async = true;
            this.listener = listener;
            return this;
        }

        public BitmapComposer from(Bitmap bitmap) {
            return new BitmapComposer(this, bitmap);
        }
    }

    public static class BitmapComposer {
        private final Composer composer;
        private final Bitmap bitmap;

        public BitmapComposer(Composer composer, Bitmap bitmap) {
            this.composer = composer;
            this.bitmap = bitmap;
        }

        /** Sets the blurred bitmap on target; when async, blurs off the main thread and then tells the listener. */
        public void into(final ImageView target) {
            if (!composer.async) {
                target.setImageDrawable(new BitmapDrawable(composer.context.getResources(), blur(bitmap, RADIUS)));
                return;
            }
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final BitmapDrawable drawable = new BitmapDrawable(composer.context.getResources(), blur(bitmap, RADIUS));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Here the drawable is always set on the target and the listener is
                            // then told. Blurry's async path instead gives the drawable only to
                            // the listener when one is set, and sets it on the target only when no
                            // listener is set.
                            target.setImageDrawable(drawable);
                            if (composer.listener != null) {
                                composer.listener.onImageReady(drawable);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    public static class ImageComposer {
        public interface ImageComposerListener {
            void onImageReady(BitmapDrawable drawable);
        }
    }

    /** Box blur: one horizontal and one vertical pass of a (2 * radius + 1) wide moving average per channel. */
    static Bitmap blur(Bitmap source, int radius) {
        // Blurry itself blurs with RenderScript after optional downsampling rather than a box
        // blur, so the pixels produced here differ from those of the real library.
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, temp, w, h, 1, w, radius);
        boxPass(temp, pixels, h, w, w, 1, radius);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int len, int lines, int step, int lineStep, int radius) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int i = -radius; i <= radius; i++) {
                    sum += (in[base + clamp(i, len) * step] >>> shift) & 0xff;
                }
                for (int i = 0; i < len; i++) {
                    int index = base + i * step;
                    out[index] = (shift == 0 ? 0 : out[index]) | (sum / window) << shift;
                    sum += ((in[base + clamp(i + radius + 1, len) * step] >>> shift) & 0xff)
                            - ((in[base + clamp(i - radius, len) * step] >>> shift) & 0xff);
                }
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : i >= len ? len - 1 : i;
    }
}
