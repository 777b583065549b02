/*
 * Supplies the fixed item lists that the editor's option strips and pickers are filled from:
 * brush, blur, free-hand and bottom-bar entries, a large brush-effect catalogue of drawable ids,
 * and blur shapes built from asset images. Every method is static and builds a new ArrayList on
 * each call, so callers get their own list and nothing is stored in the class between calls. Most
 * lists are hard-coded sequences whose order is the order of the add calls. Two methods read the
 * object returned by AppConfigg.getInstance(), so their output depends on what that object holds
 * when they run. range is a standalone linear-interpolation helper.
 */
package selfie.photo.editor.photoeditor.collagemaker.data;

import java.util.ArrayList;

import selfie.photo.editor.photoeditor.collagemaker.AppConfigg;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BlurEnum;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomCategoriesEnum;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BottomEnum;
import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum;
import selfie.photo.editor.photoeditor.collagemaker.Enum.FreeHandEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.adapter.BottomCategoriesMode;
import selfie.photo.editor.photoeditor.collagemaker.adapter.BottomMode;
import selfie.photo.editor.photoeditor.collagemaker.blur.SplashSticker;
import selfie.photo.editor.photoeditor.collagemaker.network.data.FramesCategoryResponse;
import selfie.photo.editor.photoeditor.collagemaker.network.data.StickersCategory;
import selfie.photo.editor.photoeditor.collagemaker.stickers.data.OnlineSticker;
import selfie.photo.editor.photoeditor.collagemaker.utils.Utility;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurOptAdapter;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BlurShapeItem;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.FreeHandAdapter;

/**
 * Has no fields and no constructor logic, so each factory method can be called at any time and in
 * any order. The only inputs from outside the class are the AppConfigg lookups, the Utility calls
 * and the R resource ids.
 */
public class GalleryData {

    /**
     * Builds the four brush-mode entries by wrapping each BrushEnum constant in a BrushOptAdapter.
     * The list order is fixed by the add calls: PENCIL is at index 0 and ERASER at index 3. Other
     * BrushEnum constants, if there are any, are left out.
     */
    public static ArrayList<BrushOptAdapter> getBrushItem() {
        ArrayList<BrushOptAdapter> items = new ArrayList();
        items.add(new BrushOptAdapter(BrushEnum.PENCIL));
        items.add(new BrushOptAdapter(BrushEnum.NEON));
        items.add(new BrushOptAdapter(BrushEnum.EFFECTS));
        items.add(new BrushOptAdapter(BrushEnum.ERASER));
        return items;
    }


    /**
     * Builds three blur-mode entries in a fixed order: BRUSH at index 0, CIRCULAR at 1, SHAPES at
     * 2. Each entry is a BlurOptAdapter around one BlurEnum constant.
     */
    public static ArrayList<BlurOptAdapter> getBlurItem() {
        ArrayList<BlurOptAdapter> items = new ArrayList();
        items.add(new BlurOptAdapter(BlurEnum.BRUSH));
        items.add(new BlurOptAdapter(BlurEnum.CIRCULAR));
        items.add(new BlurOptAdapter(BlurEnum.SHAPES));
        return items;
    }

    /**
     * Returns sixteen FreeHandAdapter entries, one per listed FreeHandEnum constant. The two
     * background entries, BGCOLOR and BGIMAGE, come first at indices 0 and 1, followed by fourteen
     * themed entries ending with TEXTURE1 at index 15. A constant missing from this list does not
     * appear in the result, even if it is declared in the enum.
     */
    public static ArrayList<FreeHandAdapter> getFreeHandItem() {
        ArrayList<FreeHandAdapter> items = new ArrayList();
        items.add(new FreeHandAdapter(FreeHandEnum.BGCOLOR));
        items.add(new FreeHandAdapter(FreeHandEnum.BGIMAGE));
        items.add(new FreeHandAdapter(FreeHandEnum.ART));
        items.add(new FreeHandAdapter(FreeHandEnum.NIGHT));
        items.add(new FreeHandAdapter(FreeHandEnum.INTERIOR));
        items.add(new FreeHandAdapter(FreeHandEnum.NATURE));
        items.add(new FreeHandAdapter(FreeHandEnum.LIGHT));
        items.add(new FreeHandAdapter(FreeHandEnum.AIRBG));
        items.add(new FreeHandAdapter(FreeHandEnum.CITY));
        items.add(new FreeHandAdapter(FreeHandEnum.DOOR));
        items.add(new FreeHandAdapter(FreeHandEnum.GRAPHICS));
        items.add(new FreeHandAdapter(FreeHandEnum.NEON));
        items.add(new FreeHandAdapter(FreeHandEnum.ROAD));
        items.add(new FreeHandAdapter(FreeHandEnum.ROOM));
        items.add(new FreeHandAdapter(FreeHandEnum.SUMMER));
        items.add(new FreeHandAdapter(FreeHandEnum.TEXTURE1));
        return items;
    }

