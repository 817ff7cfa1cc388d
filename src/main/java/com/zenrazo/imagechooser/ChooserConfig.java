package com.zenrazo.imagechooser;

/**
 * Settings of the chooser, read by the album screen, its loader and its grid.
 */
public class ChooserConfig {
    /** 2 leaves out the camera cell at the start of the grid. */
    public static int mode = 1;
    public static int gridColumns = 3;
    /** The name of the album of all images. */
    public static String allAlbumName = "所有图片";
    /** The most images the album of all images holds, newest first. A negative value means no limit. */
    public static int allAlbumLimit = -1;
    /** Resource ids. 0 keeps the layout's camera icon and shows no load animation, placeholder or error image. */
    public static int cameraIconRes = 0;
    public static int loadAnimRes = 0;
    public static int placeholderRes = 0;
    public static int errorRes = 0;
    /** Colours laid over the unselected and the selected images of the grid. */
    public static int normalColorFilter = 0x00000000;
    public static int selectedColorFilter = 0x66000000;
    /** Told when the album screen is destroyed. */
    public static DestroyListener destroyListener;

    public interface DestroyListener {
        void onDestroy();
    }
}
