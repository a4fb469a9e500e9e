import com.apple.alpha.app.SecureTextField;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.niaccess.NIDomain;
import com.apple.alpha.sysadmin.UserDetails;

public class UserPasswordPage extends Page {
    Page autoLoginPage;
    Page noUserPasswordPage;
    Page invalidPasswordPage;
    SecureTextField enterPassword;
    SecureTextField verifyPassword;

    private Info sharedInfo = Info.sharedInfo();

    public static final String LOCAL_USER_PASSWORD_KEY = "Local User Password (encrypted)";

    public String title() {return localizedString("Local User Password");}
        
    // Validate the user-entered password and confirmation. If they match, write the user
    // password (encrypted) into the Info dictionary and
    // return the autoLoginPage. If they don't match, return the invalidPasswordPage. Or, if
    // there's no user password, return the noUserPasswordPage.
    public Page nextPage()
    {
        // The match is checked first, so one empty field and one filled field go to
        // invalidPasswordPage.
        if (enterPassword.stringValue().equals(verifyPassword.stringValue())) {
            if(enterPassword.stringValue().length() == 0) {
                // An empty password is stored as "" without encryption, and finish() writes it as
                // is.
                sharedInfo.setObjectForKey("",LOCAL_USER_PASSWORD_KEY);
                return prepareNextPage(noUserPasswordPage);
            } else {
                // Only the encrypted form is kept in Info.
                sharedInfo.setObjectForKey(UserDetails.encryptPassword(enterPassword.stringValue()), LOCAL_USER_PASSWORD_KEY);
                return prepareNextPage(autoLoginPage);
            }
        }
        return prepareNextPage(invalidPasswordPage);
    }

    // Write the user data stored in Info into the local domain, including the
    // encrypted password, and create the user's home.
    public void finish()
    {
        // Get hold of the local domain.
        NIDomain localDomain = NIDomain.localDomain();

        // Relies on the keys written by UserNamePage.nextPage() and this page's nextPage().
        UserDetails	localUser = UserDetails.userEntryInDomain(localDomain);

        // Update local user data with the user-entered data.
        localUser.setLoginName((String)sharedInfo.objectForKey(UserNamePage.LOCAL_USER_LOGIN_NAME_KEY));
        localUser.setFullName((String)sharedInfo.objectForKey(UserNamePage.LOCAL_USER_FULL_NAME_KEY));
        localUser.setEncryptedPassword((String)sharedInfo.objectForKey(UserPasswordPage.LOCAL_USER_PASSWORD_KEY));

        // Create the user's home directory.
        localUser.createHome(null);
    }
}
