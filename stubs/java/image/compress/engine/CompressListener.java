package image.compress.engine;

import java.io.File;

/** Stand-in for the image compressor's listener. */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
