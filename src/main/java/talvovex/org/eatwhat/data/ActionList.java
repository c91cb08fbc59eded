/*
 * Keeps the fixed list of home-screen actions as a lazily created singleton and exposes it by
 * position through size and get. Each filter entry opens FilterActivity with a one-key map whose
 * value is one of the name constants below, and FilterActivity turns that name back into a
 * GPUImage filter. The crop entry opens CropActivity with no extras.
 */
package talvovex.org.eatwhat.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talvovex.org.eatwhat.view.CropActivity;
import talvovex.org.eatwhat.view.FilterActivity;

public class ActionList {

    /**
     * Filter names passed as the FILTER_EXTRA_KEY value; FilterActivity.createFilter switches on
     * these same constants, so renaming one here changes both sides.
     */
    public static final String GPUImageSketchFilter = "GPUImageSketchFilter";
    public static final String GPUImageToonFilter = "GPUImageToonFilter";
    public static final String GPUImageSmoothToonFilter = "GPUImageSmoothToonFilter";
    public static final String GPUImageKuwaharaFilter = "GPUImageKuwaharaFilter";
    public static final String GPUImageBulgeDistortionFilter = "GPUImageBulgeDistortionFilter";
    public static final String GPUImageGlassSphereFilter = "GPUImageGlassSphereFilter";
    public static final String GPUImageEmbossFilter = "GPUImageEmbossFilter";
    public static final String GPUImageHalftoneFilter = "GPUImageHalftoneFilter";
    public static final String GPUImageGrayscaleFilter = "GPUImageGrayscaleFilter";
    public static final String GPUImageColorPackingFilter = "GPUImageColorPackingFilter";
    public static final String GPUImageVignetteFilter = "GPUImageVignetteFilter";
    public static final String GPUImageSphereRefractionFilter = "GPUImageSphereRefractionFilter";
    public static final String GPUImagePinchDistortionFilter = "GPUImagePinchDistortionFilter";
    public static final String GPUImageStretchDistortionFilter = "GPUImageStretchDistortionFilter";
    public static final String GPUImageLocalBinaryPatternFilter = "GPUImageLocalBinaryPatternFilter";
    public static final String GPUImageThresholdSketchFilter = "GPUImageThresholdSketchFilter";

    /**
     * Double-brace initialization; the insertion order is the display order, so index 0 is always
     * the crop entry. The instance initializer can call filterMap because the anonymous list holds
     * a reference to the enclosing ActionList.
     */
    private List<Action> mList = new ArrayList<Action>() {
        {
            add(new Action("图片裁剪，大小随心", CropActivity.class, null));
            add(new Action("黑白怀旧风", FilterActivity.class, filterMap(GPUImageGrayscaleFilter)));
            add(new Action("素描可还行", FilterActivity.class, filterMap(GPUImageSketchFilter)));
            add(new Action("粗犷的卡通，敢不敢试试", FilterActivity.class, filterMap(GPUImageToonFilter)));
            add(new Action("细腻的卡通", FilterActivity.class, filterMap(GPUImageSmoothToonFilter)));
            add(new Action("颜色变淡一点", FilterActivity.class, filterMap(GPUImageKuwaharaFilter)));
            add(new Action("高大上的鱼眼特效", FilterActivity.class, filterMap(GPUImageBulgeDistortionFilter)));
            add(new Action("神秘的水晶球", FilterActivity.class, filterMap(GPUImageGlassSphereFilter)));
            add(new Action("凸出来的浮雕", FilterActivity.class, filterMap(GPUImageEmbossFilter)));
            add(new Action("黑白的小点点", FilterActivity.class, filterMap(GPUImageHalftoneFilter)));
        }
    };

    private static ActionList sInstance;

    /**
     * Builds a fresh map per entry holding just the filter name under FilterActivity's extra key.
     */
    private Map<String, String> filterMap(String filter) {
        Map<String, String> map = new HashMap<>();
        map.put(FilterActivity.FILTER_EXTRA_KEY, filter);
        return map;
    }

    private ActionList() {
    }

    /**
     * Synchronized so that two threads calling it at once still share one instance.
     */
    public synchronized static ActionList getInstance() {
        if (sInstance == null) {
            sInstance = new ActionList();
        }
        return sInstance;
    }

    public int size() {
        return mList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size() - 1.
     */
    public Action get(int position) {
        return mList.get(position);
    }
}
