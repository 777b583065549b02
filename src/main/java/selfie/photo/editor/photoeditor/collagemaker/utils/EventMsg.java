/*
 * Groups empty marker classes used as event types. None of them holds data, so the class of a
 * posted instance alone carries the meaning.
 */
package selfie.photo.editor.photoeditor.collagemaker.utils;

public class EventMsg
{
    public static class RefreshAdGoogle {
        // simple event
    }

    public static class RefreshAd {
        // simple event
    }
    public static class RefrashMobupAd {
        // simple event
    }

    public static class SuccessfulInAppPurchase {
        // simple event
    }

    public static class MoPubInitialize {
        // simple event
    }
}
