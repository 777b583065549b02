/*
 * Timer choices; toEnum parses a constant name, returning OFF for null or unknown text such as
 * "t3".
 */
package selfie.photo.editor.photoeditor.collagemaker.Enum;

public enum CameraTimer {
    OFF,
    T3,
    T10;

    public static CameraTimer toEnum(String string){
        try{
            return valueOf(string);
        }catch (Exception e){
            return OFF;
        }
    }
}
