/*
 * Stand-in for DeepAR's DeepARImageFormat (ai.deepar.ar, not served): the pixel layout of a frame
 * passed to DeepAR.receiveFrame.
 */
package ai.deepar.ar;

public enum DeepARImageFormat {
    YUV_420_888
}
