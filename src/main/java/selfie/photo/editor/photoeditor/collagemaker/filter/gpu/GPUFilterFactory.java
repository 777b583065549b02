/*
 * Maps a GPUFilterType to a newly built filter. NOFILTER gives a plain GPUImageFilter, which draws its input unchanged. Each numbered
 * FILTER_nn gives a GPUImageFilterGroup holding one GPUImageLookupFilter whose texture is decoded
 * from raw resource file_nn through GPUImageFilterCreator.stringFilterTwoInput. A type without a
 * case yields null. The result can be passed to AsyncGpuFliterUtil.filter, which sets its
 * children's rotation and by default destroys it after rendering.
 */
package selfie.photo.editor.photoeditor.collagemaker.filter.gpu;

import android.content.Context;
import android.graphics.PointF;

import java.util.LinkedList;
import java.util.List;

import selfie.photo.editor.photoeditor.collagemaker.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

public class GPUFilterFactory {

    /**
     * Every call builds a new filter and, for lookup types, decodes a new texture, so two calls
     * never share filters or bitmaps. A null type throws NullPointerException at the switch.
     */
    public static GPUImageFilter createFilterForType(final Context context, final GPUFilterType type) {
        final PointF center = new PointF();
        center.x = 0.5f;
        center.y = 0.5f;
        // A new list per call, so the group built below always gets exactly one child; the list is
        // not touched here after it is passed to the group.
        List<GPUImageFilter> filters = new LinkedList<>();

        // Stays null unless a case assigns it.
        GPUImageFilter imageFilter = null;
        switch (type) {
            // Neither a group nor a two-input filter, so recycleTexture does nothing for this
            // result.
            case NOFILTER:
                imageFilter = new GPUImageFilter();
                break;
            // The constant's two-digit suffix picks the raw resource with the same number; for
            // example, FILTER_00 reads R.raw.file_00. If that resource cannot become a bitmap,
            // stringFilterTwoInput returns a base GPUImageFilter instead, and the group still
            // holds one child.
            case FILTER_00: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_00,
                        GPUImageLookupFilter.class));
                // Wrapping the filter in a group lets AsyncGpuFliterUtil.filter reach the lookup
                // filter through getFilters to set its rotation, and lets recycleTexture find its
                // texture.
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // Cases differ only in the resource id. Adding a type means adding a GPUFilterType
            // constant, a raw file with the matching number and a case like this one.
            case FILTER_01: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_01,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_02: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_02,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_03: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_03,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_04: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_04,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_05: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_05,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_06: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_06,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_07: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_07,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_08: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_08,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_09: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_09,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // The decode for this type runs now, on the calling thread, while the filter is built;
            // nothing is cached between calls.
            case FILTER_10: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_10,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_11: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_11,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // If the lookup class cannot be instantiated or the Base64 text is malformed,
            // GPUImageFilterCreator catches the exception. A bad resource therefore shows up only
            // as an unfiltered image, never as an error from this method.
            case FILTER_12: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_12,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_13: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_13,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_14: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_14,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_15: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_15,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_16: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_16,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_17: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_17,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_18: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_18,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_19: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_19,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // No case puts more than one lookup filter in its group, even though the group
            // constructor takes a list.
            case FILTER_20: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_20,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_21: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_21,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_22: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_22,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_23: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_23,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_24: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_24,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_25: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_25,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // recycleTexture is the shown way to recycle the texture bitmap decoded here, once the
            // filter will not be drawn again.
            case FILTER_26: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_26,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_27: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_27,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_28: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_28,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_29: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_29,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // Each block is followed by break, so no case falls into the next and the shared
            // filters list never gains a second child.
            case FILTER_30: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_30,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_31: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_31,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_32: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_32,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_33: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_33,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_34: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_34,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_35: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_35,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_36: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_36,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_37: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_37,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_38: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_38,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_39: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_39,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // The file is read through AppConfigg's resources inside
            // GPUImageFilterCreator.getlutImageSource, not through the context argument given
            // here.
            case FILTER_40: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_40,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_41: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_41,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_42: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_42,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_43: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_43,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_44: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_44,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_45: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_45,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_46: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_46,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_47: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_47,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_48: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_48,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_49: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_49,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // FILTER_50 to FILTER_54 are the last numbered types with a case; file_54 is the
            // highest resource number read.
            case FILTER_50: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_50,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_51: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_51,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_52: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_52,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_53: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_53,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            case FILTER_54: {
                filters.add(GPUImageFilterCreator.stringFilterTwoInput(context, R.raw.file_54,
                        GPUImageLookupFilter.class));
                imageFilter = new GPUImageFilterGroup(filters);
            }
            break;
            // A constant with no case leaves imageFilter null. AsyncGpuFliterUtil.filter returns
            // its source unchanged for a null filter, so such a type renders as no change.
            default:
                break;
        }
        return imageFilter;
    }

}
