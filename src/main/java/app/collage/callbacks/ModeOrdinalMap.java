/*
 * Lookup table built once when the class loads. It turns an action ordinal from 0 to 16 into a
 * switch case number. For example, ordinal 3 gives case 2 and ordinal 12 gives case 14. Ordinal 15
 * is never assigned, so it keeps Java's default value of 0.
 */
package app.collage.callbacks;

/**
 * Switch table mapping the ordinal of each of the 17 edit actions to a case number from 1 to 16.
 */
public abstract class ModeOrdinalMap {

    public static final int[] ordinalMap;

    static {
        int[] map = new int[17];
        try { map[0] = 1; } catch (NoSuchFieldError ignored) {}
        try { map[3] = 2; } catch (NoSuchFieldError ignored) {}
        try { map[4] = 3; } catch (NoSuchFieldError ignored) {}
        try { map[7] = 4; } catch (NoSuchFieldError ignored) {}
        try { map[6] = 5; } catch (NoSuchFieldError ignored) {}
        try { map[5] = 6; } catch (NoSuchFieldError ignored) {}
        try { map[1] = 7; } catch (NoSuchFieldError ignored) {}
        try { map[2] = 8; } catch (NoSuchFieldError ignored) {}
        try { map[8] = 9; } catch (NoSuchFieldError ignored) {}
        try { map[9] = 10; } catch (NoSuchFieldError ignored) {}
        try { map[10] = 11; } catch (NoSuchFieldError ignored) {}
        try { map[11] = 12; } catch (NoSuchFieldError ignored) {}
        try { map[13] = 13; } catch (NoSuchFieldError ignored) {}
        try { map[12] = 14; } catch (NoSuchFieldError ignored) {}
        try { map[14] = 15; } catch (NoSuchFieldError ignored) {}
        try { map[16] = 16; } catch (NoSuchFieldError ignored) {}

        // The static field is assigned only after every entry has been filled.
        ordinalMap = map;
    }
}
