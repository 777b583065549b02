/*
 * Read view shared by a protobuf message and its builder, adding no members.
 */
package protobuf2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ResponseOrBuilder extends MessageLiteOrBuilder {}
