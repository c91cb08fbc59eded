/*
 * Request codes that let onActivityResult tell gallery picks from camera shots.
 */
package talvovex.org.eatwhat.util;

public class Constants {
    public static final int REQUEST_CODE_IMAGE_PICK = 1;
    public static final int REQUEST_CODE_TAKE_PHOTO = 2;
}
