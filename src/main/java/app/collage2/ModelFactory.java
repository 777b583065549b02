/*
 * Bundles unrelated helpers behind many interfaces, with the final kind field picking which branch
 * the interface methods take. Static methods turn an action message and a touch listener into an
 * ActionModel, requiring that any button has a color and colored text, and they also build text
 * models and straight-line paths. Instance methods size a view and its parent to 3:4 and rescale
 * the collage to match. By kind, they also supply lists, ordered collections, thread pools and
 * bridge objects. Others forward errors to RxPlugins and shut down executors. Apart from kind,
 * which is fixed at construction, the only state touched is the static LoggerRegistry.factory,
 * created lazily in d().
 */
package app.collage2;

import app.ads.AdsContract;
import app.ads.splash.BridgeComponent;
import app.ads.splash.SelectedLayoutView;
import app.bridge.BridgeService;
import app.bridge.ContextBridge;
import app.common.CommonContract;
import app.encoding.EncodedClass;
import app.errors.ErrorWrapper;
import app.events.ActionUrlMessage;
import app.events.PhotoEditFragment;
import app.events.TouchListener;
import app.functions.ThrowingConsumer;
import app.handler.EventLogger;
import app.handler.LoggerFactory;
import app.handler.LoggerOptions;
import app.handler.LoggerRegistry;
import app.holder.MatchResultHolder;
import app.imaging.RxPlugins;
import app.model.ActionModel;
import app.model.ButtonModel;
import app.model.TextModel;
import app.provider.ValueProvider;
import app.resources.ResourceCloser;
import app.tasks.TaskSource;

import android.content.Context;
import android.graphics.Path;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.x_2;
import androidx.camera.core.impl.w_2;

import com.google.gson.internal.ObjectConstructor;

import io.grpc.internal.K2_2;
import io.grpc.internal.y0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import selfie.photo.editor.photoeditor.collagemaker.collage.create.CollageView;

public final class ModelFactory implements SelectedLayoutView, ValueProvider, ThrowingConsumer, org.greenrobot.eventbus.i_2, AdsContract, com.google.gson.p_2, com.google.gson.i_2, com.google.firebase.components.g_2, ResourceCloser, w_2, CommonContract, ObjectConstructor, K2_2, EncodedClass, TaskSource {
    public static ModelFactory primaryInstance;
    public static ModelFactory secondaryInstance;
    /**
     * Picks the branch in a(), construct() and d(): for example, 1 makes a() return a list, 18
     * makes construct() return a LinkedHashSet, and 6 and 7 are special cases in d().
     */
    public final int kind;

    public ModelFactory(int id) {
        kind = id;
    }

    /**
     * The holder's first slot gets the action URL only when that URL is non-empty; otherwise it
     * keeps whatever the MatchResultHolder constructor set.
     */
    public static MatchResultHolder createButtonConfig(ActionUrlMessage action) {
        MatchResultHolder builder = new MatchResultHolder(29, false);
        if (!TextUtils.isEmpty(action.getActionUrl())) {
            String url = action.getActionUrl();
            if (!TextUtils.isEmpty(url)) {
                builder.first = url;
            }
        }

        return builder;
    }

    /**
     * If the listener equals the default instance, no button is built and second keeps its
     * constructed value. Otherwise the text color is checked first, then the button color, then
     * the presence of text, each failing with IllegalArgumentException. For example, a listener
     * with a button color but no text throws "Button model must have text".
     */
    public static ActionModel createButtonModel(ActionUrlMessage event, TouchListener layoutDrawer) {
        MatchResultHolder builder = createButtonConfig(event);
        if (!layoutDrawer.equals(TouchListener.getDefaultInstance())) {
            String buttonColor = null;
            if (!TextUtils.isEmpty(layoutDrawer.getButtonColor())) {
                buttonColor = layoutDrawer.getButtonColor();
            }

            TextModel textModel = null;
            if (layoutDrawer.hasText()) {
                PhotoEditFragment text = layoutDrawer.getText();
                // Holds the text string itself, or null when it is empty; empty text is allowed,
                // but an empty color is not.
                String textColorHex = !TextUtils.isEmpty(text.getText()) ? text.getText() : null;
                String textColor = null;
                if (!TextUtils.isEmpty(text.getHexColor())) {
                    textColor = text.getHexColor();
                }

                if (TextUtils.isEmpty(textColor)) {
                    throw new IllegalArgumentException("Text model must have a color");
                }

                textModel = new TextModel(textColorHex, textColor);
            }

            // Runs only after any text model is built, so a missing text color is reported before
            // a missing button color.
            if (TextUtils.isEmpty(buttonColor)) {
                throw new IllegalArgumentException("Button model must have a color");
            }

            if (textModel == null) {
                throw new IllegalArgumentException("Button model must have text");
            }

            builder.second = new ButtonModel(textModel, buttonColor);
        }

        // Casts the holder slots back to their types; second is a ButtonModel only when the
        // non-default branch ran.
        return new ActionModel((String) builder.first, (ButtonModel) builder.second);
    }

