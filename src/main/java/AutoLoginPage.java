/*
 * Page for choosing whether the machine logs a user in automatically. On first activation it shows
 * the current automatic-login user, if there is one. When the skip-login row is chosen, nextPage
 * checks the name and password, and finish writes the name, or null to clear it, to the shared
 * auto-login config. The defaultValuesTouched flag links these steps: text edits set it, and while
 * it is clear both the check and the write are skipped.
 */
import com.apple.alpha.app.Matrix;
import com.apple.alpha.app.SecureTextField;
import com.apple.alpha.app.TextField;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.Notification;
import com.apple.alpha.sysadmin.AutoLoginConfig;
import com.apple.alpha.sysadmin.UserDetails;

public class AutoLoginPage extends Page {
    public Matrix autoLoginChoiceMatrix;
    public SecureTextField autoLoginPassword;
    public TextField autoLoginUsername;
    public Page invalidAutoLoginConfiguration;
    public Page invalidAutoLoginUser;
    public Page invalidAutoLoginPassword;

    private Info sharedInfo = Info.sharedInfo();
    private AutoLoginConfig sharedAutoLoginConfig = AutoLoginConfig.sharedAutoLoginConfig();

    private boolean defaultValuesHaveBeenSet;
    /**
     * True unless activate pre-filled the fields from an existing setting and nothing has been
     * typed since.
     */
    private boolean defaultValuesTouched;
    
    private static final int SHOW_LOGIN_WINDOW_ROW = 0;
    private static final int SKIP_LOGIN_WINDOW_ROW = 1;

    public String title() {
        return localizedString("Automatic Login");
    }
    
    public AutoLoginPage() {
        // create the directory if it doesn't already exist
        sharedAutoLoginConfig.initAutoLoginDirectory();
        defaultValuesHaveBeenSet = false;
        defaultValuesTouched = true;
    }

    public void activate() {
        // Runs once per page instance, so returning to the page keeps whatever the user changed.
        if (!defaultValuesHaveBeenSet) {
            defaultValuesHaveBeenSet = true;
            String currentAutoLoginUser = sharedAutoLoginConfig.automaticLoginUser();
            if (currentAutoLoginUser == null) {
                autoLoginChoiceMatrix.selectCellAtLocation(SHOW_LOGIN_WINDOW_ROW, 0);
                return;
            }
            autoLoginChoiceMatrix.selectCellAtLocation(SKIP_LOGIN_WINDOW_ROW, 0);
            autoLoginUsername.setStringValue(currentAutoLoginUser);
            // A fixed string fills the password field; with the flag cleared, nextPage accepts it
            // unchecked and finish does not rewrite the existing user.
            autoLoginPassword.setStringValue("DUMMYPASSWORDDUMMYPASSWORD");
            defaultValuesTouched = false;
        }
    }

    public Page nextPage() {
        if (autoLoginChoiceMatrix.selectedRow() == SKIP_LOGIN_WINDOW_ROW) {
            // Example: the current user is shown and the user presses next without typing, so null
            // is returned with no password check.
            if (!defaultValuesTouched) return null;
            String autoLoginName = autoLoginUsername.stringValue();
            if (autoLoginName.length() == 0) {
                return prepareNextPage(invalidAutoLoginConfiguration);
            }
            UserDetails autoLoginUser = UserDetails.findUserNamed(autoLoginName);
            // An unknown name may still be the local account this assistant is set to create,
            // whose encrypted password sits in the shared Info under the keys below.
            if (autoLoginUser == null) {
                // check for new user
                if (sharedInfo.booleanForKey("Create Local User Account", false) &&
                    autoLoginName.equals(sharedInfo.stringForKey("Local User Login Name"))) {
                        String autoLoginEncryptedPassword = sharedInfo.stringForKey("Local User Password (encrypted)");
                        if (UserDetails.verifyPassword(autoLoginPassword.stringValue(), autoLoginEncryptedPassword)) {
                            return null;
                        } else {
                            return prepareNextPage(invalidAutoLoginPassword);
                        }
                } else {
                    return prepareNextPage(invalidAutoLoginUser);
                }
            }
            if (autoLoginUser.verifyPassword(autoLoginPassword.stringValue())) {
                return null;
            } else {
                return prepareNextPage(invalidAutoLoginPassword);
            }
        }
        
        return null;
    }

    public void finish() {
        if (autoLoginChoiceMatrix.selectedRow() == SKIP_LOGIN_WINDOW_ROW) {
            // Untouched pre-filled values came from the config, so nothing is written.
            if (defaultValuesTouched) sharedAutoLoginConfig.setAutomaticLoginUser(autoLoginUsername.stringValue());
        } else {
            sharedAutoLoginConfig.setAutomaticLoginUser(null);
        }
    }
    
    public void controlTextDidChange(Notification notification) {
        defaultValuesTouched = true;
    }
}
