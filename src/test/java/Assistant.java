import com.apple.alpha.assistant.AppController;
import com.apple.alpha.core.RunLoop;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Test helper: starts the assistant as its main does, on a fresh copy of stubs/root, and types
 * commands into it as a user would. Each test class runs in a JVM of its own.
 */
public class Assistant {
    static Path root;
    static AppController host;

    /** A fresh copy of stubs/root becomes the target system; the test may change it before start. */
    static Path freshRoot() throws IOException {
        root = Files.createTempDirectory("setup-root");
        copy(Paths.get("stubs/root"), root);
        System.setProperty("setup.root", root.toString());
        return root;
    }

    static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>)files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file))
                    Files.createDirectories(target);
                else
                    Files.copy(file, target);
            }
        }
    }

    /** Starts the host on the bundle with these -Key Value defaults. */
    static void start(String... defaults) {
        String[] args = new String[defaults.length + 1];
        args[0] = "src/main/resources";
        System.arraycopy(defaults, 0, args, 1, defaults.length);
        host = AppController.startWithArguments(args);
    }

    /** Starts, then goes on to the network page and waits until its searches end. */
    static void startToNetworkPage(String... defaults) {
        start(defaults);
        run("next", "next");
        awaitSearches();
    }

    /** From the network page: no connection, manual time, on to the administrator password page. */
    static void skipNetworkAndTime() {
        run("set howConnectedMatrix 2", "next", "next", "next");
    }

    static void run(String... commands) {
        for (String command : commands)
            host.execute(command);
    }

    /** Runs the main run loop until the page shows no search in progress. */
    static void awaitSearches() {
        long deadline = System.currentTimeMillis() + 20000;
        while (host.text().contains("progress:") && System.currentTimeMillis() < deadline)
            RunLoop.currentRunLoop().runOnce(100);
        while (RunLoop.currentRunLoop().runOnce(0))
            ;
    }

    static String title() {
        return host.currentPage().title();
    }

    static String text() {
        return host.text();
    }

    /** A file of the target system; null when absent. */
    static String read(String path) throws IOException {
        Path file = root.resolve(path);
        return Files.exists(file) ? new String(Files.readAllBytes(file)) : null;
    }

    static void write(String path, String content) throws IOException {
        Path file = root.resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, content.getBytes());
    }

    /** From the administrator password page of a root without one: on to the local user choice. */
    static void toUserSection() {
        run("set adminPassword secret", "set adminPasswordVerify secret", "next", "next");
    }

    /** From the administrator password page of a root without one: no local user, then Go Ahead. */
    static void finishWithoutUser() {
        toUserSection();
        run("set createUserChoiceMatrix 1", "next", "next", "press goAheadButton");
    }
}
