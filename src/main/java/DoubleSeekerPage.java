/**
 * Seeker page that runs a second seeker alongside the inherited one and reports a single combined
 * status. Both seekers call searchDone when they finish, and the two flags record which have
 * finished. The view is refreshed once both are done, or at once when the first seeker fails.
 * tryAgainButtonPressed clears the flags and restarts both seekers, and cancel stops both.
 */
public class DoubleSeekerPage extends SeekerPage {
    public Seeker secondSeeker;

    private boolean seeker1Done;
    private boolean seeker2Done;
    
    public DoubleSeekerPage() {
        seeker1Done = false;
        seeker2Done = false;
    }

    public void awakeFromNib () {
        super.awakeFromNib();
        // Registers this page so the second seeker's completion also reaches searchDone.
        secondSeeker.registerObserver(this);
    }
    
    public void cancelButtonPressed(Object sender) {
        seeker.stopSearch(this);
        secondSeeker.stopSearch(this);
    }

    public void tryAgainButtonPressed(Object sender) {
        // Flags are cleared before restarting so results from the earlier run cannot count as
        // finished.
        seeker1Done = false;
        seeker2Done = false;
        seeker.startSearch(this);
        secondSeeker.startSearch(this);
        changeViewToReflectSearchStatus();
    }

    // called by either seeker when its search has finished
    public void searchDone(Object sender) {
        if(sender == seeker) {
            seeker1Done = true;
            if(seeker.searchStatus() == Seeker.SEARCH_FINISHED_FAILURE) {
                changeViewToReflectSearchStatus();
                return;
            }
        } else if (sender == secondSeeker) {
            seeker2Done = true;
            if(secondSeeker.searchStatus() == 3) {
                changeViewToReflectSearchStatus();
                return;
            }
        }
        // Example: the first seeker succeeds and its flag is set while the second is still
        // running, so there is no refresh until the second reports.
        if(seeker1Done && seeker2Done) changeViewToReflectSearchStatus();
    }

    /**
     * Failure if either failed, success only if both succeeded, else searching; e.g. success and
     * searching give searching.
     */
    protected int getSearchStatus() {
        int statusOfFirstSearch = seeker.searchStatus();
        int statusOfSecondSearch = secondSeeker.searchStatus();
        if (statusOfFirstSearch == Seeker.SEARCH_FINISHED_FAILURE || statusOfSecondSearch == Seeker.SEARCH_FINISHED_FAILURE) {
            return Seeker.SEARCH_FINISHED_FAILURE;
        } else if ((statusOfFirstSearch == Seeker.SEARCH_FINISHED_SUCCESS) && ((statusOfSecondSearch == Seeker.SEARCH_FINISHED_SUCCESS))) {
            return Seeker.SEARCH_FINISHED_SUCCESS;
        } else {
            return Seeker.SEARCHING;
        }
    }

}
