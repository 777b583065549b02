package models;

/**
 * Settings handed along while the collage images are loaded one after another. The frame collage
 * screen only passes it on.
 */
public class ImageSettings {
}
