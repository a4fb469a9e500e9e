/*
 * Last assistant page. goAhead runs the finish methods of all pages through the app controller,
 * then keeps at most one restart notice. If Info reports a restart is needed and the LoginProgram
 * default is set, the will-restart text stays, the quit button reads Restart and the exit code is
 * set. If a restart is needed without that default, the should-restart text stays. With no restart
 * needed, both texts are removed. It then shows the quit view with the quit button focused.
 */
import com.apple.alpha.app.Button;
import com.apple.alpha.app.TextField;
import com.apple.alpha.app.View;
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.assistant.FinishPage;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.UserDefaults;

// Last page: runs the finish methods of all pages and then
// shows the quit view with the fitting restart notice.

public class SetupFinishPage extends FinishPage {
    TextField willRestartText;
    TextField shouldRestartText;
    Button quitButton;
    Button initialKeyView;
    View quitView;
    
    /**
     * Set as the exit code only when a restart is needed and LoginProgram is set.
     */
    private static final int WORKSPACE_REBOOT_EXIT_CODE = 44;
    private static final String LAUNCHED_BY_LOGIN_WINDOW_KEY = "LoginProgram";

    public void goAhead(Button button) {
        
        boolean launchedByLoginWindow = UserDefaults.standardUserDefaults().booleanForKey(LAUNCHED_BY_LOGIN_WINDOW_KEY);
        
        // Without a controller, no finish methods run and the page stays as it was.
        if (sectionBundle.appController == null) {
            DebugMessage.print(400, "sectionBundle.appController == null");
            return;
        }
        
        sectionBundle.appController.executeFinishMethods();
        setQuitQuietly(true);
        
        // Keep only the restart notice that fits how we were launched
        
        if (Info.sharedInfo().needsRestart() == true) {
            
                    if (launchedByLoginWindow == true) {
                        
                        shouldRestartText.removeFromSuperview();
                        quitButton.setTitle("Restart");
                        setExitCode(WORKSPACE_REBOOT_EXIT_CODE);
                    } else {                    
                        willRestartText.removeFromSuperview();
                    }

        } else {
            willRestartText.removeFromSuperview();
            shouldRestartText.removeFromSuperview();
        }
                                
                                
        setPreviousPageButtonEnabled(false);                                                        
        // initialKeyView() returns this field, so once goAhead has run, keyboard focus starts on
        // the quit button.
        initialKeyView = quitButton;
        changeMainView(quitView, quitButton, quitButton);
    }
        
    public void quit() {
        exit();
    }
                
    public View initialKeyView() {
        return initialKeyView;
    }
}