    /**
     * Builds the six-entry tool strip in a fixed order (ADJUST, TEXT, BLUR, MIRROR, CROP, ROTATE).
     * Every entry uses the one-argument BottomMode constructor, unlike some entries in
     * createBottomEffectsList.
     */
    public static ArrayList<BottomMode> createBottomToolsList() {
        ArrayList<BottomMode> items = new ArrayList();
        items.add(new BottomMode(BottomEnum.ADJUST));
        items.add(new BottomMode(BottomEnum.TEXT));
        items.add(new BottomMode(BottomEnum.BLUR));
        items.add(new BottomMode(BottomEnum.MIRROR));
        items.add(new BottomMode(BottomEnum.CROP));
        items.add(new BottomMode(BottomEnum.ROTATE));
        return items;
    }

    /**
     * Always returns exactly five entries in the order STICKER, BG_REMOVE, OVERLAY, SQUARE,
     * FRAMES. Only the constructor used for STICKER and FRAMES changes, based on the online
     * sticker data and the frames response. The two-argument form passes the constant's own name()
     * string as its second argument.
     */
    public static ArrayList<BottomMode> createBottomEffectsList() {
        ArrayList<BottomMode> items = new ArrayList();
        // The resource is cast to OnlineSticker without a type check. Whatever
        // getOnlineStickerResource returns must therefore be an OnlineSticker, or the cast throws
        // ClassCastException before anything is added to the list.
        OnlineSticker onlineStickersDataHolder = (OnlineSticker) AppConfigg.getInstance().getOnlineStickerResource();
        // A null sticker collection selects the plain STICKER entry. Any non-null value selects
        // the two-argument entry, even an empty collection, because only the null check decides
        // the branch.
        if (onlineStickersDataHolder.getAllStickers() == null) {
            items.add(new BottomMode(BottomEnum.STICKER));
        } else {
            items.add(new BottomMode(BottomEnum.STICKER, BottomEnum.STICKER.name()));
        }
        // BG_REMOVE always gets the two-argument form with its name string, whatever the sticker
        // or frame data hold.
        items.add(new BottomMode(BottomEnum.BG_REMOVE, BottomEnum.BG_REMOVE.name()));
        // OVERLAY and SQUARE are always added with the one-argument constructor, at indices 2 and
        // 3.
        items.add(new BottomMode(BottomEnum.OVERLAY));
        items.add(new BottomMode(BottomEnum.SQUARE));
        // The frames response may be null or hold fewer than two categories. In that case the
        // else branch further down adds the plain FRAMES entry, and index 1 is never read.
        FramesCategoryResponse frameResponse = AppConfigg.getInstance().getFramesResponse();
        if (frameResponse != null && frameResponse.getFrames_Categories().size() > 1) {
            // Reads the category at index 1, the second entry of getFrames_Categories(), and casts
            // it to StickersCategory. The checks that follow look at this single category only.
            StickersCategory mCategory = (StickersCategory) frameResponse.getFrames_Categories().get(1);
            // Both conditions must hold for the two-argument FRAMES entry. For example, id 55 with
            // status 1 takes this branch. Id 55 with status 0, or any other id with status 1,
            // falls through to the plain FRAMES entry.
            if (mCategory.getId() == 55 && mCategory.getCategory_status() == 1) {
                items.add(new BottomMode(BottomEnum.FRAMES, BottomEnum.FRAMES.name()));
            } else {
                items.add(new BottomMode(BottomEnum.FRAMES));
            }
        } else {
            // Reached when no frames response is held or it has fewer than two categories. FRAMES
            // still appears, so the list size stays at five either way.
            items.add(new BottomMode(BottomEnum.FRAMES));
        }
        return items;
    }

    /**
     * Adds one BottomMode per BottomEnum constant, in declaration order, and leaves out LOOKS. A
     * constant added to BottomEnum later shows up here automatically. For example, if the enum
     * declared six constants including LOOKS, the result would have five entries.
     */
    public static ArrayList<BottomMode> createBottomList() {
        ArrayList<BottomMode> items = new ArrayList();
        for (BottomEnum mEnum : BottomEnum.values()) {
            // LOOKS is the only constant filtered out. Comparing enum constants with != works
            // because each constant is a single instance.
            if (mEnum != BottomEnum.LOOKS) {
                items.add(new BottomMode(mEnum));
            }
        }
        return items;
    }

