/**
    Objects that want to be notified about the status of a search
    need to implement this interface.
**/
public interface SearchObserver {
    
    /**
        This method is invoked on your object when a search
        is done (either succesfully or unsuccessfully)
    **/
    public void searchDone(Object sender);
    
}
