import com.apple.alpha.app.Button;
import com.apple.alpha.app.View;
import com.apple.alpha.assistant.Page;

/**
    SeekerPage is a convenience class that automates certain
    tasks for Pages that need to watch for information to
    become available on the network.
    
    You need to prepare these views:
    
        - A failure view
        - A searching view
        - A success view
    
    You also need these outlets and actions:
    
        seeker                // the Seeker for this page
            
        searchingView         // the searching view
        successView           // the search succeeded view
        failureView           // the search failed view

        cancelButton          // Locate the "Cancel" button in your
                              // searching view.  Have its action
                              // be cancelButtonPressed () and its
                              // target be File's Owner.
                              
        tryAgainButton        // Locate the "Try Again" button
                              // in your failure view.  Have its
                              // action be tryAgainButtonPressed ()
                              // and its target be File's Owner.
    
    If you want to customize the description that appears with
    the progress bar, override progressBarText().
    
    If you need to make changes to your views when your view 
    changes, override these methods:
    
        willChangeMainViewToSearchingView()
        willChangeMainViewToSuccessView()
        willChangeMainViewToFailureView()                                        
    
    When you override activate() or deactivate(), your subclass
    methods must call super:
    
        super.activate();
        super.deactivate();                        

**/

public class SeekerPage extends Page implements SearchObserver {        
        
    public View searchingView;
    public View successView;
    public View failureView;
    public Button cancelButton;
    public Button tryAgainButton;
    public Seeker seeker;
        
    /**
     * Only an active page switches views. A search that ends while another page is shown takes
     * effect on the next activate().
     */
    protected boolean _isActive = false;
            
    // Page methods
    public void awakeFromNib() {        
        // The seeker outlet must be connected by now. Every registered page is notified when the
        // search ends.
        seeker.registerObserver(this);
    }    
    
    protected String progressBarText() {
        return "Searching";
    }
    
    // Page methods    
    public void activate() {
        _isActive = true;
        changeViewToReflectSearchStatus();
    }
    
    // Page methods
    public void deactivate() {
        _isActive = false;        
    }            
    
    /**
     * Stopping reports failure, so the failure view with Try Again follows.
     */
    public void cancelButtonPressed(Object sender) {
        seeker.stopSearch(this);
    }
    
    public void tryAgainButtonPressed(Object sender) {        
        seeker.startSearch(this);
        // Shows the searching view at once instead of waiting for a notice, since startSearch()
        // has already set SEARCHING.
        changeViewToReflectSearchStatus();
    }    
    
    // SearchObserver interface
    public void searchDone(Object sender) {
        changeViewToReflectSearchStatus();
    }
    
    protected int getSearchStatus() {
        return seeker.searchStatus();
    }
    
    protected void changeViewToReflectSearchStatus() {            
        
        if (_isActive == false) {
            return;
        }
                
        // Any status other than SEARCHING or SUCCESS, including NEVER_SEARCHED, shows the failure
        // view.
        int status = getSearchStatus();        
        
        View viewToDisplay;
                
        if (status == Seeker.SEARCHING) {
    
            viewToDisplay = searchingView;
            
            // Hooks run only when the view actually changes. Repeated refreshes therefore don't
            // reset key views or a subclass's selection.
            if (mainView != viewToDisplay) {
                willChangeMainViewToSearchingView();
            }
        
        } else if (status == Seeker.SEARCH_FINISHED_SUCCESS) {
                
            viewToDisplay = successView;
            
            if (mainView != viewToDisplay) {
                willChangeMainViewToSuccessView();
            }
        
        } else {
        
            viewToDisplay = failureView;
            
            if (mainView != viewToDisplay) {
                willChangeMainViewToFailureView();
            }
            
        }
        
        if (mainView != viewToDisplay) {
            changeMainView(viewToDisplay);
        }
    
        // update buttons, progress bar
        if (status == Seeker.SEARCHING) {
        
            startProgressBarWithDescription(localizedString(progressBarText()));
            // Navigation is locked while searching and reopened after both success and failure.
            setNextPageButtonEnabled(false);
            setPreviousPageButtonEnabled(false);
            
        } else {
        
            stopProgressBar();
            setNextPageButtonEnabled(true);
            setPreviousPageButtonEnabled(true);
            
        }        
    
    }
    
    // methods that subclasses may want to override
    
    protected void willChangeMainViewToSuccessView() {
        // The success view has no default keyboard focus.
        firstKeyView = null;
        lastKeyView = null;
    }    
    
    protected void willChangeMainViewToFailureView() {
        firstKeyView = tryAgainButton;
        lastKeyView = tryAgainButton;
    }    
    
    protected void willChangeMainViewToSearchingView() {
        firstKeyView = cancelButton;
        lastKeyView = cancelButton;
    }
    
}
