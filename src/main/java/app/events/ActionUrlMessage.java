package app.events;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ActionUrlMessage extends GeneratedMessageLite<ActionUrlMessage, ActionUrlMessageBuilder> implements ActionUrlMessageOrBuilder {

    public static final int ACTION_URL_FIELD_NUMBER = 1;
    private static final ActionUrlMessage DEFAULT_INSTANCE = new ActionUrlMessage();
    private static volatile Parser<ActionUrlMessage> PARSER;
    private String actionUrl_ = "";

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke invoke, Object o, Object o1) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ActionUrlMessage();
            case NEW_BUILDER:
                return new ActionUrlMessageBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {
                        "actionUrl_",
                };
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ActionUrlMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ActionUrlMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ActionUrlMessage>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static ActionUrlMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ActionUrlMessage getActionUrlDefault() {
        return DEFAULT_INSTANCE;
    }

    public final String getActionUrl() {
        return actionUrl_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ActionUrlMessage.class, DEFAULT_INSTANCE);
    }
}