    /**
     * Follows the same rule as the text branch of createButtonModel: empty text becomes null,
     * while an empty hex color throws IllegalArgumentException.
     */
    public static TextModel createTextModel(PhotoEditFragment text) {
        String textColor = null;
        String textColorHex = null;
        if (!TextUtils.isEmpty(text.getHexColor())) {
            textColor = text.getHexColor();
        }

        if (!TextUtils.isEmpty(text.getText())) {
            textColorHex = text.getText();
        }

        if (TextUtils.isEmpty(textColor)) {
            throw new IllegalArgumentException("Text model must have a color");
        } else {
            return new TextModel(textColorHex, textColor);
        }
    }

    /**
     * Returns a new Path on every call, holding one segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path linePath = new Path();
        linePath.moveTo(startX, startY);
        linePath.lineTo(endX, endY);
        return linePath;
    }

    /**
     * Gives the view a 3:4 size for the given height and rescales the collage to match.
     */
    @Override
    public void layoutViews(View shape, int heightToBlur, CollageView layoutSide, View parent) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shape.getLayoutParams();
        // Width is three quarters of the height, truncated to an int: a height of 1000 gives 750,
        // and 1001 gives 750.75, truncated to 750.
        int widthToBlur = (int) (3.0F * heightToBlur / 4.0F);
        layoutParams.width = widthToBlur;
        layoutParams.height = heightToBlur;
        // Each scale compares the target size with the collage size plus padding on both sides.
        // For example, height 1000 against a collage height of 900 with padding 50 gives 1000 /
        // 1000 = 1.0.
        layoutSide.scaleHeight((float) heightToBlur / (layoutSide.getHeight() + layoutSide.getPaddingLayout() * 2.0F));
        layoutSide.scaleWidth((float) layoutParams.width / (layoutSide.getWidth() + layoutSide.getPaddingLayout() * 2.0F));
        // Requires the parent to carry FrameLayout params and the shape to carry RelativeLayout
        // params; anything else throws ClassCastException.
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        containerParams.width = widthToBlur;
        containerParams.height = heightToBlur;
        parent.requestLayout();
    }

    /**
     * Kind 1 returns a new ArrayList. Every other kind returns a new cached thread pool, whose
     * thread factory y0_2.e builds from the "grpc-okhttp-%d" pattern, so each call makes a
     * separate pool.
     */
    @Override
    public Object a() {
        switch (kind) {
            case 1:
                return new ArrayList();
            default:
                return Executors.newCachedThreadPool(y0_2.e("grpc-okhttp-%d"));
        }
    }

    /**
     * Any non-Throwable value throws ClassCastException; a Throwable is wrapped in ErrorWrapper
     * before reaching RxPlugins.onError.
     */
    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        RxPlugins.onError(new ErrorWrapper(throwable));
    }

    /**
     * Per ExecutorService.shutdown, tasks already submitted still run, but new ones are rejected.
     */
    @Override
    public void b(Object uiTaskExecutor) {
        (((ExecutorService) uiTaskExecutor)).shutdown();
    }

    /**
     * True only when called on the main thread, since Looper.myLooper() returns that thread's
     * looper.
     */
    @Override
    public boolean c() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Kind 18 returns a LinkedHashSet and every other kind a LinkedHashMap, so both results keep
     * insertion order.
     */
    @Override
    public Object construct() {
        switch (kind) {
            case 18:
                return new LinkedHashSet();
            default:
                return new LinkedHashMap();
        }
    }

    /**
     * Kind 6 fetches BridgeService from the container and returns a new BridgeComponent. Kind 7
     * sets up the logger factory under a lock and returns a new kind-0 ModelFactory. Any other
     * kind wraps the container's Context in a ContextBridge.
     */
    @Override
    public Object d(x_2 container) {
        switch (kind) {
            case 6:
                {
                    BridgeService bridgeService = (BridgeService) container.a(BridgeService.class);
                    return new BridgeComponent();
                }
            case 7:
                {
                    BridgeService bridgeService = (BridgeService) container.a(BridgeService.class);
                    Class<LoggerRegistry> registryClass = LoggerRegistry.class;
                    synchronized (registryClass) {
                        // Both required properties are always set, so this check never fails
                        byte setFlags = (byte) ((byte) 1 | 2);
                        if (setFlags != 3) {
                            StringBuilder builder = new StringBuilder();
                            // Each unset bit appends its property name: bit 1 for enableFirelog
                            // and bit 2 for firelogEventType.
                            if ((setFlags & 1) == 0) {
                                builder.append(" enableFirelog");
                            }
                            if ((setFlags & 2) == 0) {
                                builder.append(" firelogEventType");
                            }
                            String message = "Missing required properties:".concat(builder.toString());
                            throw new IllegalStateException(message);
                        }
                        LoggerOptions options = new LoggerOptions();
                        // Locks the same class monitor already held; Java monitors are reentrant,
                        // so this nested block cannot deadlock.
                        synchronized (registryClass) {
                            // Creates the shared factory only on first use; later kind-7 calls
                            // reuse it.
                            if (LoggerRegistry.factory == null) {
                                LoggerRegistry.factory = new LoggerFactory(0);
                            }
                            EventLogger logger = (EventLogger) LoggerRegistry.factory.create(options);
                        }
                    }
                    // The returned kind-0 instance takes the default branch in a(), construct()
                    // and d().
                    return new ModelFactory(0);
                }
            default:
                return new ContextBridge((Context) container.a(Context.class));
        }
    }

}
