/*
 * Builds fixed, ordered lists for an editor: a catalog of BrushEffectsItem objects, each made from
 * a preview drawable and a list of drawable ids, plus four BrushOptAdapter tools and a list of
 * ModeItem numbers. buildCatalog fills the catalog in one long chain: a group's id list is filled,
 * handed to a new item, and replaced by the fresh empty list that addGroup returns.
 * singleFrameGroup and addIds only append ids to a list the caller passes in. The class has no
 * fields, so each build call starts from new lists.
 */
package app.editor;

import app.modes.ModeItem;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum;
import selfie.photo.editor.photoeditor.collagemaker.R;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter;

/**
 * Holds only static members; being abstract, it cannot be constructed directly.
 */
public abstract class ItemCatalog {
    // Each helper call adds a finished group to the catalog and hands back the list for the next group's ids.
    public static java.util.ArrayList buildCatalog() {
        // The catalog gets one item per addGroup call plus the final direct add, 91 items in all,
        // and an item's index is its place in this chain, so inserting or moving a group shifts
        // every later index.
        java.util.ArrayList catalog = new java.util.ArrayList();
        // Each list's name is one ahead of its item's index: group1Ids feeds index 0 (preview
        // bluebutterfly) and group2Ids feeds index 1 (preview butterfly4).
        java.util.ArrayList group1Ids = new java.util.ArrayList();
        // The same drawable is added twice, so the first item's list is [butterfly3, butterfly3];
        // many later groups follow this two-equal-ids pattern.
        group1Ids.add(Integer.valueOf(R.drawable.butterfly3));
        group1Ids.add(Integer.valueOf(R.drawable.butterfly3));
        // The int form builds the item with preview bluebutterfly, group1Ids and true for both
        // flags, appends it at index 0, and returns an empty list; group1Ids is never written
        // again.
        java.util.ArrayList group2Ids = addGroup(R.drawable.bluebutterfly, group1Ids, true, catalog);
        // singleFrameGroup passes the same id and the same list twice, and its result is what addGroup appends
        // to the catalog.
        java.util.ArrayList group3Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.butterfly4, group2Ids, R.drawable.butterfly4, group2Ids, true));
        // As with butterfly4 above, group3Ids becomes [butterfly1, butterfly1] and belongs to
        // index 2, while the returned group4Ids starts empty.
        java.util.ArrayList group4Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.butterfly1, group3Ids, R.drawable.butterfly1, group3Ids, true));
        java.util.ArrayList group5Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.butterfly2, group4Ids, R.drawable.butterfly2, group4Ids, true));
        // addIds is handed the list being filled, so its ids land ahead of the two plain adds that
        // follow.
        addIds(R.drawable.colorbutter1, group5Ids, R.drawable.colorbutter2, R.drawable.colorbutter3, R.drawable.colorbutter4);
        // After these two adds, group5Ids is [colorbutter1, colorbutter2, colorbutter3,
        // colorbutter4, colorbutter6, colorbutter7].
        group5Ids.add(Integer.valueOf(R.drawable.colorbutter6));
        group5Ids.add(Integer.valueOf(R.drawable.colorbutter7));
        // The last constructor argument is the boolean ImageUtils.isAdvanceFeaturesFree() returns
        // at this moment, so each such item gets the result of its own call made while the catalog
        // is built.
        java.util.ArrayList group6Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.colorbutter1, group5Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        addIds(R.drawable.glitter1, group6Ids, R.drawable.glitter2, R.drawable.glitter3, R.drawable.glitter4);
        addIds(R.drawable.glitter5, group6Ids, R.drawable.glitter5, R.drawable.glitter6, R.drawable.glitter7);
        // With the two adds below, group6Ids ends with fourteen entries; glitter5 is passed as
        // both first and second in the previous call, so it appears twice in a row.
        addIds(R.drawable.glitter8, group6Ids, R.drawable.glitter9, R.drawable.glitter10, R.drawable.glitter11);
        group6Ids.add(Integer.valueOf(R.drawable.glitter12));
        group6Ids.add(Integer.valueOf(R.drawable.glitter13));
        // group6Ids goes to index 5 with preview glitter1; the fresh group7Ids returned here is
        // filled by the singleFrameGroup call that follows.
        java.util.ArrayList group7Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.glitter1, group6Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        java.util.ArrayList group8Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.glitter14, group7Ids, R.drawable.glitter14, group7Ids, true));
        // group8Ids is the empty list the previous addGroup returned, so the f1icon item gets
        // exactly [f11, f12, f13].
        group8Ids.add(Integer.valueOf(R.drawable.f11));
        group8Ids.add(Integer.valueOf(R.drawable.f12));
        group8Ids.add(Integer.valueOf(R.drawable.f13));
        // This addGroup form takes the catalog last and the flag before it; the other form takes
        // the catalog first and a finished item.
        java.util.ArrayList group9Ids = addGroup(R.drawable.f1icon, group8Ids, true, catalog);
        group9Ids.add(Integer.valueOf(R.drawable.f21));
        group9Ids.add(Integer.valueOf(R.drawable.f22));
        group9Ids.add(Integer.valueOf(R.drawable.f23));
        group9Ids.add(Integer.valueOf(R.drawable.f24));
        // Preview and ids are independent arguments: this list holds f21 to f24 while the preview
        // is f2icon.
        java.util.ArrayList group10Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.f2icon, group9Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group10Ids.add(Integer.valueOf(R.drawable.f31));
        group10Ids.add(Integer.valueOf(R.drawable.f32));
        group10Ids.add(Integer.valueOf(R.drawable.f33));
        java.util.ArrayList group11Ids = addGroup(R.drawable.f3icon, group10Ids, true, catalog);
        group11Ids.add(Integer.valueOf(R.drawable.f41));
        group11Ids.add(Integer.valueOf(R.drawable.f42));
        group11Ids.add(Integer.valueOf(R.drawable.f43));
        java.util.ArrayList group12Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.f4icon, group11Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group12Ids.add(Integer.valueOf(R.drawable.f51));
        group12Ids.add(Integer.valueOf(R.drawable.f52));
        group12Ids.add(Integer.valueOf(R.drawable.f53));
        java.util.ArrayList group13Ids = addGroup(R.drawable.f5icon, group12Ids, true, catalog);
        group13Ids.add(Integer.valueOf(R.drawable.f61));
        group13Ids.add(Integer.valueOf(R.drawable.f62));
        group13Ids.add(Integer.valueOf(R.drawable.f63));
        group13Ids.add(Integer.valueOf(R.drawable.f64));
        java.util.ArrayList group14Ids = addGroup(R.drawable.f6icon, group13Ids, true, catalog);
        java.util.ArrayList group15Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.feather4, group14Ids, R.drawable.feather4, group14Ids, true));
        // group15Ids, empty until now, becomes flower_1 through flower_9 in order, nine ids, and
        // is the list of the flower_1 item at index 14.
        addIds(R.drawable.flower_1, group15Ids, R.drawable.flower_2, R.drawable.flower_3, R.drawable.flower_4);
        addIds(R.drawable.flower_5, group15Ids, R.drawable.flower_6, R.drawable.flower_7, R.drawable.flower_8);
        group15Ids.add(Integer.valueOf(R.drawable.flower_9));
        java.util.ArrayList group16Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.flower_1, group15Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        addIds(R.drawable.fruits_1, group16Ids, R.drawable.fruits_2, R.drawable.fruits_3, R.drawable.fruits_4);
        addIds(R.drawable.fruits_5, group16Ids, R.drawable.fruits_6, R.drawable.fruits_7, R.drawable.fruits_8);
        group16Ids.add(Integer.valueOf(R.drawable.fruits_9));
        // Unlike its neighbours, this item gets a literal true as the last argument, so it does
        // not depend on ImageUtils.isAdvanceFeaturesFree(); the same holds for the sparkle71,
        // multicolorheart, pinkheart and final neongift3 items.
        java.util.ArrayList group17Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.fruits_1, group16Ids, true, true));
        addIds(R.drawable.smile_cloud_1, group17Ids, R.drawable.smile_cloud_2, R.drawable.smile_cloud_3, R.drawable.smile_cloud_4);
        group17Ids.add(Integer.valueOf(R.drawable.smile_cloud_5));
        group17Ids.add(Integer.valueOf(R.drawable.smile_cloud_6));
        // Every call of the int form in this method passes true as ready, so its items are built
        // with true for both flags, the same as a BrushEffectsItem given true, true.
        java.util.ArrayList group18Ids = addGroup(R.drawable.smile_cloud_1, group17Ids, true, catalog);
        addIds(R.drawable.star_color_4, group18Ids, R.drawable.star_color_5, R.drawable.star_color_6, R.drawable.star_color_7);
        group18Ids.add(Integer.valueOf(R.drawable.star_color_8));
        group18Ids.add(Integer.valueOf(R.drawable.star_color_9));
        group18Ids.add(Integer.valueOf(R.drawable.star_color_10));
        java.util.ArrayList group19Ids = addGroup(R.drawable.star_color_4, group18Ids, true, catalog);
        // s1 goes in twice, so the s1_icon item's list is [s1, s1].
        group19Ids.add(Integer.valueOf(R.drawable.s1));
        group19Ids.add(Integer.valueOf(R.drawable.s1));
        java.util.ArrayList group20Ids = addGroup(R.drawable.s1_icon, group19Ids, true, catalog);
        group20Ids.add(Integer.valueOf(R.drawable.linestar1));
        group20Ids.add(Integer.valueOf(R.drawable.linestar2));
        group20Ids.add(Integer.valueOf(R.drawable.linestar3));
        group20Ids.add(Integer.valueOf(R.drawable.linestar4));
        java.util.ArrayList group21Ids = addGroup(R.drawable.linestar1, group20Ids, true, catalog);
        addIds(R.drawable.ribblestar1, group21Ids, R.drawable.ribblestar2, R.drawable.ribblestar3, R.drawable.ribblestar4);
        group21Ids.add(Integer.valueOf(R.drawable.ribblestar5));
        group21Ids.add(Integer.valueOf(R.drawable.ribblestar6));
        // The preview sketchstar is not among the six ribblestar ids in group21Ids.
        java.util.ArrayList group22Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.sketchstar, group21Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group22Ids.add(Integer.valueOf(R.drawable.b1));
        group22Ids.add(Integer.valueOf(R.drawable.b2));
        group22Ids.add(Integer.valueOf(R.drawable.b3));
        java.util.ArrayList group23Ids = addGroup(R.drawable.b1_icon, group22Ids, true, catalog);
        java.util.ArrayList group24Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.bubble1, group23Ids, R.drawable.bubble1, group23Ids, true));
        java.util.ArrayList group25Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.bubble2, group24Ids, R.drawable.bubble2, group24Ids, true));
        Integer group25Id = R.drawable.bubble3;
        group25Ids.add(group25Id);
        group25Ids.add(group25Id);
        // group25Ids, [bubble3, bubble3], becomes the list of index 24; boxing once and adding
        // that Integer twice gives the same two equal ids as two Integer.valueOf calls.
        java.util.ArrayList group26Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.bubble3, group25Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        Integer group26Id = R.drawable.sparkle2;
        group26Ids.add(group26Id);
        group26Ids.add(group26Id);
        java.util.ArrayList group27Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.sparkle2, group26Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group27Ids.add(Integer.valueOf(R.drawable.sparkle3));
        group27Ids.add(Integer.valueOf(R.drawable.sparkle3));
        java.util.ArrayList group28Ids = addGroup(R.drawable.sparkleicon, group27Ids, true, catalog);
        group28Ids.add(Integer.valueOf(R.drawable.sparkle41));
        group28Ids.add(Integer.valueOf(R.drawable.sparkle42));
        group28Ids.add(Integer.valueOf(R.drawable.sparkle43));
        java.util.ArrayList group29Ids = addGroup(R.drawable.sparklenew, group28Ids, true, catalog);
        group29Ids.add(Integer.valueOf(R.drawable.sparkle51));
        group29Ids.add(Integer.valueOf(R.drawable.sparkle52));
        group29Ids.add(Integer.valueOf(R.drawable.sparkl53));
        group29Ids.add(Integer.valueOf(R.drawable.sparkle54));
        java.util.ArrayList group30Ids = addGroup(R.drawable.sparkle5, group29Ids, true, catalog);
        addIds(R.drawable.sparkle71, group30Ids, R.drawable.sparkle72, R.drawable.sparkle73, R.drawable.sparkle74);
        group30Ids.add(Integer.valueOf(R.drawable.sparkle75));
        java.util.ArrayList group31Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.sparkle71, group30Ids, true, true));
        Integer group31Id = R.drawable.sparkle8;
        group31Ids.add(group31Id);
        group31Ids.add(group31Id);
        java.util.ArrayList group32Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.sparkle8, group31Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        Integer group32Id = R.drawable.sparkle9;
        group32Ids.add(group32Id);
        group32Ids.add(group32Id);
        java.util.ArrayList group33Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.sparkle9, group32Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group33Ids.add(Integer.valueOf(R.drawable.sparkle11));
        group33Ids.add(Integer.valueOf(R.drawable.sparkle11));
        java.util.ArrayList group34Ids = addGroup(R.drawable.sparkle11icon, group33Ids, true, catalog);
        group34Ids.add(Integer.valueOf(R.drawable.sparkle121));
        group34Ids.add(Integer.valueOf(R.drawable.sparkle122));
        group34Ids.add(Integer.valueOf(R.drawable.sparkle123));
        group34Ids.add(Integer.valueOf(R.drawable.sparkle124));
        // Here too the preview, sparkle12, differs from the list's sparkle121 to sparkle124.
        java.util.ArrayList group35Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.sparkle12, group34Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        java.util.ArrayList group36Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.multicolorsparkle, group35Ids, R.drawable.multicolorsparkle, group35Ids, true));
        group36Ids.add(Integer.valueOf(R.drawable.multicolorglitter1));
        group36Ids.add(Integer.valueOf(R.drawable.multicolorglitter2));
        group36Ids.add(Integer.valueOf(R.drawable.multicolorglitter3));
        java.util.ArrayList group37Ids = addGroup(R.drawable.multicolorglitter2, group36Ids, true, catalog);
        group37Ids.add(Integer.valueOf(R.drawable.glitter151));
        group37Ids.add(Integer.valueOf(R.drawable.glitter152));
        group37Ids.add(Integer.valueOf(R.drawable.glitter153));
        group37Ids.add(Integer.valueOf(R.drawable.glitter154));
        java.util.ArrayList group38Ids = addGroup(R.drawable.glitter15icon, group37Ids, true, catalog);
        group38Ids.add(Integer.valueOf(R.drawable.magic21));
        group38Ids.add(Integer.valueOf(R.drawable.magic22));
        group38Ids.add(Integer.valueOf(R.drawable.magic23));
        group38Ids.add(Integer.valueOf(R.drawable.magic24));
        java.util.ArrayList group39Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.heart_1, group38Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        addIds(R.drawable.hearts_1, group39Ids, R.drawable.hearts_2, R.drawable.hearts_3, R.drawable.hearts_4);
        addIds(R.drawable.hearts_5, group39Ids, R.drawable.hearts_6, R.drawable.hearts_7, R.drawable.hearts_8);
        group39Ids.add(Integer.valueOf(R.drawable.hearts_9));
        java.util.ArrayList group40Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.hearts_1, group39Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        addIds(R.drawable.heart11, group40Ids, R.drawable.heart12, R.drawable.heart13, R.drawable.heart14);
        group40Ids.add(Integer.valueOf(R.drawable.heart15));
        java.util.ArrayList group41Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.watermellonheart, group40Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        java.util.ArrayList group42Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.heart21, group41Ids, R.drawable.heart21, group41Ids, true));
        java.util.ArrayList group43Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.heart22, group42Ids, R.drawable.heart22, group42Ids, true));
        java.util.ArrayList group44Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.heart23, group43Ids, R.drawable.heart23, group43Ids, true));
        java.util.ArrayList group45Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.heart24, group44Ids, R.drawable.heart24, group44Ids, true));
        group45Ids.add(Integer.valueOf(R.drawable.heart25));
        group45Ids.add(Integer.valueOf(R.drawable.heart26));
        // group45Ids is only [heart25, heart26]: the heart24 from the previous singleFrameGroup
        // went into group44Ids, which the heart24 item already holds.
        java.util.ArrayList group46Ids = addGroup(R.drawable.heart25, group45Ids, true, catalog);
        addIds(R.drawable.heart31, group46Ids, R.drawable.heart32, R.drawable.heart33, R.drawable.heart34);
        group46Ids.add(Integer.valueOf(R.drawable.heart35));
        java.util.ArrayList group47Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.multicolorheart, group46Ids, true, true));
        addIds(R.drawable.heart41, group47Ids, R.drawable.heart42, R.drawable.heart43, R.drawable.heart44);
        group47Ids.add(Integer.valueOf(R.drawable.heart45));
        group47Ids.add(Integer.valueOf(R.drawable.heart46));
        java.util.ArrayList group48Ids = addGroup(R.drawable.crystalstar, group47Ids, true, catalog);
        addIds(R.drawable.heart51, group48Ids, R.drawable.heart52, R.drawable.heart53, R.drawable.heart54);
        group48Ids.add(Integer.valueOf(R.drawable.heart55));
        java.util.ArrayList group49Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.pinkheart, group48Ids, true, true));
        java.util.ArrayList group50Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.leafs1, group49Ids, R.drawable.leafs1, group49Ids, true));
        java.util.ArrayList group51Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.leafs2, group50Ids, R.drawable.leafs2, group50Ids, true));
        java.util.ArrayList group52Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.leafs5, group51Ids, R.drawable.leafs5, group51Ids, true));
        java.util.ArrayList group53Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.leafs4, group52Ids, R.drawable.leafs4, group52Ids, true));
        group53Ids.add(Integer.valueOf(R.drawable.dot1));
        group53Ids.add(Integer.valueOf(R.drawable.dot2));
        group53Ids.add(Integer.valueOf(R.drawable.dot3));
        java.util.ArrayList group54Ids = addGroup(R.drawable.dot1icon, group53Ids, true, catalog);
        group54Ids.add(Integer.valueOf(R.drawable.n1));
        group54Ids.add(Integer.valueOf(R.drawable.n2));
        group54Ids.add(Integer.valueOf(R.drawable.n3));
        group54Ids.add(Integer.valueOf(R.drawable.n4));
        java.util.ArrayList group55Ids = addGroup(R.drawable.n1icon, group54Ids, true, catalog);
        java.util.ArrayList group56Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.g1, group55Ids, R.drawable.g1, group55Ids, true));
        group56Ids.add(Integer.valueOf(R.drawable.g6));
        group56Ids.add(Integer.valueOf(R.drawable.g5));
        // The same shift applies here: g1 went into group55Ids, so group56Ids is [g6, g5] and the
        // item previews g5.
        java.util.ArrayList group57Ids = addGroup(R.drawable.g5, group56Ids, true, catalog);
        java.util.ArrayList group58Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.g4, group57Ids, R.drawable.g4, group57Ids, true));
        java.util.ArrayList group59Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.paint1, group58Ids, R.drawable.paint1, group58Ids, true));
        java.util.ArrayList group60Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.paint2, group59Ids, R.drawable.paint2, group59Ids, true));
        group60Ids.add(Integer.valueOf(R.drawable.paint31));
        group60Ids.add(Integer.valueOf(R.drawable.paint32));
        java.util.ArrayList group61Ids = addGroup(R.drawable.paint31, group60Ids, true, catalog);
        addIds(R.drawable.paint41, group61Ids, R.drawable.paint42, R.drawable.paint43, R.drawable.paint44);
        group61Ids.add(Integer.valueOf(R.drawable.paint45));
        java.util.ArrayList group62Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.painticon, group61Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        java.util.ArrayList group63Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.music, group62Ids, R.drawable.music, group62Ids, true));
        java.util.ArrayList group64Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.music2, group63Ids, R.drawable.music2, group63Ids, true));
        java.util.ArrayList group65Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.music1, group64Ids, R.drawable.music1, group64Ids, true));
        java.util.ArrayList group66Ids = addGroup(catalog,
                singleFrameGroup(R.drawable.music3, group65Ids, R.drawable.music3, group65Ids, true));
        Integer group66Id = R.drawable.music4;
        group66Ids.add(group66Id);
        group66Ids.add(group66Id);
        java.util.ArrayList group67Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.music4, group66Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        Integer group67Id = R.drawable.feather;
        group67Ids.add(group67Id);
        group67Ids.add(group67Id);
        java.util.ArrayList group68Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.feather, group67Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        // From here to the end, each group holds one drawable added twice and uses that drawable
        // as its preview, for example [feather1, feather1] with preview feather1.
        group68Ids.add(Integer.valueOf(R.drawable.feather1));
        group68Ids.add(Integer.valueOf(R.drawable.feather1));
        java.util.ArrayList group69Ids = addGroup(R.drawable.feather1, group68Ids, true, catalog);
        group69Ids.add(Integer.valueOf(R.drawable.feather2));
        group69Ids.add(Integer.valueOf(R.drawable.feather2));
        java.util.ArrayList group70Ids = addGroup(R.drawable.feather2, group69Ids, true, catalog);
        group70Ids.add(Integer.valueOf(R.drawable.feather3));
        group70Ids.add(Integer.valueOf(R.drawable.feather3));
        java.util.ArrayList group71Ids = addGroup(R.drawable.feather3, group70Ids, true, catalog);
        group71Ids.add(Integer.valueOf(R.drawable.c1));
        group71Ids.add(Integer.valueOf(R.drawable.c1));
        java.util.ArrayList group72Ids = addGroup(catalog, new BrushEffectsItem(R.drawable.c1, group71Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group72Ids.add(Integer.valueOf(R.drawable.c2));
        group72Ids.add(Integer.valueOf(R.drawable.c2));
        java.util.ArrayList group73Ids = addGroup(R.drawable.c2, group72Ids, true, catalog);
        group73Ids.add(Integer.valueOf(R.drawable.c4));
        group73Ids.add(Integer.valueOf(R.drawable.c4));
        java.util.ArrayList group74Ids = addGroup(R.drawable.c4, group73Ids, true, catalog);
        group74Ids.add(Integer.valueOf(R.drawable.c5));
        group74Ids.add(Integer.valueOf(R.drawable.c5));
        java.util.ArrayList group75Ids = addGroup(R.drawable.c5, group74Ids, true, catalog);
        group75Ids.add(Integer.valueOf(R.drawable.c3));
        group75Ids.add(Integer.valueOf(R.drawable.c3));
        java.util.ArrayList group76Ids = addGroup(R.drawable.c3, group75Ids, true, catalog);
        group76Ids.add(Integer.valueOf(R.drawable.c6));
        group76Ids.add(Integer.valueOf(R.drawable.c6));
        java.util.ArrayList group77Ids = addGroup(R.drawable.c6, group76Ids, true, catalog);
        group77Ids.add(Integer.valueOf(R.drawable.neon1));
        group77Ids.add(Integer.valueOf(R.drawable.neon1));
        java.util.ArrayList group78Ids = addGroup(R.drawable.neon1, group77Ids, true, catalog);
        group78Ids.add(Integer.valueOf(R.drawable.neon2));
        group78Ids.add(Integer.valueOf(R.drawable.neon2));
        java.util.ArrayList group79Ids = addGroup(R.drawable.neon2, group78Ids, true, catalog);
        group79Ids.add(Integer.valueOf(R.drawable.neon3));
        group79Ids.add(Integer.valueOf(R.drawable.neon3));
        java.util.ArrayList group80Ids = addGroup(R.drawable.neon3, group79Ids, true, catalog);
        group80Ids.add(Integer.valueOf(R.drawable.neon4));
        group80Ids.add(Integer.valueOf(R.drawable.neon4));
        java.util.ArrayList group81Ids = addGroup(R.drawable.neon4, group80Ids, true, catalog);
        group81Ids.add(Integer.valueOf(R.drawable.neon5));
        group81Ids.add(Integer.valueOf(R.drawable.neon5));
        java.util.ArrayList group82Ids = addGroup(R.drawable.neon5, group81Ids, true, catalog);
        group82Ids.add(Integer.valueOf(R.drawable.neon6));
        group82Ids.add(Integer.valueOf(R.drawable.neon6));
        java.util.ArrayList group83Ids = addGroup(R.drawable.neon6, group82Ids, true, catalog);
        group83Ids.add(Integer.valueOf(R.drawable.neonstar1));
        group83Ids.add(Integer.valueOf(R.drawable.neonstar1));
        java.util.ArrayList group84Ids = addGroup(R.drawable.neonstar1, group83Ids, true, catalog);
        group84Ids.add(Integer.valueOf(R.drawable.neonstar2));
        group84Ids.add(Integer.valueOf(R.drawable.neonstar2));
        java.util.ArrayList group85Ids = addGroup(R.drawable.neonstar2, group84Ids, true, catalog);
        group85Ids.add(Integer.valueOf(R.drawable.neonstar3));
        group85Ids.add(Integer.valueOf(R.drawable.neonstar3));
        java.util.ArrayList group86Ids = addGroup(R.drawable.neonstar3, group85Ids, true, catalog);
        group86Ids.add(Integer.valueOf(R.drawable.neonstar4));
        group86Ids.add(Integer.valueOf(R.drawable.neonstar4));
        java.util.ArrayList group87Ids = addGroup(R.drawable.neonstar4, group86Ids, true, catalog);
        group87Ids.add(Integer.valueOf(R.drawable.neonstar5));
        group87Ids.add(Integer.valueOf(R.drawable.neonstar5));
        java.util.ArrayList group88Ids = addGroup(R.drawable.neonstar5, group87Ids, true, catalog);
        group88Ids.add(Integer.valueOf(R.drawable.neonstar6));
        group88Ids.add(Integer.valueOf(R.drawable.neonstar6));
        java.util.ArrayList group89Ids = addGroup(R.drawable.neonstar6, group88Ids, true, catalog);
        group89Ids.add(Integer.valueOf(R.drawable.neongift1));
        group89Ids.add(Integer.valueOf(R.drawable.neongift1));
        java.util.ArrayList group90Ids = addGroup(R.drawable.neongift1, group89Ids, true, catalog);
        group90Ids.add(Integer.valueOf(R.drawable.neongift2));
        group90Ids.add(Integer.valueOf(R.drawable.neongift2));
        java.util.ArrayList group91Ids = addGroup(R.drawable.neongift2, group90Ids, true, catalog);
        group91Ids.add(Integer.valueOf(R.drawable.neongift3));
        group91Ids.add(Integer.valueOf(R.drawable.neongift3));
        // The last group is appended directly instead of through addGroup, since no further id
        // list is needed; it is index 90 with list [neongift3, neongift3].
        catalog.add(new BrushEffectsItem(R.drawable.neongift3, group91Ids, true, true));
        // The returned list holds one BrushEffectsItem per block above, in statement order.
        return catalog;
    }

    /**
     * Returns the four BrushOptAdapter entries in a fixed order, so index 0 is PENCIL and index 3
     * is ERASER, and any code that maps positions to tools depends on this order.
     */
    public static java.util.ArrayList buildToolItems() {
        java.util.ArrayList list = new java.util.ArrayList();
        list.add(new BrushOptAdapter(BrushEnum.PENCIL));
        list.add(new BrushOptAdapter(BrushEnum.NEON));
        list.add(new BrushOptAdapter(BrushEnum.EFFECTS));
        list.add(new BrushOptAdapter(BrushEnum.ERASER));
        return list;
    }

    /**
     * Returns sixteen ModeItem objects whose numbers are neither sorted nor contiguous: index 0
     * holds 2, index 1 holds 1, and 3, 8 and 14 never appear, so a list position cannot stand in
     * for the number.
     */
    public static java.util.ArrayList buildNumberedItems() {
        java.util.ArrayList list = new java.util.ArrayList();
        list.add(new ModeItem(2));
        list.add(new ModeItem(1));
        list.add(new ModeItem(4));
        list.add(new ModeItem(5));
        list.add(new ModeItem(7));
        list.add(new ModeItem(6));
        list.add(new ModeItem(9));
        list.add(new ModeItem(10));
        list.add(new ModeItem(11));
        list.add(new ModeItem(12));
        list.add(new ModeItem(13));
        list.add(new ModeItem(15));
        list.add(new ModeItem(16));
        list.add(new ModeItem(17));
        list.add(new ModeItem(18));
        list.add(new ModeItem(19));
        return list;
    }

    /** Adds a brush built from preview and ids (always enabled) and starts a new id list. */
    private static java.util.ArrayList addGroup(int preview, java.util.ArrayList ids, boolean ready, java.util.ArrayList catalog) {
        // The third constructor argument is fixed at true and ready goes fourth; appending and
        // starting a new list are left to the other overload, so both forms add items the same
        // way.
        return addGroup(catalog, new BrushEffectsItem(preview, ids, true, ready));
    }

    /** Adds a finished brush and starts a new id list. */
    private static java.util.ArrayList addGroup(java.util.ArrayList catalog, BrushEffectsItem item) {
        // Appending at the end makes the catalog's order match the order of the calls.
        catalog.add(item);
        // A new list is returned instead of clearing ids, so the caller never writes to a list it
        // has already passed to an item.
        return new java.util.ArrayList();
    }

    /** A brush of one frame: the id goes into the list once per id/list pair given. */
    private static BrushEffectsItem singleFrameGroup(int preview, java.util.ArrayList ids, int frame, java.util.ArrayList frames, boolean ready) {
        // Every call here passes the same id and the same list twice, so the id lands in that list
        // twice; with two different lists each would get one entry.
        ids.add(Integer.valueOf(preview));
        frames.add(Integer.valueOf(frame));
        // frames is not given to the item; its entry shows up in the item's list only because the
        // callers pass the same list as ids.
        return new BrushEffectsItem(preview, ids, true, ready);
    }

    /** Adds first and then the three further ids, in that order. */
    private static void addIds(int first, java.util.ArrayList ids, int second, int third, int fourth) {
        // All four ids are appended after whatever the list already holds, so addIds can extend a
        // partly filled list without disturbing earlier entries.
        ids.add(Integer.valueOf(first));
        ids.add(Integer.valueOf(second));
        ids.add(Integer.valueOf(third));
        ids.add(Integer.valueOf(fourth));
    }
}
