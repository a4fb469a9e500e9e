/*
 * Validates a login name and, when it is acceptable and unused, stores it with the full name in
 * Info and moves to the password page; otherwise it routes to the invalid-name or name-in-use
 * page.
 */
import com.apple.alpha.app.TextField;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.sysadmin.NetworkConfig;
import com.apple.alpha.sysadmin.UserDetails;

public class UserNamePage extends Page {
    Page invalidNamePage;
    Page userPasswordPage;
    Page nameInUsePage;
    TextField loginName;
    TextField fullName;

    public static final String LOCAL_USER_LOGIN_NAME_KEY = "Local User Login Name"; 
    public static final String LOCAL_USER_FULL_NAME_KEY = "Local User Full Name";

    private Info sharedInfo = Info.sharedInfo();

    public String title() {return localizedString("Local User Name");}
    
        
    /**
     * Does nothing, so Info changes only through a successful nextPage.
     */
    public void deactivate() {
    }
    
    // Validate the user-entered login name. If okay, write user full name & login name
    // into the Info dictionary and return the userPasswordPage. If not, return the
    // invalidNamePage or nameInUsePage.
    public Page nextPage()
    {
        String	theLoginName = loginName.stringValue();
                   
        if(validLoginName(theLoginName)) {
            // A null lookup is taken to mean no existing user has that name.
            if(UserDetails.findUserNamed(theLoginName) == null) {
                sharedInfo.setObjectForKey(theLoginName,LOCAL_USER_LOGIN_NAME_KEY);
                String theFullName = fullName.stringValue();
                sharedInfo.setObjectForKey(theFullName,LOCAL_USER_FULL_NAME_KEY);
                return prepareNextPage(userPasswordPage);
            }
            return prepareNextPage(nameInUsePage);
         }
        return prepareNextPage(invalidNamePage);
    }

    protected boolean validLoginName(String nameString) {
        int		length = nameString.length();

        // Length 1 to 8 plus the hostname rule: "jdoe" can pass, while the nine-letter "jonathans"
        // fails on length alone.
        if(length > 0 && length <= 8 && NetworkConfig.isAcceptableHostname(nameString)) {
            return true;
        }
        return false;
    }
}
