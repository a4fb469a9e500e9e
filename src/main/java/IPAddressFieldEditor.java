import com.apple.alpha.app.TextView;

/**
 * Field editor for the dotted-quad fields of StaticConfigurationPage: only digits and dots are let
 * into the field being typed.
 */
public class IPAddressFieldEditor extends TextView {
    public void insertText(String text) {
        StringBuffer accepted = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= '0' && c <= '9') || c == '.')
                accepted.append(c);
        }
        super.insertText(accepted.toString());
    }
}
