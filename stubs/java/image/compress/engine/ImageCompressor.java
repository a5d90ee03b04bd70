/*
 * Compresses one picture per launch on a new thread and reports the start, the resulting file or
 * the error on the main thread. JPEG quality is fixed at 60. A file at or under the ignore size,
 * or one that the filter rejects, comes back unchanged.
 */
package image.compress.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the image compressor library (not served): only the members the SDK calls. A
 * picture larger than the ignore size and accepted by the filter is re-encoded as a JPEG in the
 * target directory; anything else is handed back as it is. The listener hears on the main thread.
 */
public class ImageCompressor {
    public static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String path;
        private int ignoreSizeKb;
        private String targetDir;
        private CompressFilter filter;
        private CompressListener listener;

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder setIgnoreSize(int kb) {
            this.ignoreSizeKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder setFilter(CompressFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(CompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            main.post(listener::onStart);
            new Thread(() -> {
                try {
                    File result = compress();
                    main.post(() -> listener.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> listener.onError(e));
                }
            }, "image-compress").start();
        }

        File compress() throws IOException {
            if (path == null || !new File(path).canRead()) {
                throw new IOException("cannot read " + path);
            }
            File source = new File(path);
            if ((filter != null && !filter.apply(path)) || source.length() <= ignoreSizeKb * 1024L) {
                return source;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IOException("not an image: " + path);
            }
            File target = new File(targetDir, "compressed_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            return target;
        }
    }
}
