/*
 * Error page for a malformed address. awakeFromNib keeps the field's loaded text as a
 * MessageFormat template, and each setFieldNameAndExample call formats that saved template, not
 * the last message, with the name and example.
 */
import com.apple.alpha.app.TextField;
import com.apple.alpha.assistant.ErrorPage;

import java.text.MessageFormat;

public class BadDottedQuadPage extends ErrorPage {
    public TextField message;
    private String templateForMessage;

    public String title() {
        return localizedString("Invalid Address");
    }

    public void awakeFromNib() {
        templateForMessage = message.stringValue();
    }

    public void setFieldNameAndExample(String name, String example) {
        String [] args = { name, example };
        message.setStringValue(MessageFormat.format(templateForMessage, args));
    }
}
