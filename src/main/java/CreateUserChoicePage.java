/*
 * Page asking whether to create a local user account. It keeps the answer as YES or NO in the
 * shared Info, so the answer survives leaving and revisiting the page. Yes leads to the user-name
 * page, and no leads to the automatic-login page.
 */
import com.apple.alpha.app.Matrix;
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;

public class CreateUserChoicePage extends Page {
    Page autoLoginPage;
    Page userNamePage;
    Matrix createUserChoiceMatrix;

    Info sharedInfo = Info.sharedInfo();

    final static int YES_ROW = 0;
    final static int NO_ROW = 1;
    public static final String CREATE_LOCAL_USER_KEY = "Create Local User Account";

    public String title() {
        return localizedString("Local User Account");
    }
    
    public Page nextPage() {
        if (createUserChoiceMatrix.selectedRow() == YES_ROW) return prepareNextPage(userNamePage);
        return prepareNextPage(autoLoginPage);
    }

    public void activate() {
        super.activate();
        Object value;
        boolean createAccount;
        value = sharedInfo.objectForKey(CREATE_LOCAL_USER_KEY);
        // A stored answer wins; with none, creating an account is the default only when no NetInfo
        // network connection was recorded.
        if (value != null) {
            createAccount = ((String) value).equalsIgnoreCase("YES");
        } else {
            createAccount = !connectedToNetInfo();
        }
        createUserChoiceMatrix.selectCellAtLocation(createAccount ? YES_ROW : NO_ROW, 0);
    }

    public void deactivate() {
        // The automatic-login page reads this same key when deciding whether a typed name may be
        // the account still to be created.
        if (createUserChoiceMatrix.selectedRow() == YES_ROW) {
            sharedInfo.setObjectForKey("YES", CREATE_LOCAL_USER_KEY);
        } else {
            sharedInfo.setObjectForKey("NO", CREATE_LOCAL_USER_KEY);
        }
    }

    private boolean connectedToNetInfo() {
       String pageStatus = sharedInfo.stringForKey("Connected to NetInfo Network");
       // A missing entry counts as not connected, which makes account creation the default.
       if (pageStatus != null) {
            return pageStatus.equalsIgnoreCase("YES");
       } else {
            // Something wrong in the Info dictionary. 
            DebugMessage.print(200, "Could not find Connected to NetInfo Network entry in the Info dictionary");
            return false;
       }
    }
}
