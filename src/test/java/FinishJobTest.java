/*
 * Runs the assistant with -LoginProgram YES on a path that needs a restart. The finish page must
 * say a restart will happen and offer only a focused Restart button. Pressing that button must set
 * exit code 44 on the host.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Finish when the login window started the assistant and a restart is needed. */
public class FinishJobTest {
    @Test
    public void restartIsDoneThroughTheExitCode() throws Exception {
        Assistant.freshRoot();
        Assistant.startToNetworkPage("-LoginProgram", "YES", "-ForceBootPNotFound", "YES", "-ForceNetInfoNotFound", "YES");
        Assistant.skipNetworkAndTime();
        Assistant.finishWithoutUser();
        String text = Assistant.text();
        // willRestartText in place of shouldRestartText, with neither Go Ahead nor Go Back, is
        // what this variant must show.
        assertTrue(text, text.contains("willRestartText") && text.contains("quitButton: [Restart]\n  focus: quitButton"));
        assertFalse(text, text.contains("shouldRestartText") || text.contains("goAheadButton") || text.contains("[Go Back]"));

        Assistant.run("press quitButton");
        // exitCode returns an Integer, so the expected value is boxed and compared with
        // assertEquals(Object, Object).
        assertEquals(Integer.valueOf(44), Assistant.host.exitCode());
    }
}