    /**
     * Unlike createBottomList, nothing is filtered here. Every BottomCategoriesEnum constant gets
     * a BottomCategoriesMode, in the order BottomCategoriesEnum.values() returns them, so the list
     * length always equals the number of constants.
     */
    public static ArrayList<BottomCategoriesMode> createBottomCategoriesList() {
        ArrayList<BottomCategoriesMode> items = new ArrayList();
        for (BottomCategoriesEnum mEnum : BottomCategoriesEnum.values()) {
            items.add(new BottomCategoriesMode(mEnum));
        }
        return items;
    }


    /**
     * Builds 91 brush effects. Each effect is made from a preview drawable id, a list of frame
     * drawable ids, the constant true and a fourth boolean. The items are added in a fixed order,
     * so an item's index is its position in this sequence. For example, the colorbutter item is
     * index 4 and the first glitter item is index 5. Inserting an item shifts every later index by
     * one.
     */
    public static ArrayList<BrushEffectsItem> createBrushEffects() {
        ArrayList<BrushEffectsItem> items = new ArrayList();
        // list is a working variable that is reassigned before each item is built. items collects
        // the finished BrushEffectsItem objects that are returned.
        ArrayList<Integer> list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.butterfly3));
        list.add(Integer.valueOf(R.drawable.butterfly3));
        // The arguments are the preview drawable, the frame list, true and a fourth flag. In this
        // first item the frame list holds butterfly3 twice, while the preview is a different
        // drawable, bluebutterfly.
        items.add(new BrushEffectsItem(R.drawable.bluebutterfly, list, true, true));
        // A new ArrayList is assigned before every item, so no two items are handed the same list
        // object. Adding to the old list instead would also change the frames of the item built
        // just before.
        list = new ArrayList();
        // Boxing the id once and adding the same Integer twice gives a two-entry list with equal
        // values. The result is the same as two separate Integer.valueOf calls, as in the first
        // item.
        Integer valueOf = Integer.valueOf(R.drawable.butterfly4);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.butterfly4, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.butterfly1);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.butterfly1, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.butterfly2);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.butterfly2, list, true, true));

        // Starts the first multi-frame effect, which has six distinct colorbutter frames.
        // colorbutter5 is not in the list, so the ids jump from 4 to 6.
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.colorbutter1));
        list.add(Integer.valueOf(R.drawable.colorbutter2));
        list.add(Integer.valueOf(R.drawable.colorbutter3));
        list.add(Integer.valueOf(R.drawable.colorbutter4));
        list.add(Integer.valueOf(R.drawable.colorbutter6));
        list.add(Integer.valueOf(R.drawable.colorbutter7));
        // The fourth argument comes from Utility.isAdvanceFeatureSubscribed(), which is evaluated
        // each time createBrushEffects runs. The list built on one call keeps the value from that
        // call and does not follow later changes. 18 of the 91 items use this call; the other 73
        // pass true.
        items.add(new BrushEffectsItem(R.drawable.colorbutter1, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.glitter1));
        list.add(Integer.valueOf(R.drawable.glitter2));
        list.add(Integer.valueOf(R.drawable.glitter3));
        list.add(Integer.valueOf(R.drawable.glitter4));
        list.add(Integer.valueOf(R.drawable.glitter5));
        list.add(Integer.valueOf(R.drawable.glitter5));
        list.add(Integer.valueOf(R.drawable.glitter6));
        list.add(Integer.valueOf(R.drawable.glitter7));
        list.add(Integer.valueOf(R.drawable.glitter8));
        list.add(Integer.valueOf(R.drawable.glitter9));
        list.add(Integer.valueOf(R.drawable.glitter10));
        list.add(Integer.valueOf(R.drawable.glitter11));
        list.add(Integer.valueOf(R.drawable.glitter12));
        list.add(Integer.valueOf(R.drawable.glitter13));
        // The glitter item's frame list holds fourteen entries, glitter1 through glitter13, with
        // glitter5 at two consecutive positions. The preview is the first frame, glitter1.
        items.add(new BrushEffectsItem(R.drawable.glitter1, list, true, Utility.isAdvanceFeatureSubscribed()));

        // Single-image effects, like glitter14 here, repeat one id so that every frame list holds
        // at least two entries. The shortest list anywhere in this method is two entries long.
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.glitter14);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.glitter14, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.f11));
        list.add(Integer.valueOf(R.drawable.f12));
        list.add(Integer.valueOf(R.drawable.f13));
        // The f-series effects use a separate icon drawable as their preview rather than one of
        // their frames. For example, f1icon previews frames f11 to f13.
        items.add(new BrushEffectsItem(R.drawable.f1icon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.f21));
        list.add(Integer.valueOf(R.drawable.f22));
        list.add(Integer.valueOf(R.drawable.f23));
        list.add(Integer.valueOf(R.drawable.f24));
        // f2 has four frames and takes the subscription-dependent flag. The neighbouring f1 and f3
        // items pass true.
        items.add(new BrushEffectsItem(R.drawable.f2icon, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.f31));
        list.add(Integer.valueOf(R.drawable.f32));
        list.add(Integer.valueOf(R.drawable.f33));
        items.add(new BrushEffectsItem(R.drawable.f3icon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.f41));
        list.add(Integer.valueOf(R.drawable.f42));
        list.add(Integer.valueOf(R.drawable.f43));
        // f4 is another subscription-dependent item. Its three frames f41 to f43 are previewed by
        // f4icon.
        items.add(new BrushEffectsItem(R.drawable.f4icon, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.f51));
        list.add(Integer.valueOf(R.drawable.f52));
        list.add(Integer.valueOf(R.drawable.f53));
        items.add(new BrushEffectsItem(R.drawable.f5icon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.f61));
        list.add(Integer.valueOf(R.drawable.f62));
        list.add(Integer.valueOf(R.drawable.f63));
        list.add(Integer.valueOf(R.drawable.f64));
        items.add(new BrushEffectsItem(R.drawable.f6icon, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.feather4);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.feather4, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.flower_1));
        list.add(Integer.valueOf(R.drawable.flower_2));
        list.add(Integer.valueOf(R.drawable.flower_3));
        list.add(Integer.valueOf(R.drawable.flower_4));
        list.add(Integer.valueOf(R.drawable.flower_5));
        list.add(Integer.valueOf(R.drawable.flower_6));
        list.add(Integer.valueOf(R.drawable.flower_7));
        list.add(Integer.valueOf(R.drawable.flower_8));
        list.add(Integer.valueOf(R.drawable.flower_9));
        // The flower and fruits items each have nine frames. Only the flower item takes the
        // subscription-dependent flag.
        items.add(new BrushEffectsItem(R.drawable.flower_1, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.fruits_1));
        list.add(Integer.valueOf(R.drawable.fruits_2));
        list.add(Integer.valueOf(R.drawable.fruits_3));
        list.add(Integer.valueOf(R.drawable.fruits_4));
        list.add(Integer.valueOf(R.drawable.fruits_5));
        list.add(Integer.valueOf(R.drawable.fruits_6));
        list.add(Integer.valueOf(R.drawable.fruits_7));
        list.add(Integer.valueOf(R.drawable.fruits_8));
        list.add(Integer.valueOf(R.drawable.fruits_9));
        items.add(new BrushEffectsItem(R.drawable.fruits_1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.smile_cloud_1));
        list.add(Integer.valueOf(R.drawable.smile_cloud_2));
        list.add(Integer.valueOf(R.drawable.smile_cloud_3));
        list.add(Integer.valueOf(R.drawable.smile_cloud_4));
        list.add(Integer.valueOf(R.drawable.smile_cloud_5));
        list.add(Integer.valueOf(R.drawable.smile_cloud_6));
        items.add(new BrushEffectsItem(R.drawable.smile_cloud_1, list, true, true));

        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.star_color_4));
        list.add(Integer.valueOf(R.drawable.star_color_5));
        list.add(Integer.valueOf(R.drawable.star_color_6));
        list.add(Integer.valueOf(R.drawable.star_color_7));
        list.add(Integer.valueOf(R.drawable.star_color_8));
        list.add(Integer.valueOf(R.drawable.star_color_9));
        list.add(Integer.valueOf(R.drawable.star_color_10));
        items.add(new BrushEffectsItem(R.drawable.star_color_4, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.s1));
        list.add(Integer.valueOf(R.drawable.s1));
        // s1 repeats its single frame twice but is previewed by a separate drawable, s1_icon,
        // rather than by the frame itself.
        items.add(new BrushEffectsItem(R.drawable.s1_icon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.linestar1));
        list.add(Integer.valueOf(R.drawable.linestar2));
        list.add(Integer.valueOf(R.drawable.linestar3));
        list.add(Integer.valueOf(R.drawable.linestar4));
        items.add(new BrushEffectsItem(R.drawable.linestar1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.ribblestar1));
        list.add(Integer.valueOf(R.drawable.ribblestar2));
        list.add(Integer.valueOf(R.drawable.ribblestar3));
        list.add(Integer.valueOf(R.drawable.ribblestar4));
        list.add(Integer.valueOf(R.drawable.ribblestar5));
        list.add(Integer.valueOf(R.drawable.ribblestar6));
        // The preview drawable sketchstar is not among the six ribblestar frames it stands for.
        items.add(new BrushEffectsItem(R.drawable.sketchstar, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.b1));
        list.add(Integer.valueOf(R.drawable.b2));
        list.add(Integer.valueOf(R.drawable.b3));
        items.add(new BrushEffectsItem(R.drawable.b1_icon, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.bubble1);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.bubble1, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.bubble2);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.bubble2, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.bubble3);
        list.add(valueOf);
        list.add(valueOf);
        // Of the three single-image bubble items, only bubble3 uses the subscription-dependent
        // flag.
        items.add(new BrushEffectsItem(R.drawable.bubble3, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();

        valueOf = Integer.valueOf(R.drawable.sparkle2);
        list.add(valueOf);
        list.add(valueOf);

        items.add(new BrushEffectsItem(R.drawable.sparkle2, list, true, Utility.isAdvanceFeatureSubscribed()));

        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.sparkle3));
        list.add(Integer.valueOf(R.drawable.sparkle3));
        // sparkleicon previews an item whose only frame, sparkle3, appears twice.
        items.add(new BrushEffectsItem(R.drawable.sparkleicon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.sparkle41));
        list.add(Integer.valueOf(R.drawable.sparkle42));
        list.add(Integer.valueOf(R.drawable.sparkle43));
        // The preview drawable sparklenew stands for frames sparkle41 to sparkle43. It is not one
        // of them.
        items.add(new BrushEffectsItem(R.drawable.sparklenew, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.sparkle51));
        list.add(Integer.valueOf(R.drawable.sparkle52));
        list.add(Integer.valueOf(R.drawable.sparkl53));
        list.add(Integer.valueOf(R.drawable.sparkle54));
        // The third frame id is sparkl53, spelled without the final e, unlike the other ids in
        // this list. The ids are compile-time R fields, so each must match a drawable resource
        // name exactly.
        items.add(new BrushEffectsItem(R.drawable.sparkle5, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.sparkle71));
        list.add(Integer.valueOf(R.drawable.sparkle72));
        list.add(Integer.valueOf(R.drawable.sparkle73));
        list.add(Integer.valueOf(R.drawable.sparkle74));
        list.add(Integer.valueOf(R.drawable.sparkle75));
        items.add(new BrushEffectsItem(R.drawable.sparkle71, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.sparkle8);
        list.add(valueOf);
        list.add(valueOf);

        items.add(new BrushEffectsItem(R.drawable.sparkle8, list, true, Utility.isAdvanceFeatureSubscribed()));

        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.sparkle9);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.sparkle9, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.sparkle11));
        list.add(Integer.valueOf(R.drawable.sparkle11));
        items.add(new BrushEffectsItem(R.drawable.sparkle11icon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.sparkle121));
        list.add(Integer.valueOf(R.drawable.sparkle122));
        list.add(Integer.valueOf(R.drawable.sparkle123));
        list.add(Integer.valueOf(R.drawable.sparkle124));
        items.add(new BrushEffectsItem(R.drawable.sparkle12, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.multicolorsparkle);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.multicolorsparkle, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.multicolorglitter1));
        list.add(Integer.valueOf(R.drawable.multicolorglitter2));
        list.add(Integer.valueOf(R.drawable.multicolorglitter3));
        // The preview is multicolorglitter2, the second of the three frames. It is not the first.
        items.add(new BrushEffectsItem(R.drawable.multicolorglitter2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.glitter151));
        list.add(Integer.valueOf(R.drawable.glitter152));
        list.add(Integer.valueOf(R.drawable.glitter153));
        list.add(Integer.valueOf(R.drawable.glitter154));
        items.add(new BrushEffectsItem(R.drawable.glitter15icon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.magic21));
        list.add(Integer.valueOf(R.drawable.magic22));
        list.add(Integer.valueOf(R.drawable.magic23));
        list.add(Integer.valueOf(R.drawable.magic24));
        // The preview drawable heart_1 stands for frames magic21 to magic24, and the item is
        // subscription-dependent.
        items.add(new BrushEffectsItem(R.drawable.heart_1, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.hearts_1));
        list.add(Integer.valueOf(R.drawable.hearts_2));
        list.add(Integer.valueOf(R.drawable.hearts_3));
        list.add(Integer.valueOf(R.drawable.hearts_4));
        list.add(Integer.valueOf(R.drawable.hearts_5));
        list.add(Integer.valueOf(R.drawable.hearts_6));
        list.add(Integer.valueOf(R.drawable.hearts_7));
        list.add(Integer.valueOf(R.drawable.hearts_8));
        list.add(Integer.valueOf(R.drawable.hearts_9));
        items.add(new BrushEffectsItem(R.drawable.hearts_1, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.heart11));
        list.add(Integer.valueOf(R.drawable.heart12));
        list.add(Integer.valueOf(R.drawable.heart13));
        list.add(Integer.valueOf(R.drawable.heart14));
        list.add(Integer.valueOf(R.drawable.heart15));
        // watermellonheart previews the five heart1x frames, heart11 to heart15.
        items.add(new BrushEffectsItem(R.drawable.watermellonheart, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.heart21);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.heart21, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.heart22);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.heart22, list, true, true));
        list = new ArrayList();
        valueOf = Integer.valueOf(R.drawable.heart23);
        list.add(valueOf);
        list.add(valueOf);
        items.add(new BrushEffectsItem(R.drawable.heart23, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.heart24));
        list.add(Integer.valueOf(R.drawable.heart24));
        items.add(new BrushEffectsItem(R.drawable.heart24, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.heart25));
        list.add(Integer.valueOf(R.drawable.heart26));
        // heart25 and heart26 are two distinct frames, and the first one doubles as the preview.
        items.add(new BrushEffectsItem(R.drawable.heart25, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.heart31));
        list.add(Integer.valueOf(R.drawable.heart32));
        list.add(Integer.valueOf(R.drawable.heart33));
        list.add(Integer.valueOf(R.drawable.heart34));
        list.add(Integer.valueOf(R.drawable.heart35));
        // The heart3x, heart4x and heart5x items use the separate preview drawables
        // multicolorheart, crystalstar and pinkheart. None of those are among their frames.
        items.add(new BrushEffectsItem(R.drawable.multicolorheart, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.heart41));
        list.add(Integer.valueOf(R.drawable.heart42));
        list.add(Integer.valueOf(R.drawable.heart43));
        list.add(Integer.valueOf(R.drawable.heart44));
        list.add(Integer.valueOf(R.drawable.heart45));
        list.add(Integer.valueOf(R.drawable.heart46));
        items.add(new BrushEffectsItem(R.drawable.crystalstar, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.heart51));
        list.add(Integer.valueOf(R.drawable.heart52));
        list.add(Integer.valueOf(R.drawable.heart53));
        list.add(Integer.valueOf(R.drawable.heart54));
        list.add(Integer.valueOf(R.drawable.heart55));
        items.add(new BrushEffectsItem(R.drawable.pinkheart, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.leafs1));
        list.add(Integer.valueOf(R.drawable.leafs1));
        items.add(new BrushEffectsItem(R.drawable.leafs1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.leafs2));
        list.add(Integer.valueOf(R.drawable.leafs2));
        items.add(new BrushEffectsItem(R.drawable.leafs2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.leafs5));
        list.add(Integer.valueOf(R.drawable.leafs5));
        items.add(new BrushEffectsItem(R.drawable.leafs5, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.leafs4));
        list.add(Integer.valueOf(R.drawable.leafs4));
        items.add(new BrushEffectsItem(R.drawable.leafs4, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.dot1));
        list.add(Integer.valueOf(R.drawable.dot2));
        list.add(Integer.valueOf(R.drawable.dot3));
        items.add(new BrushEffectsItem(R.drawable.dot1icon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.n1));
        list.add(Integer.valueOf(R.drawable.n2));
        list.add(Integer.valueOf(R.drawable.n3));
        list.add(Integer.valueOf(R.drawable.n4));
        items.add(new BrushEffectsItem(R.drawable.n1icon, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.g1));
        list.add(Integer.valueOf(R.drawable.g1));
        items.add(new BrushEffectsItem(R.drawable.g1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.g6));
        list.add(Integer.valueOf(R.drawable.g5));
        // The frame order is g6 then g5, while the preview is g5, the second entry of the list.
        items.add(new BrushEffectsItem(R.drawable.g5, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.g4));
        list.add(Integer.valueOf(R.drawable.g4));
        items.add(new BrushEffectsItem(R.drawable.g4, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.paint1));
        list.add(Integer.valueOf(R.drawable.paint1));
        items.add(new BrushEffectsItem(R.drawable.paint1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.paint2));
        list.add(Integer.valueOf(R.drawable.paint2));
        items.add(new BrushEffectsItem(R.drawable.paint2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.paint31));
        list.add(Integer.valueOf(R.drawable.paint32));
        items.add(new BrushEffectsItem(R.drawable.paint31, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.paint41));
        list.add(Integer.valueOf(R.drawable.paint42));
        list.add(Integer.valueOf(R.drawable.paint43));
        list.add(Integer.valueOf(R.drawable.paint44));
        list.add(Integer.valueOf(R.drawable.paint45));
        // The paint4x item is the only subscription-dependent paint entry. Its preview is
        // painticon, and it has five frames.
        items.add(new BrushEffectsItem(R.drawable.painticon, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.music));
        list.add(Integer.valueOf(R.drawable.music));
        items.add(new BrushEffectsItem(R.drawable.music, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.music2));
        list.add(Integer.valueOf(R.drawable.music2));
        items.add(new BrushEffectsItem(R.drawable.music2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.music1));
        list.add(Integer.valueOf(R.drawable.music1));
        items.add(new BrushEffectsItem(R.drawable.music1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.music3));
        list.add(Integer.valueOf(R.drawable.music3));
        items.add(new BrushEffectsItem(R.drawable.music3, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.music4));
        list.add(Integer.valueOf(R.drawable.music4));
        // Of the five music items, only music4 takes the subscription-dependent flag. The music
        // items are added in the order music, music2, music1, music3, music4.
        items.add(new BrushEffectsItem(R.drawable.music4, list, true, Utility.isAdvanceFeatureSubscribed()));

        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.feather));
        list.add(Integer.valueOf(R.drawable.feather));
        // The single-image feather item is subscription-dependent. feather1 to feather3 pass true.
        items.add(new BrushEffectsItem(R.drawable.feather, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.feather1));
        list.add(Integer.valueOf(R.drawable.feather1));
        items.add(new BrushEffectsItem(R.drawable.feather1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.feather2));
        list.add(Integer.valueOf(R.drawable.feather2));
        items.add(new BrushEffectsItem(R.drawable.feather2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.feather3));
        list.add(Integer.valueOf(R.drawable.feather3));
        items.add(new BrushEffectsItem(R.drawable.feather3, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.c1));
        list.add(Integer.valueOf(R.drawable.c1));
        // The c-series is added in the order c1, c2, c4, c5, c3, c6. Only c1 depends on the
        // subscription check.
        items.add(new BrushEffectsItem(R.drawable.c1, list, true, Utility.isAdvanceFeatureSubscribed()));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.c2));
        list.add(Integer.valueOf(R.drawable.c2));
        items.add(new BrushEffectsItem(R.drawable.c2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.c4));
        list.add(Integer.valueOf(R.drawable.c4));
        items.add(new BrushEffectsItem(R.drawable.c4, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.c5));
        list.add(Integer.valueOf(R.drawable.c5));
        items.add(new BrushEffectsItem(R.drawable.c5, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.c3));
        list.add(Integer.valueOf(R.drawable.c3));
        items.add(new BrushEffectsItem(R.drawable.c3, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.c6));
        list.add(Integer.valueOf(R.drawable.c6));
        items.add(new BrushEffectsItem(R.drawable.c6, list, true, true));
        // The last 15 items are all single-image effects with a fixed true flag: neon1 to neon6,
        // neonstar1 to neonstar6, then neongift1 to neongift3.
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neon1));
        list.add(Integer.valueOf(R.drawable.neon1));
        items.add(new BrushEffectsItem(R.drawable.neon1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neon2));
        list.add(Integer.valueOf(R.drawable.neon2));
        items.add(new BrushEffectsItem(R.drawable.neon2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neon3));
        list.add(Integer.valueOf(R.drawable.neon3));
        items.add(new BrushEffectsItem(R.drawable.neon3, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neon4));
        list.add(Integer.valueOf(R.drawable.neon4));
        items.add(new BrushEffectsItem(R.drawable.neon4, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neon5));
        list.add(Integer.valueOf(R.drawable.neon5));
        items.add(new BrushEffectsItem(R.drawable.neon5, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neon6));
        list.add(Integer.valueOf(R.drawable.neon6));
        items.add(new BrushEffectsItem(R.drawable.neon6, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neonstar1));
        list.add(Integer.valueOf(R.drawable.neonstar1));
        items.add(new BrushEffectsItem(R.drawable.neonstar1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neonstar2));
        list.add(Integer.valueOf(R.drawable.neonstar2));
        items.add(new BrushEffectsItem(R.drawable.neonstar2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neonstar3));
        list.add(Integer.valueOf(R.drawable.neonstar3));
        items.add(new BrushEffectsItem(R.drawable.neonstar3, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neonstar4));
        list.add(Integer.valueOf(R.drawable.neonstar4));
        items.add(new BrushEffectsItem(R.drawable.neonstar4, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neonstar5));
        list.add(Integer.valueOf(R.drawable.neonstar5));
        items.add(new BrushEffectsItem(R.drawable.neonstar5, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neonstar6));
        list.add(Integer.valueOf(R.drawable.neonstar6));
        items.add(new BrushEffectsItem(R.drawable.neonstar6, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neongift1));
        list.add(Integer.valueOf(R.drawable.neongift1));
        items.add(new BrushEffectsItem(R.drawable.neongift1, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neongift2));
        list.add(Integer.valueOf(R.drawable.neongift2));
        items.add(new BrushEffectsItem(R.drawable.neongift2, list, true, true));
        list = new ArrayList();
        list.add(Integer.valueOf(R.drawable.neongift3));
        list.add(Integer.valueOf(R.drawable.neongift3));
        items.add(new BrushEffectsItem(R.drawable.neongift3, list, true, true));
        // On a call where Utility.isAdvanceFeatureSubscribed() returns true, every item's fourth
        // argument is true. Otherwise, 18 items get false.
        return items;
    }

    /**
     * Builds the nine blur-shape entries. Each pairs a SplashSticker, made from a mask image and a
     * shadow image loaded from the app's assets, with a drawable id used as the entry's preview.
     * Every call makes 18 Utility.getImageFromAssetsFile calls, reading the assets again each
     * time.
     */
    public static ArrayList<BlurShapeItem> createBlurEffects() {
        ArrayList<BlurShapeItem> blurEffects = new ArrayList();
        // In every entry, the first argument to SplashSticker is the mask and the second is the
        // shadow. Both are read through AppConfigg.getAppResources(), which must be usable when
        // this method runs. The preview id goes to SplashItem beside the sticker.
        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_2_mask.webp"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_2_shadow.webp")
                                ),
                                R.drawable.blur_2
                        )
                )
        );

        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_3_mask.webp"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_3_shadow.webp")
                                ),
                                R.drawable.blur_3
                        )
                )
        );

        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_4_mask.webp"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_4_shadow.webp")
                                ),
                                R.drawable.blur_4
                        )
                )
        );


        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_5_mask.webp"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_5_shadow.webp")
                                ),
                                R.drawable.blur_5
                        )
                )
        );


        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_7_mask.webp"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_7_shadow.webp")
                                ),
                                R.drawable.blur_7
                        )
                )
        );


        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_8_mask.webp"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_8_shadow.webp")
                                ),
                                R.drawable.blur_8
                        )
                )
        );


        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_9_mask.webp"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_9_shadow.webp")
                                ),
                                R.drawable.blur_9
                        )
                )
        );


        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_10_mask.webp"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/blur_10_shadow.webp")
                                ),
                                R.drawable.blur_10
                        )
                )
        );


        // The last entry loads a png mask but a webp shadow, from rect_1 paths under the same
        // blur/icons folder, and uses the preview R.drawable.blur_11. Each path string must match
        // an asset file name exactly.
        blurEffects.add(
                new BlurShapeItem(
                        new BlurShapeItem.SplashItem(
                                new SplashSticker(
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/rect_1_mask.png"),
                                        Utility.getImageFromAssetsFile(AppConfigg.getAppResources(), "blur/icons/rect_1_shadow.webp")
                                ),
                                R.drawable.blur_11
                        )
                )
        );

        // The returned list keeps insertion order: blur_2 at index 0, blur_11 at index 8.
        return blurEffects;
    }


    /**
     * Linearly interpolates between start and end by an integer percentage, with no clamping. A
     * percentage outside 0 to 100 extrapolates past the ends, and start may be greater than end.
     * Examples: range(150, 0f, 10f) is 15, and range(25, 10f, 0f) is 7.5.
     */
    public static float range(int percentage, float start, float end) {
        // The float (end - start) times the int percentage gives float arithmetic, so no integer
        // division happens. For example, range(50, 2f, 6f) gives (4 * 50) / 100 + 2 = 4. A
        // percentage of 0 gives start, and 100 gives end.
        return (((end - start) * percentage) / 100.0f) + start;
    }
}
