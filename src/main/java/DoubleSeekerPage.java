/**
 * Runs two seekers together and merges their outcomes into one status.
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
        secondSeeker.registerObserver(this);
    }
    
    public void cancelButtonPressed(Object sender) {
        seeker.stopSearch(this);
        secondSeeker.stopSearch(this);
    }

    public void tryAgainButtonPressed(Object sender) {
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
            if(seeker.searchStatus() == 3) {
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
        if(seeker1Done && seeker2Done) changeViewToReflectSearchStatus();
    }

    /**
     * 3 if either is 3, 2 only if both are 2, else 1; e.g. 2 and 1 give 1.
     */
    protected int getSearchStatus() {
        int statusOfFirstSearch = seeker.searchStatus();
        int statusOfSecondSearch = secondSeeker.searchStatus();
        if (statusOfFirstSearch == 3 || statusOfSecondSearch == 3) {
            return 3;
        } else if ((statusOfFirstSearch == 2) && ((statusOfSecondSearch == 2))) {
            return 2;
        } else {
            return 1;
        }
    }

}
