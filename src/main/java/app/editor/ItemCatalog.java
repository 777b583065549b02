package app.editor;

import app.modes.ModeItem;

import selfie.photo.editor.photoeditor.collagemaker.Enum.BrushEnum;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushEffectsItem;
import selfie.photo.editor.photoeditor.collagemaker.widget.adapter.BrushOptAdapter;

public abstract class ItemCatalog {
    // Each helper call adds a finished group to the catalog and hands back the list for the next group's ids.
    public static java.util.ArrayList buildCatalog() {
        // Groups are appended in call order, so the catalog order is exactly the order of the
        // statements below; moving a block reorders the catalog.
        java.util.ArrayList catalog = new java.util.ArrayList();
        // Ids for a group are collected into the list first and the group is built from that list
        // afterwards, so every add must come before the call that consumes the list.
        java.util.ArrayList group1Ids = new java.util.ArrayList();
        // The same id is added twice here; the list is a plain ArrayList, so both entries are kept
        // and the group receives two copies.
        group1Ids.add(Integer.valueOf(2131230896));
        group1Ids.add(Integer.valueOf(2131230896));
        // From here on each group's id list comes from the helper that finished the previous
        // group, so the chain must stay in sequence and no list may be reused after it is handed
        // on.
        java.util.ArrayList group2Ids = addGroup(2131230867, group1Ids, true, catalog);
        // singleFrameGroup passes the same id and the same list twice, and its result is what addGroup appends
        // to the catalog.
        java.util.ArrayList group3Ids = addGroup(catalog,
                singleFrameGroup(2131230897, group2Ids, 2131230897, group2Ids, true));
        java.util.ArrayList group4Ids = addGroup(catalog,
                singleFrameGroup(2131230894, group3Ids, 2131230894, group3Ids, true));
        java.util.ArrayList group5Ids = addGroup(catalog,
                singleFrameGroup(2131230895, group4Ids, 2131230895, group4Ids, true));
        // addIds is handed the list being filled, so its ids land ahead of the two plain adds that
        // follow.
        addIds(2131230946, group5Ids, 2131230947, 2131230948, 2131230949);
        group5Ids.add(Integer.valueOf(2131230950));
        group5Ids.add(Integer.valueOf(2131230951));
        // This group's flag is read from isAdvanceFeaturesFree at build time, unlike the groups
        // that pass true, so the catalog reflects that setting only as it stood when buildCatalog
        // ran.
        java.util.ArrayList group6Ids = addGroup(catalog, new BrushEffectsItem(2131230946, group5Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        addIds(2131231135, group6Ids, 2131231146, 2131231147, 2131231148);
        // The first argument also appears among the added values here, unlike the calls above and
        // below it.
        addIds(2131231149, group6Ids, 2131231149, 2131231150, 2131231151);
        addIds(2131231152, group6Ids, 2131231153, 2131231136, 2131231137);
        group6Ids.add(Integer.valueOf(2131231138));
        group6Ids.add(Integer.valueOf(2131231139));
        java.util.ArrayList group7Ids = addGroup(catalog, new BrushEffectsItem(2131231135, group6Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        java.util.ArrayList group8Ids = addGroup(catalog,
                singleFrameGroup(2131231140, group7Ids, 2131231140, group7Ids, true));
        group8Ids.add(Integer.valueOf(2131231074));
        group8Ids.add(Integer.valueOf(2131231075));
        group8Ids.add(Integer.valueOf(2131231076));
        // This addGroup form takes the catalog last and the flag before it; the other form takes
        // the catalog first and a finished item.
        java.util.ArrayList group9Ids = addGroup(2131231077, group8Ids, true, catalog);
        group9Ids.add(Integer.valueOf(2131231078));
        group9Ids.add(Integer.valueOf(2131231079));
        group9Ids.add(Integer.valueOf(2131231080));
        group9Ids.add(Integer.valueOf(2131231081));
        java.util.ArrayList group10Ids = addGroup(catalog, new BrushEffectsItem(2131231082, group9Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group10Ids.add(Integer.valueOf(2131231083));
        group10Ids.add(Integer.valueOf(2131231084));
        group10Ids.add(Integer.valueOf(2131231085));
        java.util.ArrayList group11Ids = addGroup(2131231086, group10Ids, true, catalog);
        group11Ids.add(Integer.valueOf(2131231087));
        group11Ids.add(Integer.valueOf(2131231088));
        group11Ids.add(Integer.valueOf(2131231089));
        java.util.ArrayList group12Ids = addGroup(catalog, new BrushEffectsItem(2131231090, group11Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group12Ids.add(Integer.valueOf(2131231091));
        group12Ids.add(Integer.valueOf(2131231092));
        group12Ids.add(Integer.valueOf(2131231093));
        java.util.ArrayList group13Ids = addGroup(2131231094, group12Ids, true, catalog);
        group13Ids.add(Integer.valueOf(2131231095));
        group13Ids.add(Integer.valueOf(2131231096));
        group13Ids.add(Integer.valueOf(2131231097));
        group13Ids.add(Integer.valueOf(2131231098));
        java.util.ArrayList group14Ids = addGroup(2131231099, group13Ids, true, catalog);
        java.util.ArrayList group15Ids = addGroup(catalog,
                singleFrameGroup(2131231105, group14Ids, 2131231105, group14Ids, true));
        addIds(2131231109, group15Ids, 2131231110, 2131231111, 2131231112);
        addIds(2131231113, group15Ids, 2131231114, 2131231115, 2131231116);
        group15Ids.add(Integer.valueOf(2131231117));
        java.util.ArrayList group16Ids = addGroup(catalog, new BrushEffectsItem(2131231109, group15Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        addIds(2131231119, group16Ids, 2131231120, 2131231121, 2131231122);
        addIds(2131231123, group16Ids, 2131231124, 2131231125, 2131231126);
        group16Ids.add(Integer.valueOf(2131231127));
        // This group passes a fixed true instead of reading isAdvanceFeaturesFree.
        java.util.ArrayList group17Ids = addGroup(catalog, new BrushEffectsItem(2131231119, group16Ids, true, true));
        addIds(2131231544, group17Ids, 2131231545, 2131231546, 2131231547);
        group17Ids.add(Integer.valueOf(2131231548));
        group17Ids.add(Integer.valueOf(2131231549));
        java.util.ArrayList group18Ids = addGroup(2131231544, group17Ids, true, catalog);
        addIds(2131231579, group18Ids, 2131231580, 2131231581, 2131231582);
        group18Ids.add(Integer.valueOf(2131231583));
        group18Ids.add(Integer.valueOf(2131231584));
        group18Ids.add(Integer.valueOf(2131231578));
        java.util.ArrayList group19Ids = addGroup(2131231579, group18Ids, true, catalog);
        group19Ids.add(Integer.valueOf(2131231536));
        group19Ids.add(Integer.valueOf(2131231536));
        java.util.ArrayList group20Ids = addGroup(2131231537, group19Ids, true, catalog);
        group20Ids.add(Integer.valueOf(2131231358));
        group20Ids.add(Integer.valueOf(2131231359));
        group20Ids.add(Integer.valueOf(2131231360));
        group20Ids.add(Integer.valueOf(2131231361));
        java.util.ArrayList group21Ids = addGroup(2131231358, group20Ids, true, catalog);
        addIds(2131231528, group21Ids, 2131231529, 2131231530, 2131231531);
        group21Ids.add(Integer.valueOf(2131231532));
        group21Ids.add(Integer.valueOf(2131231533));
        java.util.ArrayList group22Ids = addGroup(catalog, new BrushEffectsItem(2131231542, group21Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group22Ids.add(Integer.valueOf(2131230855));
        group22Ids.add(Integer.valueOf(2131230857));
        group22Ids.add(Integer.valueOf(2131230858));
        java.util.ArrayList group23Ids = addGroup(2131230856, group22Ids, true, catalog);
        java.util.ArrayList group24Ids = addGroup(catalog,
                singleFrameGroup(2131230891, group23Ids, 2131230891, group23Ids, true));
        java.util.ArrayList group25Ids = addGroup(catalog,
                singleFrameGroup(2131230892, group24Ids, 2131230892, group24Ids, true));
        // Boxing once and adding the same Integer twice gives the same two list entries as the
        // paired valueOf calls used elsewhere.
        Integer group25Id = 2131230893;
        group25Ids.add(group25Id);
        group25Ids.add(group25Id);
        java.util.ArrayList group26Ids = addGroup(catalog, new BrushEffectsItem(2131230893, group25Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        Integer group26Id = 2131231558;
        group26Ids.add(group26Id);
        group26Ids.add(group26Id);
        java.util.ArrayList group27Ids = addGroup(catalog, new BrushEffectsItem(2131231558, group26Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group27Ids.add(Integer.valueOf(2131231559));
        group27Ids.add(Integer.valueOf(2131231559));
        // The group id passed here differs from the id added to its list just above, unlike the
        // paired blocks further down where the two match.
        java.util.ArrayList group28Ids = addGroup(2131231574, group27Ids, true, catalog);
        group28Ids.add(Integer.valueOf(2131231560));
        group28Ids.add(Integer.valueOf(2131231561));
        group28Ids.add(Integer.valueOf(2131231562));
        java.util.ArrayList group29Ids = addGroup(2131231575, group28Ids, true, catalog);
        group29Ids.add(Integer.valueOf(2131231564));
        group29Ids.add(Integer.valueOf(2131231565));
        group29Ids.add(Integer.valueOf(2131231550));
        group29Ids.add(Integer.valueOf(2131231566));
        java.util.ArrayList group30Ids = addGroup(2131231563, group29Ids, true, catalog);
        addIds(2131231567, group30Ids, 2131231568, 2131231569, 2131231570);
        group30Ids.add(Integer.valueOf(2131231571));
        java.util.ArrayList group31Ids = addGroup(catalog, new BrushEffectsItem(2131231567, group30Ids, true, true));
        Integer group31Id = 2131231572;
        group31Ids.add(group31Id);
        group31Ids.add(group31Id);
        java.util.ArrayList group32Ids = addGroup(catalog, new BrushEffectsItem(2131231572, group31Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        Integer group32Id = 2131231573;
        group32Ids.add(group32Id);
        group32Ids.add(group32Id);
        java.util.ArrayList group33Ids = addGroup(catalog, new BrushEffectsItem(2131231573, group32Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group33Ids.add(Integer.valueOf(2131231551));
        group33Ids.add(Integer.valueOf(2131231551));
        java.util.ArrayList group34Ids = addGroup(2131231552, group33Ids, true, catalog);
        group34Ids.add(Integer.valueOf(2131231554));
        group34Ids.add(Integer.valueOf(2131231555));
        group34Ids.add(Integer.valueOf(2131231556));
        group34Ids.add(Integer.valueOf(2131231557));
        java.util.ArrayList group35Ids = addGroup(catalog, new BrushEffectsItem(2131231553, group34Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        java.util.ArrayList group36Ids = addGroup(catalog,
                singleFrameGroup(2131231443, group35Ids, 2131231443, group35Ids, true));
        group36Ids.add(Integer.valueOf(2131231439));
        group36Ids.add(Integer.valueOf(2131231440));
        group36Ids.add(Integer.valueOf(2131231441));
        java.util.ArrayList group37Ids = addGroup(2131231440, group36Ids, true, catalog);
        group37Ids.add(Integer.valueOf(2131231141));
        group37Ids.add(Integer.valueOf(2131231142));
        group37Ids.add(Integer.valueOf(2131231143));
        group37Ids.add(Integer.valueOf(2131231144));
        java.util.ArrayList group38Ids = addGroup(2131231145, group37Ids, true, catalog);
        group38Ids.add(Integer.valueOf(2131231374));
        group38Ids.add(Integer.valueOf(2131231375));
        group38Ids.add(Integer.valueOf(2131231376));
        group38Ids.add(Integer.valueOf(2131231377));
        java.util.ArrayList group39Ids = addGroup(catalog, new BrushEffectsItem(2131231185, group38Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        addIds(2131231186, group39Ids, 2131231187, 2131231188, 2131231189);
        addIds(2131231190, group39Ids, 2131231191, 2131231192, 2131231193);
        group39Ids.add(Integer.valueOf(2131231194));
        java.util.ArrayList group40Ids = addGroup(catalog, new BrushEffectsItem(2131231186, group39Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        addIds(2131231158, group40Ids, 2131231159, 2131231160, 2131231161);
        group40Ids.add(Integer.valueOf(2131231162));
        java.util.ArrayList group41Ids = addGroup(catalog, new BrushEffectsItem(2131231598, group40Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        java.util.ArrayList group42Ids = addGroup(catalog,
                singleFrameGroup(2131231163, group41Ids, 2131231163, group41Ids, true));
        java.util.ArrayList group43Ids = addGroup(catalog,
                singleFrameGroup(2131231164, group42Ids, 2131231164, group42Ids, true));
        java.util.ArrayList group44Ids = addGroup(catalog,
                singleFrameGroup(2131231165, group43Ids, 2131231165, group43Ids, true));
        java.util.ArrayList group45Ids = addGroup(catalog,
                singleFrameGroup(2131231166, group44Ids, 2131231166, group44Ids, true));
        group45Ids.add(Integer.valueOf(2131231167));
        group45Ids.add(Integer.valueOf(2131231168));
        java.util.ArrayList group46Ids = addGroup(2131231167, group45Ids, true, catalog);
        addIds(2131231169, group46Ids, 2131231170, 2131231171, 2131231172);
        group46Ids.add(Integer.valueOf(2131231173));
        java.util.ArrayList group47Ids = addGroup(catalog, new BrushEffectsItem(2131231442, group46Ids, true, true));
        addIds(2131231174, group47Ids, 2131231175, 2131231176, 2131231177);
        group47Ids.add(Integer.valueOf(2131231178));
        group47Ids.add(Integer.valueOf(2131231179));
        java.util.ArrayList group48Ids = addGroup(2131230972, group47Ids, true, catalog);
        addIds(2131231180, group48Ids, 2131231181, 2131231182, 2131231183);
        group48Ids.add(Integer.valueOf(2131231184));
        java.util.ArrayList group49Ids = addGroup(catalog, new BrushEffectsItem(2131231504, group48Ids, true, true));
        java.util.ArrayList group50Ids = addGroup(catalog,
                singleFrameGroup(2131231354, group49Ids, 2131231354, group49Ids, true));
        java.util.ArrayList group51Ids = addGroup(catalog,
                singleFrameGroup(2131231355, group50Ids, 2131231355, group50Ids, true));
        java.util.ArrayList group52Ids = addGroup(catalog,
                singleFrameGroup(2131231357, group51Ids, 2131231357, group51Ids, true));
        java.util.ArrayList group53Ids = addGroup(catalog,
                singleFrameGroup(2131231356, group52Ids, 2131231356, group52Ids, true));
        group53Ids.add(Integer.valueOf(2131230987));
        group53Ids.add(Integer.valueOf(2131230989));
        group53Ids.add(Integer.valueOf(2131230990));
        java.util.ArrayList group54Ids = addGroup(2131230988, group53Ids, true, catalog);
        group54Ids.add(Integer.valueOf(2131231449));
        group54Ids.add(Integer.valueOf(2131231451));
        group54Ids.add(Integer.valueOf(2131231452));
        group54Ids.add(Integer.valueOf(2131231453));
        java.util.ArrayList group55Ids = addGroup(2131231450, group54Ids, true, catalog);
        java.util.ArrayList group56Ids = addGroup(catalog,
                singleFrameGroup(2131231128, group55Ids, 2131231128, group55Ids, true));
        group56Ids.add(Integer.valueOf(2131231131));
        group56Ids.add(Integer.valueOf(2131231130));
        // The last id added above is also the id this group is created with.
        java.util.ArrayList group57Ids = addGroup(2131231130, group56Ids, true, catalog);
        java.util.ArrayList group58Ids = addGroup(catalog,
                singleFrameGroup(2131231129, group57Ids, 2131231129, group57Ids, true));
        java.util.ArrayList group59Ids = addGroup(catalog,
                singleFrameGroup(2131231493, group58Ids, 2131231493, group58Ids, true));
        java.util.ArrayList group60Ids = addGroup(catalog,
                singleFrameGroup(2131231494, group59Ids, 2131231494, group59Ids, true));
        group60Ids.add(Integer.valueOf(2131231495));
        group60Ids.add(Integer.valueOf(2131231496));
        java.util.ArrayList group61Ids = addGroup(2131231495, group60Ids, true, catalog);
        addIds(2131231497, group61Ids, 2131231498, 2131231499, 2131231500);
        group61Ids.add(Integer.valueOf(2131231501));
        java.util.ArrayList group62Ids = addGroup(catalog, new BrushEffectsItem(2131231502, group61Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        java.util.ArrayList group63Ids = addGroup(catalog,
                singleFrameGroup(2131231444, group62Ids, 2131231444, group62Ids, true));
        java.util.ArrayList group64Ids = addGroup(catalog,
                singleFrameGroup(2131231446, group63Ids, 2131231446, group63Ids, true));
        java.util.ArrayList group65Ids = addGroup(catalog,
                singleFrameGroup(2131231445, group64Ids, 2131231445, group64Ids, true));
        java.util.ArrayList group66Ids = addGroup(catalog,
                singleFrameGroup(2131231447, group65Ids, 2131231447, group65Ids, true));
        Integer group66Id = 2131231448;
        group66Ids.add(group66Id);
        group66Ids.add(group66Id);
        java.util.ArrayList group67Ids = addGroup(catalog, new BrushEffectsItem(2131231448, group66Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        Integer group67Id = 2131231101;
        group67Ids.add(group67Id);
        group67Ids.add(group67Id);
        java.util.ArrayList group68Ids = addGroup(catalog, new BrushEffectsItem(2131231101, group67Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group68Ids.add(Integer.valueOf(2131231102));
        group68Ids.add(Integer.valueOf(2131231102));
        // From here to the end each group receives its own id twice and is then closed with that
        // same id, so adding or removing an entry means keeping all three occurrences in step.
        java.util.ArrayList group69Ids = addGroup(2131231102, group68Ids, true, catalog);
        group69Ids.add(Integer.valueOf(2131231103));
        group69Ids.add(Integer.valueOf(2131231103));
        java.util.ArrayList group70Ids = addGroup(2131231103, group69Ids, true, catalog);
        group70Ids.add(Integer.valueOf(2131231104));
        group70Ids.add(Integer.valueOf(2131231104));
        java.util.ArrayList group71Ids = addGroup(2131231104, group70Ids, true, catalog);
        group71Ids.add(Integer.valueOf(2131230898));
        group71Ids.add(Integer.valueOf(2131230898));
        java.util.ArrayList group72Ids = addGroup(catalog, new BrushEffectsItem(2131230898, group71Ids, true, app.util.ImageUtils.isAdvanceFeaturesFree()));
        group72Ids.add(Integer.valueOf(2131230899));
        group72Ids.add(Integer.valueOf(2131230899));
        java.util.ArrayList group73Ids = addGroup(2131230899, group72Ids, true, catalog);
        group73Ids.add(Integer.valueOf(2131230901));
        group73Ids.add(Integer.valueOf(2131230901));
        java.util.ArrayList group74Ids = addGroup(2131230901, group73Ids, true, catalog);
        group74Ids.add(Integer.valueOf(2131230902));
        group74Ids.add(Integer.valueOf(2131230902));
        java.util.ArrayList group75Ids = addGroup(2131230902, group74Ids, true, catalog);
        group75Ids.add(Integer.valueOf(2131230900));
        group75Ids.add(Integer.valueOf(2131230900));
        java.util.ArrayList group76Ids = addGroup(2131230900, group75Ids, true, catalog);
        group76Ids.add(Integer.valueOf(2131230903));
        group76Ids.add(Integer.valueOf(2131230903));
        java.util.ArrayList group77Ids = addGroup(2131230903, group76Ids, true, catalog);
        group77Ids.add(Integer.valueOf(2131231456));
        group77Ids.add(Integer.valueOf(2131231456));
        java.util.ArrayList group78Ids = addGroup(2131231456, group77Ids, true, catalog);
        group78Ids.add(Integer.valueOf(2131231457));
        group78Ids.add(Integer.valueOf(2131231457));
        java.util.ArrayList group79Ids = addGroup(2131231457, group78Ids, true, catalog);
        group79Ids.add(Integer.valueOf(2131231458));
        group79Ids.add(Integer.valueOf(2131231458));
        java.util.ArrayList group80Ids = addGroup(2131231458, group79Ids, true, catalog);
        group80Ids.add(Integer.valueOf(2131231459));
        group80Ids.add(Integer.valueOf(2131231459));
        java.util.ArrayList group81Ids = addGroup(2131231459, group80Ids, true, catalog);
        group81Ids.add(Integer.valueOf(2131231460));
        group81Ids.add(Integer.valueOf(2131231460));
        java.util.ArrayList group82Ids = addGroup(2131231460, group81Ids, true, catalog);
        group82Ids.add(Integer.valueOf(2131231461));
        group82Ids.add(Integer.valueOf(2131231461));
        java.util.ArrayList group83Ids = addGroup(2131231461, group82Ids, true, catalog);
        group83Ids.add(Integer.valueOf(2131231466));
        group83Ids.add(Integer.valueOf(2131231466));
        java.util.ArrayList group84Ids = addGroup(2131231466, group83Ids, true, catalog);
        group84Ids.add(Integer.valueOf(2131231467));
        group84Ids.add(Integer.valueOf(2131231467));
        java.util.ArrayList group85Ids = addGroup(2131231467, group84Ids, true, catalog);
        group85Ids.add(Integer.valueOf(2131231468));
        group85Ids.add(Integer.valueOf(2131231468));
        java.util.ArrayList group86Ids = addGroup(2131231468, group85Ids, true, catalog);
        group86Ids.add(Integer.valueOf(2131231469));
        group86Ids.add(Integer.valueOf(2131231469));
        java.util.ArrayList group87Ids = addGroup(2131231469, group86Ids, true, catalog);
        group87Ids.add(Integer.valueOf(2131231470));
        group87Ids.add(Integer.valueOf(2131231470));
        java.util.ArrayList group88Ids = addGroup(2131231470, group87Ids, true, catalog);
        group88Ids.add(Integer.valueOf(2131231471));
        group88Ids.add(Integer.valueOf(2131231471));
        java.util.ArrayList group89Ids = addGroup(2131231471, group88Ids, true, catalog);
        group89Ids.add(Integer.valueOf(2131231462));
        group89Ids.add(Integer.valueOf(2131231462));
        java.util.ArrayList group90Ids = addGroup(2131231462, group89Ids, true, catalog);
        group90Ids.add(Integer.valueOf(2131231463));
        group90Ids.add(Integer.valueOf(2131231463));
        java.util.ArrayList group91Ids = addGroup(2131231463, group90Ids, true, catalog);
        group91Ids.add(Integer.valueOf(2131231464));
        group91Ids.add(Integer.valueOf(2131231464));
        // The final group is added directly rather than through a helper, because no further id
        // list is needed after it.
        catalog.add(new BrushEffectsItem(2131231464, group91Ids, true, true));
        // The returned list holds one BrushEffectsItem per block above, in statement order.
        return catalog;
    }

    /**
     * Order of the list is the order the four brush modes are offered.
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
     * Values are neither sorted nor contiguous; the list order is the order written here, with 3,
     * 8 and 14 absent.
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
        return addGroup(catalog, new BrushEffectsItem(preview, ids, true, ready));
    }

    /** Adds a finished brush and starts a new id list. */
    private static java.util.ArrayList addGroup(java.util.ArrayList catalog, BrushEffectsItem item) {
        catalog.add(item);
        return new java.util.ArrayList();
    }

    /** A brush of one frame: the id goes into the list once per id/list pair given. */
    private static BrushEffectsItem singleFrameGroup(int preview, java.util.ArrayList ids, int frame, java.util.ArrayList frames, boolean ready) {
        ids.add(Integer.valueOf(preview));
        frames.add(Integer.valueOf(frame));
        return new BrushEffectsItem(preview, ids, true, ready);
    }

    /** Adds first and then the three further ids, in that order. */
    private static void addIds(int first, java.util.ArrayList ids, int second, int third, int fourth) {
        ids.add(Integer.valueOf(first));
        ids.add(Integer.valueOf(second));
        ids.add(Integer.valueOf(third));
        ids.add(Integer.valueOf(fourth));
    }
}
