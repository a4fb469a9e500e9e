/*
 * Page asking whether to change the administrator password: the yes row leads to the
 * change-password page, and any other row makes nextPage return null.
 */
import com.apple.alpha.app.Matrix;
import com.apple.alpha.assistant.Page;

public class AdminPasswordChoicePage extends Page {
    Matrix changePasswordMatrix;
    Page changePasswordPage;

    final static int YES_ROW = 0;

    public String title() {
        return localizedString("Administrator Password");
    }
    
    public Page nextPage() {
        if (changePasswordMatrix.selectedRow() == YES_ROW) return prepareNextPage(changePasswordPage);
        return null;
    }

}
