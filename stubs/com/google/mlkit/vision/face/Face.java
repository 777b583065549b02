/*
 * Stand-in for ML Kit's Face (com.google.mlkit:face-detection, not served): one face found by the
 * face detector. The project only passes it around (OverlayView's face), so it has no members.
 */
package com.google.mlkit.vision.face;

public class Face {
}
