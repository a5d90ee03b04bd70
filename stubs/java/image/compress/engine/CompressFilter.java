package image.compress.engine;

/** Stand-in for the image compressor's filter: whether a path is to be compressed. */
public interface CompressFilter {
    boolean apply(String path);
}
