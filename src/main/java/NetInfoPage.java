/*
 * Lets the user choose whether to bind to a NetInfo parent, after a background search reports
 * whether one can be bound. The SeekerPage base swaps between the searching, success and failure
 * views. On success the hooks here preselect YES, and on failure NO, unless the user has already
 * clicked the radio buttons. They also swap which explanatory text is shown. deactivate stores the
 * choice under CONNECTED_TO_NET_INFO_NETWORK_KEY, which NTPIntroPage reads. finish applies the
 * choice to the shared network configuration.
 */
import com.apple.alpha.app.Matrix;
import com.apple.alpha.app.TextField;
import com.apple.alpha.assistant.Info;
import com.apple.alpha.assistant.Page;
import com.apple.alpha.core.Array;
import com.apple.alpha.sysadmin.NetworkConfig;

public class NetInfoPage extends SeekerPage {            
        
    public Matrix useNetInfoMatrix;
    public Page dnsPage;
    public TextField niFoundText;
    public TextField niNotFoundText;
    
    /**
     * Set by radioButtonsTouched. Once true, later search results no longer overwrite the user's
     * choice.
     */
    private boolean _userTouchedRadioButtons = false;
    /**
     * Both texts start marked as shown. The first show call removes one of them, so after it only
     * one text is attached.
     */
    private boolean _niNotFoundTextVisible = true;
    private boolean _niFoundTextVisible = true;
    /**
     * Stored as the string "YES" or "NO", not as a boolean.
     */
    public static final String CONNECTED_TO_NET_INFO_NETWORK_KEY = "Connected to NetInfo Network";
    private Info _info;
    
    private static final int YES_ROW = 0;
    private static final int NO_ROW = 1;
    
    public NetInfoPage() {
        _info = Info.sharedInfo();
    }
    
    // Page methods
    public String title() {
        return localizedString("NetInfo");    
    }

    // Page methods        
    public void deactivate() {
        super.deactivate();
        String connectedToNetInfoNetwork = (useNetInfoMatrix.selectedRow() == YES_ROW) ? "YES" : "NO";
        _info.setObjectForKey(connectedToNetInfoNetwork, CONNECTED_TO_NET_INFO_NETWORK_KEY);
    }
    
    // Page methods        
    public Page nextPage() {
        if (useNetInfoMatrix.selectedRow() == YES_ROW) {            
            // Choosing YES ends this path here, so the DNS page is only offered when the user
            // declines NetInfo.
            return null;
        } else {
            return prepareNextPage(dnsPage);
        }    
    }
    
    // SeekerPage methods
    protected void willChangeMainViewToFailureView() {                
        firstKeyView = useNetInfoMatrix;
        lastKeyView = useNetInfoMatrix;    
        showNetInfoNotFoundText();    
        // The choice is preselected only while the user hasn't clicked; for example, after a Try
        // Again that now fails, a user's earlier YES stays selected.
        if (_userTouchedRadioButtons == false) {    
            useNetInfoMatrix.selectCellAtLocation(NO_ROW, 0);
        }
    }    
    
    // SeekerPage methods
    protected void willChangeMainViewToSuccessView() {        
        firstKeyView = useNetInfoMatrix;
        lastKeyView = useNetInfoMatrix;    
        showNetInfoFoundText();    
        if (_userTouchedRadioButtons == false) {            
            useNetInfoMatrix.selectCellAtLocation(YES_ROW, 0); 
        }                
    }    
    
    // SeekerPage methods
    protected String progressBarText() {
        return "Looking for NetInfo parent";        
    }        
    
    // Page methods
    public void finish() {        
                
        boolean bindToNetInfo = (useNetInfoMatrix.selectedRow() == YES_ROW);                
        
        NetworkConfig config = NetworkConfig.sharedNetworkConfig();
        
        config.setShouldBindToNetInfoParent(bindToNetInfo);
                            
        if (bindToNetInfo == true) {
            // Binding to NetInfo clears any locally configured DNS servers by setting an empty
            // list.
            config.setDNSServersInLocalDomain(new Array());
        }

    }
    
    // Target-Action selector
    public void radioButtonsTouched(Object sender) {        
        _userTouchedRadioButtons = true;
    }
    
    
    private void showNetInfoFoundText() {
    
        // The two flags record whether each text is attached, so a field is never added twice or
        // removed when it is already detached.
        if (_niFoundTextVisible == false) {
            successView.addSubview(niFoundText);
            _niFoundTextVisible = true;
        }
        
        if (_niNotFoundTextVisible == true) {
            niNotFoundText.removeFromSuperview();            
            _niNotFoundTextVisible = false;
        }
                
    }    
            
    private void showNetInfoNotFoundText() {
        
        if (_niNotFoundTextVisible == false) {
            successView.addSubview(niNotFoundText);
            _niNotFoundTextVisible = true;
        }
        
        if (_niFoundTextVisible == true) {
            niFoundText.removeFromSuperview();            
            _niFoundTextVisible = false;
        }
            
    }
            
}
