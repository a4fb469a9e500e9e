/*
 * Administrator password page that first requires root's current password, then applies the
 * inherited match and empty checks.
 */
import com.apple.alpha.app.SecureTextField;
import com.apple.alpha.assistant.Page;

public class ChangeAdminPasswordPage extends AdminPasswordPage {
    SecureTextField oldPassword;
    Page wrongRootPasswordPage;

    public Page nextPage() {
        if (! rootUser.verifyPassword(oldPassword.stringValue())) return  prepareNextPage(wrongRootPasswordPage);
        return super.nextPage();
    }

};
