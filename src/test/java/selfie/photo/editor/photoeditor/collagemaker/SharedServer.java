package selfie.photo.editor.photoeditor.collagemaker;

import java.io.File;
import stubs.server.ReplacementServer;

/**
 * One replacement server for the whole test run: the app's REST clients keep the base URL they
 * first read (lazy Retrofit instances), so every test class must talk to the same server.
 */
public final class SharedServer {
    private static ReplacementServer server;

    public static synchronized ReplacementServer get() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0, new File("stubs/server-data"));
            server.setSystemProperties();
        }
        return server;
    }
}
