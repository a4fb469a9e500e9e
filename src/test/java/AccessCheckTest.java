/*
 * Checks the gate that runs at start-up. The assistant runs in a child JVM, with its real user and
 * group set to 65534 by setpriv. The child's console output is then searched for the access page
 * or the language page. runAsNobody builds a folder with its own copies of the compiled classes,
 * the resources, the sample root and the codec jar, and starts the child inside that folder. The
 * second method also starts the assistant in this JVM, to show that a start without ForceRun
 * reaches the language page as the test's own user.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import org.apache.commons.codec.digest.UnixCrypt;
import org.junit.Test;

/** Access check. The page checks the real uid, so the program runs here as the user nobody. */
public class AccessCheckTest {
    private String runAsNobody(String input, String... defaults) throws Exception {
        Path folder = Files.createTempDirectory("setup-nobody");
        // createTempDirectory makes the folder readable only by its owner, so rwxr-xr-x is what
        // lets user 65534 enter the folder and read the copies.
        Files.setPosixFilePermissions(folder, PosixFilePermissions.fromString("rwxr-xr-x"));
        Assistant.copy(Paths.get("target/classes"), folder.resolve("classes"));
        Assistant.copy(Paths.get("src/main/resources"), folder.resolve("resources"));
        Assistant.copy(Paths.get("stubs/root"), folder.resolve("root"));
        // The codec jar is found through the code source of UnixCrypt, so the jar the build
        // resolved is copied and put on the child's classpath next to classes.
        Files.copy(Paths.get(UnixCrypt.class.getProtectionDomain().getCodeSource().getLocation().toURI()), folder.resolve("codec.jar"));
        // setpriv changes the real user and group ids before java starts. The child resolves
        // -Dsetup.root=root and the classpath against the working directory set below.
        String[] command = { "setpriv", "--reuid=65534", "--regid=65534", "--clear-groups",
                System.getProperty("java.home") + "/bin/java", "-Dsetup.root=root", "-cp", "classes:codec.jar",
                "com.apple.alpha.assistant.AppController", "resources" };
        // Any -Key Value defaults go after the bundle path, e.g. { ..., "resources", "-ForceRun",
        // "YES" }.
        String[] all = java.util.Arrays.copyOf(command, command.length + defaults.length);
        System.arraycopy(defaults, 0, all, command.length, defaults.length);
        // The input file becomes the child's stdin, so each of its lines is a typed command.
        // stderr is merged with stdout so that errors appear in the assertion messages.
        Process process = new ProcessBuilder(all).directory(folder.toFile()).redirectErrorStream(true)
                .redirectInput(Files.write(folder.resolve("input"), input.getBytes()).toFile()).start();
        // All output is read before waitFor, so the child cannot block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        // A nonzero exit fails the test, and the captured output is the failure message.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    @Test
    public void notRootIsStoppedAndQuitsWithoutAsking() throws Exception {
        // Continue is tried first and must be refused. Quit must then end the run without the
        // prompt about leaving setup unfinished.
        String output = runAsNobody("next\nquit\n");
        assertTrue(output, output.contains("== Administrator Access Required =="));
        assertTrue(output, output.contains("Continue is not available on this page."));
        assertFalse(output, output.contains("Choose Your Language"));
        assertFalse(output, output.contains("without finishing?"));
    }

    @Test
    public void forceRunOrRootGoesToTheLanguagePage() throws Exception {
        // With empty input the child must still exit with 0, and the first thing it prints must be
        // the language page.
        String output = runAsNobody("", "-ForceRun", "YES");
        assertTrue(output, output.startsWith("\n== Choose Your Language =="));

        // An in-process start without ForceRun must also land on the language page.
        Assistant.freshRoot();
        Assistant.start();
        assertEquals("Choose Your Language", Assistant.title());
    }
}
