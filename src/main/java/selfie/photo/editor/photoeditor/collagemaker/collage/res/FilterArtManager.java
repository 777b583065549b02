/*
 * Builds and holds the fixed catalogue of GPU filter resources offered as selectable items, one
 * per GPUFilterType, and serves them by position, by name or by filter type. A single shared
 * instance is created lazily through getSingletManager. Its private constructor fills resList
 * once, in order, through initAssetItem, which gives every entry the stored Context and the same
 * display settings. Callers then read through getCount, getRes and getIndexOf, and call dispose to
 * have each entry release itself, while the instance itself stays cached.
 */
package selfie.photo.editor.photoeditor.collagemaker.collage.res;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.filter.gpu.GPUFilterType;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESManager;
import selfie.photo.editor.photoeditor.collagemaker.libs.resource.PESRes;

public class FilterArtManager implements PESManager {

    /**
     * Passed to every item built by initAssetItem; it is the Context from the first
     * getSingletManager call.
     */
    private Context mContext;

    private String value;
    private List<GPUFilterRes> resList = new ArrayList<GPUFilterRes>();
    /**
     * Shared cache; once set it is returned for every later call, so only the first Context passed
     * is ever kept.
     */
    private static FilterArtManager instance = null;

    /**
     * Later calls ignore their context argument and return the cached instance, so every caller
     * sees the same resList.
     */
    public static FilterArtManager getSingletManager(final Context context) {
        if (instance == null) {
            instance = new FilterArtManager(context);
        }
        return instance;
    }


    /**
     * Always answers false, whatever string is passed.
     */
    public boolean isRes(String mountString) {
        return false;
    }

    /**
     * Replaces the whole catalogue: getCount, both getRes overloads, getIndexOf and dispose then
     * work on the new list. The old items are not disposed here.
     */
    public void setResList(List<GPUFilterRes> resList) {
        this.resList = resList;
    }

    private FilterArtManager(final Context context) {
        super();

        // Must come before the adds below, because initAssetItem copies mContext into each new
        // item.
        mContext = context;

        // Order sets each entry's index: "FilterN" sits at index N and uses FILTER_(N-1), except
        // index 0, which is NOFILTER. For example, FILTER_11 is entry "Filter12" at index 12.
        resList.add(initAssetItem("Filter0", GPUFilterType.NOFILTER, "None"));
        resList.add(initAssetItem("Filter1", GPUFilterType.FILTER_00, "Anne"));
        resList.add(initAssetItem("Filter2", GPUFilterType.FILTER_01, "Bob"));
        resList.add(initAssetItem("Filter3", GPUFilterType.FILTER_02, "Cloudy"));
        resList.add(initAssetItem("Filter4", GPUFilterType.FILTER_03, "Harry"));
        resList.add(initAssetItem("Filter5", GPUFilterType.FILTER_04, "Josh"));
        resList.add(initAssetItem("Filter6", GPUFilterType.FILTER_05, "Sweet"));
        resList.add(initAssetItem("Filter7", GPUFilterType.FILTER_06, "Alia"));
        resList.add(initAssetItem("Filter8", GPUFilterType.FILTER_07, "Tony"));
        resList.add(initAssetItem("Filter9", GPUFilterType.FILTER_08, "Blacky"));
        resList.add(initAssetItem("Filter10", GPUFilterType.FILTER_09, "Sunny"));
        resList.add(initAssetItem("Filter11", GPUFilterType.FILTER_10, "B&W Creamy"));
        resList.add(initAssetItem("Filter12", GPUFilterType.FILTER_11, "B&W Warmer"));
        resList.add(initAssetItem("Filter13", GPUFilterType.FILTER_12, "B&W"));
        resList.add(initAssetItem("Filter14", GPUFilterType.FILTER_13, "B&W Cooler"));
        resList.add(initAssetItem("Filter15", GPUFilterType.FILTER_14, "B&W Dramatic"));
        resList.add(initAssetItem("Filter16", GPUFilterType.FILTER_15, "Cinematic"));
        resList.add(initAssetItem("Filter17", GPUFilterType.FILTER_16, "Cinematic_2"));
        resList.add(initAssetItem("Filter18", GPUFilterType.FILTER_17, "Cinematic_3"));
        resList.add(initAssetItem("Filter19", GPUFilterType.FILTER_18, "Anamorphic"));
        resList.add(initAssetItem("Filter20", GPUFilterType.FILTER_19, "Film Grain"));
        resList.add(initAssetItem("Filter21", GPUFilterType.FILTER_20, "Aqua and Orange"));
        resList.add(initAssetItem("Filter22", GPUFilterType.FILTER_21, "Aqua"));
        resList.add(initAssetItem("Filter23", GPUFilterType.FILTER_22, "Blues"));
        resList.add(initAssetItem("Filter24", GPUFilterType.FILTER_23, "Earth Tone"));
        resList.add(initAssetItem("Filter25", GPUFilterType.FILTER_24, "Green Blues"));
        resList.add(initAssetItem("Filter26", GPUFilterType.FILTER_25, "Landscape1"));
        resList.add(initAssetItem("Filter27", GPUFilterType.FILTER_26, "Landscape2"));
        resList.add(initAssetItem("Filter28", GPUFilterType.FILTER_27, "Landscape3"));
        resList.add(initAssetItem("Filter29", GPUFilterType.FILTER_28, "Landscape4"));
        resList.add(initAssetItem("Filter30", GPUFilterType.FILTER_29, "Landscape5"));
        resList.add(initAssetItem("Filter31", GPUFilterType.FILTER_30, "Commercial1"));
        resList.add(initAssetItem("Filter32", GPUFilterType.FILTER_31, "Commercial2"));
        resList.add(initAssetItem("Filter33", GPUFilterType.FILTER_32, "Commercial3"));
        resList.add(initAssetItem("Filter34", GPUFilterType.FILTER_33, "Commercial4"));
        resList.add(initAssetItem("Filter35", GPUFilterType.FILTER_34, "Commercial5"));
        resList.add(initAssetItem("Filter36", GPUFilterType.FILTER_35, "Berlin Sky"));
        resList.add(initAssetItem("Filter37", GPUFilterType.FILTER_36, "Chrome"));
        resList.add(initAssetItem("Filter38", GPUFilterType.FILTER_37, "Classic Teal and Orange"));
        resList.add(initAssetItem("Filter39", GPUFilterType.FILTER_38, "Fade to green"));
        resList.add(initAssetItem("Filter40", GPUFilterType.FILTER_39, "Film Print"));
        resList.add(initAssetItem("Filter41", GPUFilterType.FILTER_40, "Moody1"));
        resList.add(initAssetItem("Filter42", GPUFilterType.FILTER_41, "Moody2"));
        resList.add(initAssetItem("Filter43", GPUFilterType.FILTER_42, "Moody3"));
        resList.add(initAssetItem("Filter44", GPUFilterType.FILTER_43, "Moody4"));
        resList.add(initAssetItem("Filter45", GPUFilterType.FILTER_44, "Moody5"));
        resList.add(initAssetItem("Filter46", GPUFilterType.FILTER_45, "Nature1"));
        resList.add(initAssetItem("Filter47", GPUFilterType.FILTER_46, "Nature2"));
        resList.add(initAssetItem("Filter48", GPUFilterType.FILTER_47, "Nature3"));
        resList.add(initAssetItem("Filter49", GPUFilterType.FILTER_48, "Nature4"));
        resList.add(initAssetItem("Filter50", GPUFilterType.FILTER_49, "Nature5"));
        resList.add(initAssetItem("Filter51", GPUFilterType.FILTER_50, "Portrait1"));
        resList.add(initAssetItem("Filter52", GPUFilterType.FILTER_51, "Portrait2"));
        resList.add(initAssetItem("Filter53", GPUFilterType.FILTER_52, "Portrait3"));
        resList.add(initAssetItem("Filter54", GPUFilterType.FILTER_53, "Portrait4"));
        resList.add(initAssetItem("Filter55", GPUFilterType.FILTER_54, "Portrait5"));
    }

