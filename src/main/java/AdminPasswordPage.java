/*
 * Page for setting the root user's password. It reads root's stored encrypted password once to
 * decide whether this page or the choice page comes first. It checks the two entries in nextPage
 * and writes the entered password to root in finish.
 */
import com.apple.alpha.app.SecureTextField;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.sysadmin.UserDetails;

public class AdminPasswordPage extends Page {
    Page adminPasswordChoicePage;
    Page noAdminPasswordPage;
    Page invalidPasswordPage;
    SecureTextField enterPassword;
    SecureTextField verifyPassword;
    boolean rootNeedsPassword;

    public AdminPasswordPage() {
        String encodedRootPassword = rootUser.encryptedPassword();
        rootNeedsPassword = (encodedRootPassword.length() == 0) || (encodedRootPassword.equals("*"));
    }

    /**
     * Field initializers run before the constructor body, so rootUser is already looked up when
     * the constructor reads its password.
     */
    UserDetails rootUser = UserDetails.findUserNamed("root");

    public String title() {
        return localizedString("Administrator Password");
    }
    
    public Page nextPage() {
        // Mismatch is checked before emptiness, so two empty fields pass this test and reach the
        // empty-password page.
        if (! enterPassword.stringValue().equals(verifyPassword.stringValue())) return  prepareNextPage(invalidPasswordPage);
        if (enterPassword.stringValue().length() == 0) return prepareNextPage(noAdminPasswordPage);
        return null;
    }
    
   public Page firstPage() {
        if (rootNeedsPassword) return this;
        return adminPasswordChoicePage;
    }
    
    public void finish() {
        rootUser.setPassword(enterPassword.stringValue());
    }

    public void goToNextField(Object sender) {
        SecureTextField textField = (SecureTextField) sender;
        textField.window().makeFirstResponder(textField.nextText());
    }

};
