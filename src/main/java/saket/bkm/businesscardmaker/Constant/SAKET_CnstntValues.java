package saket.bkm.businesscardmaker.Constant;

import android.graphics.Bitmap;

/**
 * Intent keys and the state shared between the card screens.
 */
public class SAKET_CnstntValues {

    // Intent extra keys
    public static final String EditText = "edit_text";
    public static final String FOLDER_PATH = "folder_path";
    public static final String FROM_ = "from";
    public static final String FROM_CERTIFICATE = "from_certificate";
    public static final String selectedCategoryKey = "selected_category";
    public static final String selectedImage = "selected_image";

    // Card size in 1080-wide reference px, set by the template or the custom ratio screen.
    public static int lay_wid = 0;
    public static int lay_hei = 0;
    // 1 while the card has a custom ratio.
    public static int custom_flag = 0;
    public static String selectedCertiName;
    public static int selectedCertiPosition = 0;
    // New text from the text screen, added on resume.
    public static String selectedString;
    // Text of the selected view, for copy and edit.
    public static String SelectedTextTemp;
    // Sticker picked on the sticker screen (from_Stic = 1) or from the gallery.
    public static Bitmap stickerBitmap;
    public static int from_Stic = 0;
    // 1 when the share screen is opened from the creations list.
    public static int from_act = 0;
    // Path of the image shown on the share screen.
    public static String SavedImage;
    // Path of the last camera photo.
    public static String Sav_Path;
    public static int view_alpha = 0;
}