    /**
     * Every entry gets the same icon location (FILTERED), a visible white label with the given
     * display text, and the filter type that getIndexOf matches on.
     */
    protected GPUFilterRes initAssetItem(String res_name,
                                         GPUFilterType type, String mString) {
        final GPUFilterRes item = new GPUFilterRes();
        item.setContext(mContext);

        item.setName(res_name);
        item.setIconType(PESRes.LocationType.FILTERED);
        item.setFilterType(type);
        item.setIsShowText(true);
        item.setTextColor(Color.WHITE);
        item.setShowText(mString);

        return item;
    }


    @Override
    public int getCount() {
        return resList.size();
    }

    /**
     * Linear scan using an exact, case-sensitive name comparison. The first match wins, and null
     * is returned when no entry has that name, for example for "Filter56".
     */
    public PESRes getRes(String resName) {
        for (int index = 0; index < resList.size(); index++) {
            final PESRes item = resList.get(index);

            final int ret = item.getName().compareTo(resName);
            if (ret == 0) {
                return item;
            }
        }

        return null;
    }

    /**
     * No bounds check here, so an index outside 0 to getCount()-1 makes List.get throw
     * IndexOutOfBoundsException.
     */
    public PESRes getRes(int index) {
        return resList.get(index);
    }

    /**
     * Compares enum constants by identity and returns the first matching position. When no entry
     * has the type, it returns 0, which is the "None" entry in the default catalogue, so a miss
     * looks the same as selecting no filter.
     */
    public int getIndexOf(GPUFilterType type) {
        for (int i = 0; i < resList.size(); i++) {
            if (resList.get(i).getFilterType() == type)
                return i;
        }
        return 0;
    }

    /**
     * Releases each item but keeps them in resList, so the same disposed objects are still
     * returned by later lookups.
     */
    public void dispose() {
        if (resList != null) {
            for (GPUFilterRes item : resList) {
                item.dispose();
            }
        }
    }

}
